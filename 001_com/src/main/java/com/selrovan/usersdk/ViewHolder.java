package com.selrovan.usersdk;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView titleView;
    ImageView iconView;

    ViewHolder(AccountListAdapter2 accountListAdapter2) {
    }
}
