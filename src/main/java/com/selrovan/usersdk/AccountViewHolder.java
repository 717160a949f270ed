/*
 * Caches the two text views of one inflated sub-account list row.
 */
package com.selrovan.usersdk;

import android.widget.TextView;

final class AccountViewHolder {

    TextView nameView;
        
    TextView timeView;
}
