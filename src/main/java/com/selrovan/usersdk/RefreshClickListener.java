package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class RefreshClickListener
    implements OnClickListener
{
    private FragCenterFirstPage page;

    RefreshClickListener(FragCenterFirstPage centerFirstPage)
    {
        page = centerFirstPage;
    }

    public final void onClick(View paramView)
    {
        // Delegates to the page's static refreshPage.
        FragCenterFirstPage.bindQq(page);
    }
}
