/*
 * Caches the title and time views of one notification row.
 */
package com.selrovan.usersdk;

import android.widget.TextView;

final class NotifyViewHolder {
	TextView titleView;
	TextView timeView;
}
