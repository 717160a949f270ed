/*
 * Click listener that requests a capture through the fragment's static method on every click,
 * whatever view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistThirdClickListener
  implements View.OnClickListener
{
  private FragRegist fragment;

  RegistThirdClickListener(FragRegist paramFragRegist)
  {
    this.fragment = paramFragRegist;
  }

  public final void onClick(View paramView)
  {
    FragRegist.sendCaptureRequest(this.fragment);
  }
}
