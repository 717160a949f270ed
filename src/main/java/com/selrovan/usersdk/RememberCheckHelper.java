package com.selrovan.usersdk;

class RememberCheckHelper {
    RememberCheckHelper() {
    }

    /**
     * Reads the static save-password checkbox; when no checkbox exists yet it reports true.
     */
    public boolean isRemembered() {
        if (FragSign2.savePswCheckBox != null) {
            return FragSign2.savePswCheckBox.isChecked();
        }
        return true;
    }
}
