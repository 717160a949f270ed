/*
 * Click listener whose clicks call the fragment's static method that skips phone binding; the
 * clicked view is not read.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistSecondClickListener
  implements View.OnClickListener
{
  private FragRegist fragment;

  RegistSecondClickListener(FragRegist paramFragRegist)
  {
    this.fragment = paramFragRegist;
  }

  public final void onClick(View paramView)
  {
    FragRegist.skipBindPhone(this.fragment);
  }
}
