/*
 * Holds the views of one gift row; GiftAdapter finds them once when it inflates the row and reuses
 * them through the row's tag on later binds.
 */
package com.selrovan.usersdk;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GiftViewHolder {
	LinearLayout itemLayout;
	RelativeLayout codeLayout;
	TextView titleView;
	TextView contentView;
	Button actionButton;
	TextView lastNumView;
	TextView deadTimeView;
	TextView codeView;
	LinearLayout copyLayout;
}
