/*
 * Handles a tap on a link inside a NormalNotificationDialog's text. A URL with the copyqq scheme
 * copies its host part to the clipboard and shows a toast. Any other URL that has a scheme opens
 * in the SDK web view through AccountManager.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

// 链接点击处理
final class LinkClickSpan extends ClickableSpan {

    private NormalNotificationDialog dialog;
    private String url;

    LinkClickSpan(NormalNotificationDialog normalNotificationDialog, String url) {
        dialog = normalNotificationDialog;
        this.url = url;
    }

    @Override
    public final void onClick(View widget) {
        Log.e("LinkClickSpan", url);
        Uri uri = Uri.parse(url);
        String protocol = uri.getScheme();
        // Text without a scheme, such as a bare word, gives a null scheme, so the tap does
        // nothing.
        if (TextUtils.isEmpty(protocol)) {
            return;
        }
        if (protocol.equals("copyqq")) {
            String deviceInfo = uri.getHost();
            if (!TextUtils.isEmpty(deviceInfo)) {
                ClipboardManager cm = (ClipboardManager) dialog.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(deviceInfo);
                GlobalUtil.showToast(dialog.mContext, "已复制" + deviceInfo);
            }
        } else {
            AccountManager.openWebView(dialog.mContext, url);
        }
    }
}
