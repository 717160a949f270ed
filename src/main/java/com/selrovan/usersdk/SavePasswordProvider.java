/*
 * Reports whether to save the password, defaulting to true when the static checkbox is null.
 */
package com.selrovan.usersdk;

final class SavePasswordProvider implements PasswordSaveChecker {
    public boolean savePsw() {
        if (FragSign2.savePswCheckBox != null) {
            return FragSign2.savePswCheckBox.isChecked();
        }
        return true;
    }
}
