/*
 * Registration step callbacks backed by a FragRegist: needBind answers from the checked state of
 * the yyh_bind_phone check box found inside the fragment's registerArea, and doNext switches to
 * the bind-phone area.
 */
package com.selrovan.usersdk;

import android.widget.CheckBox;

import com.selrovan.model.RegistStep;

final class RegistStepImpl implements RegistStep {
    private FragRegist fragment;

    RegistStepImpl(FragRegist fragment2) {
        fragment = fragment2;
    }

    @Override
    public final boolean needBind() {
        CheckBox checkView = (CheckBox) fragment.registerArea.findViewById(Res.getResourceId("id", "yyh_bind_phone"));
        return checkView.isChecked();
    }

    @Override
    public final void doNext() {
        // Moving on is left to FragRegist.showBindPhoneArea.
        fragment.showBindPhoneArea();
    }

}
