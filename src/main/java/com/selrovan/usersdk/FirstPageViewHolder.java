package com.selrovan.usersdk;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Holds the views used by the user center's first page.
 */
final class FirstPageViewHolder {
	/**
	 * All fields start null; the code that builds the page must assign them before use.
	 */
	RelativeLayout headerLayout;
	RelativeLayout bodyLayout;
	RelativeLayout footerLayout;
	TextView titleView;
	TextView subtitleView;
	Button actionButton;
	TextView tipView;
	NetworkImageView iconView;
	TextView contentView;
	TextView timeView;
}
