/*
 * Groups references to the account center's views: the logout button, avatar image, name, level
 * and contact text fields, and the header, bind, content and footer layouts.
 */
package com.selrovan.usersdk;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class CenterViewHolder {
	
	Button logoutButton;
	NetworkImageView avatarView;
	TextView nickNameView;
	TextView accountNameView;
	TextView levelView;

	TextView qqView;
	TextView emailView;
	TextView phoneView;


	RelativeLayout headerLayout;
	RelativeLayout bindLayout;
	RelativeLayout contentLayout; 
	RelativeLayout footerLayout;
}
