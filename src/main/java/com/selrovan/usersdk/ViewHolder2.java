/*
 * Holds one list row's child views, found once when the row is inflated and reused on each rebind
 * by ActiveListAdapter and its click listeners.
 */
package com.selrovan.usersdk;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class ViewHolder2 {
	RelativeLayout itemLayout;

	NetworkImageView iconView;

	TextView titleView;

	TextView contentView;

	RelativeLayout codeLayout;

	Button actionButton;

	TextView remainText;

	TextView deadlineView;

	TextView codeView;

	RelativeLayout copyLayout;

	ViewHolder2() {
	}
}
