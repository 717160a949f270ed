package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class ShowPageTwoClickListener
    implements OnClickListener
{
    private FragCenterFirstPage page;

    ShowPageTwoClickListener(FragCenterFirstPage centerFirstPage)
    {
        page = centerFirstPage;
    }

    public final void onClick(View paramView)
    {
    	// Switches the page to area 2.
    	FragCenterFirstPage.toggleSection(page, 2);
    }
}
