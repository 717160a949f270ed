/*
 * Plain holder for one tips list row's views: its root layout, a Volley NetworkImageView, three
 * text views and a button.
 */
package com.selrovan.usersdk;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class TipsItemHolder {
	
	RelativeLayout rootLayout;
	
	NetworkImageView iconView;
	
	TextView nameView;
	
	TextView descView;
	
	TextView statusView;
	
	Button actionButton;
}
