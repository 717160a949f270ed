/*
 * Makes a link in the personal notification dialog clickable. A link with the "copyqq" scheme
 * copies its host to the clipboard and shows a toast, and any other link with a scheme opens in a
 * web view.
 */
package com.selrovan.usersdk;

import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

final class LinkSpan extends ClickableSpan
{
    private PersonalNotificationDialog dialog;
    private String url;

    LinkSpan(PersonalNotificationDialog personalNotificationDialog, String url1)
    {
        dialog = personalNotificationDialog;
        url = url1;
    }

    public final void onClick(View view)
    {
    	Log.e("devtag", url);
        Uri uri = Uri.parse(url);
        String s = uri.getScheme();
        if (!TextUtils.isEmpty(s)) {
			if (s.equals("copyqq")) {
				String s1 = uri.getHost();
				if (!TextUtils.isEmpty(s1)) {
					ClipboardManager clipboardmanager = (ClipboardManager) dialog.activity
							.getSystemService("clipboard");
					clipboardmanager.setText(s1);
					GlobalUtil.showToast(dialog.activity, (new StringBuilder(
							"\u5DF2\u590D\u5236")).append(s1).toString());
				}
			} else {
				AccountManager.openWebView(dialog.activity, url);
			}
		}
    }
}
