/*
 * Inflates a notification layout and adds it as its own panel window over the activity, rather
 * than using a Dialog. show stores the arguments and views in fields, rebuilds the message's links
 * as UrlSpanClickListener2 spans, and hands this instance to the close and more listeners. Each
 * call inflates a fresh view and adds another window, replacing the stored view reference.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Shows a personal notification in a window added over the activity.
 */
public class PersonalNotificationDialog {
	public static final String KEY_SHOW_PERSON_LETTER = "KEY_SHOW_PERSON_LETTER";
	private TextView messageView, moreView;
	private Button closeButton;
	private String message, moreText;
	CheckBox noMoreAlertCheckBox;
	WindowManager windowManager;
	View view;
	String extraText;
	Activity activity;

	/**
	 * Shows the notification.
	 * 
	 * @param activity
	 *            The parent activity
	 * @param message
	 *            The HTML content displayed in the dialog
	 * @param moreText
	 *            The text of the "more" view
	 * @param extraText
	 *            Extra data kept for the click listeners
	 */
	public void show(Activity activity, String message, String moreText,
			String extraText) {
		this.message = message;
		this.moreText = moreText;
		this.extraText = extraText;
		this.activity = activity;

		view = LayoutInflater.from(activity).inflate(
				Res.getResourceId("layout", "yyh_personal_notification"), null);

		closeButton = (Button) view.findViewById(Res.getResourceId("id",
				"yyh_personletter_close"));

		messageView = (TextView) view.findViewById(Res.getResourceId("id",
				"yyh_personnal_msg"));
		moreView = (TextView) view.findViewById(Res.getResourceId("id",
				"yyh_tvmore"));
		noMoreAlertCheckBox = (CheckBox) view.findViewById(Res.getResourceId(
				"id", "yyh_cbnomorealert"));
		closeButton = (Button) view.findViewById(Res.getResourceId("id",
				"yyh_personletter_close"));

		// Links are rebuilt as UrlSpanClickListener2 over the same ranges; other HTML
		// styling is dropped.
		messageView.setText(Html.fromHtml(message));
		messageView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = messageView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) messageView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();
			for (URLSpan span : urls) {
				style.setSpan(new UrlSpanClickListener2(this, span.getURL()),
						sp.getSpanStart(span), sp.getSpanEnd(span),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			messageView.setText(style);
		}

		// moreText is set as plain text, not parsed as HTML.
		moreView.setText(moreText);
		moreView.setOnClickListener(new NoopClickListener());
		closeButton.setOnClickListener(new CloseClickListener(this));
		moreView.setOnClickListener(new MoreClickListener(this));

		windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metric = activity.getResources().getDisplayMetrics();
		int screenWidth = metric.widthPixels;
		int screenHeight = metric.heightPixels;
		LayoutParams layoutParams = new LayoutParams();
		layoutParams.width = activity.getResources().getDimensionPixelOffset(
				Res.getResourceId("dimen", "yyh_notifydialog_personal_width"));
		layoutParams.height = activity
				.getResources()
				.getDimensionPixelOffset(
						Res.getResourceId("dimen",
								"yyh_notifydialog_personal_height"));
		layoutParams.format = PixelFormat.RGBA_8888;
		// LEFT|TOP gravity makes x and y offsets from the top-left corner.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		// x centers the window horizontally, and y puts its bottom edge at the screen's vertical
		// middle. For a 1080×1920 screen and an 800×600 window, x = 140 and y = 360, so the window
		// spans 360 to 960.
		layoutParams.x = (screenWidth - layoutParams.width) / 2;
		layoutParams.y = screenHeight / 2 - layoutParams.height;
		// NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
		// NOT_FOCUSABLE leaves key input with the activity.
		layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
				| LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.type = LayoutParams.TYPE_APPLICATION_PANEL;

		// The view stays attached until it is removed through windowManager; it has no Dialog
		// lifecycle.
		windowManager.addView(view, layoutParams);
	}
}
