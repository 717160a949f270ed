/*
 * Adapter over a category's tags, read as SubCategory items on a tips page. Each new row is
 * inflated once and its title view is cached in a TipsItemViewHolder kept as the row's tag, so a
 * reused row skips the lookup. Every bind sets the title, resets the background and attaches a
 * SubCategoryClickListener for that row's sub-category.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class SubCategoryAdapter extends BaseAdapter {

    private List tags;
    FragCenterTipsPageNew page;

    public SubCategoryAdapter(FragCenterTipsPageNew page, Category category) {
        super();
        this.page = page;
        // A null category leaves tags null, which getCount reports as zero rows.
        tags = category == null ? null : category.tags;
    }

    @Override
    public final int getCount() {
        return this.tags == null ? 0 : this.tags.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.tags == null ? null : (SubCategory) this.tags.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TipsItemViewHolder holder;

        if (convertView == null) {
            holder = new TipsItemViewHolder();

            convertView =
                    LayoutInflater.from(this.page.getActivity()).inflate(
                            Res.getResourceId("layout", "yyh_accountcenter_tips_sub_categroy_item"), null);
            holder.titleView =
                    (TextView) convertView.findViewById(Res.getResourceId("id", "tv_sub_category_item"));
            convertView.setTag(holder);
        } else {
            holder = (TipsItemViewHolder) convertView.getTag();
        }

        // Reads tags without the null check getItem makes; a null list gives zero rows, so no
        // position is asked for then.
        SubCategory subCategory = (SubCategory) tags.get(position);
        holder.titleView.setText(subCategory.subName);
        // The background is reset on every bind because a reused row may still carry the colour
        // that a click set on its title.
        holder.titleView.setBackgroundResource(Res.getResourceId("drawable", "yyh_sub_category_s"));

        // A new listener on each bind ties the click to this position's sub-category and to the
        // title view it will recolour.
        convertView.setOnClickListener(new SubCategoryClickListener(this, holder.titleView, subCategory));

        return convertView;
    }

}
