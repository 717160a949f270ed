/*
 * Holds one app row's child views. AppListAdapter stores it as the row's tag so that recycled rows
 * reuse it.
 */
package com.selrovan.usersdk;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class ViewHolder {
	RelativeLayout itemLayout;
	NetworkImageView icon;
	TextView title;
	TextView size;
	TextView content;
	TextView downloadButton;
}
