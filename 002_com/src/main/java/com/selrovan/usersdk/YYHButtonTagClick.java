package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class YYHButtonTagClick implements OnClickListener {
    private YYHLoginActivity activity;

    YYHButtonTagClick(YYHLoginActivity arg) {
        this.activity = arg;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            int buttonTag = Integer.parseInt(tag.toString());
            switch (buttonTag) {
                case 100:
                    YYHLoginActivity.access$1000(this.activity);
                    return;
                case 101:
                    YYHLoginActivity.access$1100(this.activity);
                    return;
                case 102:
                    YYHLoginActivity.access$1200(this.activity);
                    return;
                case 103:
                    YYHLoginActivity.access$900(this.activity);
                    return;
                case 106:
                    YYHLoginActivity.access$1300(this.activity, false);
                    return;
                case 107:
                    YYHLoginActivity.access$1400(this.activity);
                    return;
                case 114:
                    YYHLoginActivity.access$1500(this.activity, false);
                    return;
                default:
                    return;
            }
        }
    }
}
