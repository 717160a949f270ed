/*
 * A themed dialog showing a title and HTML content whose links are rebuilt as UrlSpanClickListener
 * spans, plus a dismiss button wired to KnownClickListener and a no-more-alert checkbox. setTitle
 * and setContent only store strings, so they must be called before the first show, when onCreate
 * reads them.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.CheckBox;
import android.widget.TextView;

public class NormalNotificationDialog extends Dialog {
	private TextView titleView, contentView, knownButton;
	private String title, content;
	CheckBox noMoreAlertCheckBox;
	Context mContext;

	public NormalNotificationDialog(Context context) {
		super(context, Res.getResourceId("style", "YYHDialogThemeDialog"));
		this.mContext = context;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Res
				.getResourceId("layout", "yyh_normal_notification_v2"));

		titleView = (TextView) findViewById(Res.getResourceId("id",
				"yyh_tvtitle"));
		contentView = (TextView) findViewById(Res.getResourceId("id",
				"yyh_tvcontent"));

		if (title != null)
			titleView.setText(title);

		// The Html.fromHtml output is copied with every span removed, and each URLSpan range gets
		// a UrlSpanClickListener holding that URL; bold and other styling are lost.
		if (content != null) {
			contentView.setText(Html.fromHtml(content));
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = contentView.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable oldSpannable = (Spannable) contentView.getText();
				URLSpan[] urls = oldSpannable
						.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.clearSpans();

				for (URLSpan span : urls) {
					style.setSpan(
							new UrlSpanClickListener(this, span.getURL()),
							oldSpannable.getSpanStart(span),
							oldSpannable.getSpanEnd(span),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				contentView.setText(style);
			}

		}

		knownButton = (TextView) findViewById(Res.getResourceId("id",
				"yyh_btnknown"));
		noMoreAlertCheckBox = (CheckBox) findViewById(Res.getResourceId("id",
				"yyh_ckbnomorealert"));
		knownButton.setOnClickListener(new KnownClickListener(this));
	}

	/**
	 * This overload takes a String; it only stores the text for onCreate and does not call
	 * Dialog.setTitle.
	 */
	public void setTitle(String s) {
		title = s;
	}

	public void setContent(String s) {
		content = s;
	}
}
