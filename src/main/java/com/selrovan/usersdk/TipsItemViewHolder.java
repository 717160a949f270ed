/*
 * Caches a row's views, kept as the row tag; SubCategoryAdapter fills only titleView.
 */
package com.selrovan.usersdk;

import android.widget.LinearLayout;
import android.widget.TextView;

final class TipsItemViewHolder {
	TextView titleView;
	TextView timeView;
	LinearLayout moreView;
}
