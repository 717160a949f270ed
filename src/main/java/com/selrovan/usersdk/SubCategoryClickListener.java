/*
 * Marks a tapped sub-category by giving its title view the yyh_c_3 background colour and the
 * yyh_a_1 text colour. It then posts a SubCategorySelectTask on the page's handler to run 250 ms
 * later, after the new colours are set.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.TextView;

final class SubCategoryClickListener implements View.OnClickListener {
    /**
     * SubCategorySelectTask reaches the page through this field.
     */
    SubCategoryAdapter adapter;
    private final TextView textView;
    private final SubCategory subCategory;

    SubCategoryClickListener(SubCategoryAdapter adapter, TextView textView, SubCategory subCategory) {
        this.adapter = adapter;
        this.textView = textView;
        this.subCategory = subCategory;
    }

    public final void onClick(View v) {
        this.textView.setBackgroundColor(this.adapter.page.getActivity().getResources()
                .getColor(Res.getResourceId("color", "yyh_c_3")));
        this.textView.setTextColor(this.adapter.page.getActivity().getResources()
                .getColor(Res.getResourceId("color", "yyh_a_1")));
        this.adapter.page.mHandler.postDelayed(new SubCategorySelectTask(this, this.subCategory), 250L);
    }
}
