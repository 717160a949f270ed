package com.selrovan.usersdk;

import android.widget.ImageView;
import android.widget.TextView;

final class SavedAccountViewHolder {
    TextView titleView;
    ImageView iconView;

    SavedAccountViewHolder(AccountListAdapter2 accountListAdapter2) {
    }
}
