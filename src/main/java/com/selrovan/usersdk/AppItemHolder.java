/*
 * Groups the views of one app list row: four text fields, a network-loaded icon and the root
 * layout.
 */
package com.selrovan.usersdk;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class AppItemHolder {

	TextView titleText;
	TextView subtitleText;
	TextView sizeText;
	TextView statusText;
	NetworkImageView iconView;
	RelativeLayout rootLayout;

}
