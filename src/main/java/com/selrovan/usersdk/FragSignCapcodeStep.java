/*
 * When a captcha request succeeds, enables the static FragSign2.changePswButton; no fragment
 * reference is needed, and target is ignored.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class FragSignCapcodeStep implements GetCapcodeStep {
    FragSignCapcodeStep() {
    }

    @Override
    public final void doSuccess(String target) {
        FragSign2.changePswButton.setEnabled(true);
    }
}
