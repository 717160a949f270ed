/*
 * Click listener that switches the bound FragSign2 to its retrievePswTab panel through showPanel;
 * the clicked view is not used.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FragSignActionClick implements OnClickListener {
    private FragSign2 fragment;

    FragSignActionClick(FragSign2 arg) {
        this.fragment = arg;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showPanel(this.fragment.retrievePswTab);
    }
}
