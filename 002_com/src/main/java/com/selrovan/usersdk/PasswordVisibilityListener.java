package com.selrovan.usersdk;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PasswordVisibilityListener
    implements OnCheckedChangeListener
{
    private FragCenterFirstPage page;

    PasswordVisibilityListener(FragCenterFirstPage centerFirstPage)
    {
        page = centerFirstPage;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
    	// The choice is also stored under "yyh_show_psw", so it is kept for later.
    	FragCenterFirstPage.setPasswordVisible(page, isChecked);
        SecureStore.putBoolean2("yyh_show_psw", isChecked);
    }
}
