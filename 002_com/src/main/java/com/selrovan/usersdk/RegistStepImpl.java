/*
 * Registration step for a registration fragment: continuing shows area 1 of the fragment, and
 * whether binding is needed is read each time from the bind-phone checkbox in the register area.
 */
package com.selrovan.usersdk;

import android.widget.CheckBox;

import com.selrovan.model.RegistStep;

final class RegistStepImpl
  implements RegistStep
{
  private FragRegist fragment;

  RegistStepImpl(FragRegist paramFragRegist)
  {
    this.fragment = paramFragRegist;
  }

  public final void doNext()
  {
    FragRegist.showArea(this.fragment, 1);
  }

  public final boolean needBind()
  {
    return ((CheckBox)this.fragment.registerArea.findViewById(Res.getResourceId("id", "yyh_bind_phone"))).isChecked();
  }
}
