/*
 * Same link handling as UrlSpanClickListener but for PersonalNotificationDialog, using its
 * activity as the context: copyqq-scheme URLs copy their host to the clipboard with a toast, other
 * schemed URLs open in AccountManager's web view.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

final class UrlSpanClickListener2 extends ClickableSpan {

    private PersonalNotificationDialog dialog;
    private String url;

    UrlSpanClickListener2(PersonalNotificationDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View widget) {
        android.util.Log.e("SpanClick", url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Scheme-less URLs are ignored.
        if (!TextUtils.isEmpty(scheme)) {
            // The match is case-sensitive, so a COPYQQ link falls through to the web view.
            if (scheme.equals("copyqq")) {
                String copyStr = uri.getHost();
                if (!TextUtils.isEmpty(copyStr)) {
                    ((ClipboardManager) dialog.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setText(copyStr);
                    ToastUtil.showToast(dialog.activity, "已复制" + copyStr);
                }
            } else {
                AccountManager.openWebView(dialog.activity, url);
            }
        }
    }
}
