/*
 * Builds a notification dialog from a title, HTML content, an optional link and an optional close
 * listener. Each setter stores one value and returns the builder so calls can be chained.
 * create(type) reads those values once, inflates the dialog layout, fills its views and wires the
 * close button. Setters called after create have no effect on a dialog that has already been
 * built.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class WidgetYYHNotificationDialog$Builder {
	private String content;
	private String link;
	/**
	 * create hides the checkbox only when type equals TYPE_NO_CHECKBOX. Any other value,
	 * TYPE_HAS_CHECKBOX included, leaves the checkbox as the layout defines it.
	 */
	public static final int TYPE_HAS_CHECKBOX = 10100;
	public static final int TYPE_NO_CHECKBOX = 10200;
	private String title;
	private OnClickListener closeListener;
	private Context context;
	
	public WidgetYYHNotificationDialog$Builder(Context context) {
		this.context = context;
	}

	public WidgetYYHNotificationDialog$Builder setLink(String link){
		this.link = link;
		return this;
	}
	
	public WidgetYYHNotificationDialog$Builder setContent(String content){
		this.content=content;
		return this;
	}
	
	public WidgetYYHNotificationDialog$Builder setTitle(String title){
		this.title=title;
		return this;
	}
	
	public WidgetYYHNotificationDialog$Builder setCloseListener(OnClickListener closeListener){
		this.closeListener = closeListener;
		return this;
	}
	
	/**
	 * Each call makes a new dialog and inflates a new view, so calling create twice gives two
	 * independent dialogs from the same stored values.
	 */
	public WidgetYYHNotificationDialog create(int type){
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WidgetYYHNotificationDialog dialog=new WidgetYYHNotificationDialog(context, ResUtils.getStyle("YYHAlertDialog"));
		View dialogview=inflater.inflate(ResUtils.getLayout("yyh_widget_notification_dialog"), null);
		ImageView btnclose=(ImageView) dialogview.findViewById(ResUtils.getId("iv_close"));
		TextView tv_content=(TextView) dialogview.findViewById(ResUtils.getId("yyh_dialog_content"));
		TextView tv_title=(TextView)dialogview.findViewById(ResUtils.getId("page_title"));
		final TextView tv_lk = (TextView)dialogview.findViewById(ResUtils.getId("yyh_dialog_link"));
		final CheckBox chbox=(CheckBox) dialogview.findViewById(ResUtils.getId("yyh_dialog_ckbnomorealert"));
		//实现HTML片段转义
		tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		// The movement method is set before the text so that links inside the converted HTML
		// respond to taps.
		tv_content.setText(Html.fromHtml(content));
		tv_title.setText(title);
		dialog.addContentView(dialogview, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		if(type==TYPE_NO_CHECKBOX){
			chbox.setVisibility(View.GONE);
		}
		// TextUtils.isEmpty treats null and "" alike, so in either case the link view keeps the
		// layout's own visibility. Linkify.ALL turns web addresses, emails and phone numbers in
		// the text into tappable links.
		if (!TextUtils.isEmpty(link)) {
			tv_lk.setVisibility(View.VISIBLE);
			tv_lk.setText(link);
			tv_lk.setAutoLinkMask(Linkify.ALL);
			tv_lk.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// A caller-supplied listener fully replaces the default NotificationClickListener, which
		// would otherwise receive this builder, the type, the checkbox and the dialog.
		if (closeListener != null) {
			btnclose.setOnClickListener(closeListener);
		} else {
			btnclose.setOnClickListener(new NotificationClickListener(this, type, chbox, dialog));
		}

		// With cancelable false the back key does not dismiss the dialog, so the close button is
		// the way out.
		dialog.setCancelable(false);
		return dialog;
	}
	

}
