/*
 * Caches the two text views of one letter row for reuse.
 */
package com.selrovan.usersdk;

import android.widget.TextView;

final class LetterViewHolder {
	TextView titleView;
	TextView timeView;
}
