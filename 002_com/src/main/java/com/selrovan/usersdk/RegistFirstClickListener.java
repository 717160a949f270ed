/*
 * Click listener that sends the registration request through the fragment's static method on every
 * click, whatever view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistFirstClickListener
  implements View.OnClickListener
{
  private FragRegist fragment;

  RegistFirstClickListener(FragRegist paramFragRegist)
  {
    this.fragment = paramFragRegist;
  }

  public final void onClick(View paramView)
  {
    FragRegist.sendRegisterRequest(this.fragment);
  }
}
