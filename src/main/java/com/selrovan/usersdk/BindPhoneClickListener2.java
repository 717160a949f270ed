/*
 * Click listener that asks the registration fragment to send its bind-phone request on every
 * click, whatever view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class BindPhoneClickListener2
  implements View.OnClickListener
{
  private FragRegist fragment;

  BindPhoneClickListener2(FragRegist paramFragRegist)
  {
    this.fragment = paramFragRegist;
  }

  public final void onClick(View paramView)
  {
    this.fragment.sendBindPhoneRequest();
  }
}
