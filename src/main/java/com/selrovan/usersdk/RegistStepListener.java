/*
 * Registration step hooks for the login activity: binding is wanted only when the bind-cell
 * checkbox is checked, and moving on goes from the current step to step 6.
 */
package com.selrovan.usersdk;

import com.selrovan.model.RegistStep;

final class RegistStepListener implements RegistStep {
    private YYHLoginActivity activity;

    RegistStepListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean needBind() {
        return this.activity.bindCellCheckBox.isChecked();
    }

    @Override
    public final void doNext() {
        YYHLoginActivity.goToStep(this.activity, this.activity.currentStep, 6);
    }
}
