package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Notice dialog with HTML content; made by its Builder.
 */
public class WidgetYYHNotificationDialog extends Dialog {

    public WidgetYYHNotificationDialog(Context context, int theme) {
        super(context, theme);
    }

/**
 * Builds a notice dialog whose content is rendered as HTML. An optional link line and a
 * do-not-show-again checkbox may be added.
 */
public static class Builder {
    private Context context;
    private String link;
    /**
     * Any type other than TYPE_NO_CHECKBOX leaves the checkbox visible.
     */
    public static final int TYPE_HAS_CHECKBOX = 10100;
    public static final int TYPE_NO_CHECKBOX = 10200;
    private String content;
    private String title;
    private View.OnClickListener closeListener;

    public Builder(Context context) {
        this.context = context;
    }
    
    public Builder setLink(String link){
    	this.link = link;
    	return this;
    }

    public Builder setContent(String content) {
        this.content = content;
        return this;
    }

    public Builder setTitle(String title) {
        this.title = title;
        return this;
    }
    
    public Builder setCloseListener(View.OnClickListener listener){
    	closeListener = listener;
    	return this;
    }

    public WidgetYYHNotificationDialog create(int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final WidgetYYHNotificationDialog dialog = new WidgetYYHNotificationDialog(context, ResUtils.getStyle("YYHAlertDialog"));
        View mLayout = inflater.inflate(ResUtils.getLayout("yyh_widget_notification_dialog"), null);
        ImageView closeIV = (ImageView) mLayout.findViewById(ResUtils.getId("iv_close"));
        TextView tvContent = (TextView) mLayout.findViewById(ResUtils.getId("yyh_dialog_content"));
        TextView tvTitle = (TextView) mLayout.findViewById(ResUtils.getId("page_title"));
        TextView tvLink = (TextView) mLayout.findViewById(ResUtils.getId("yyh_dialog_link"));
        final CheckBox ckbNomoreAlert = (CheckBox) mLayout.findViewById(ResUtils.getId("yyh_dialog_ckbnomorealert"));

        // LinkMovementMethod makes links inside the HTML content tappable. content must be set
        // before create().
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(Html.fromHtml(content));
        tvTitle.setText(title);

        dialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        	
        if (type == TYPE_NO_CHECKBOX) {
            ckbNomoreAlert.setVisibility(View.GONE);
        }
        
        // The link line appears only for non-empty text. Linkify.ALL turns web addresses, emails
        // and phone numbers in it into links.
        if (!TextUtils.isEmpty(link)) {
        	tvLink.setVisibility(View.VISIBLE);
        	tvLink.setText(link);
        	tvLink.setAutoLinkMask(Linkify.ALL);
        	tvLink.setMovementMethod(LinkMovementMethod.getInstance() );
		} 
        // A custom listener replaces the default one entirely, so the checkbox state is then not
        // handed to any close handler.
        if(closeListener!=null){
        	closeIV.setOnClickListener(closeListener);
        }else{
        	closeIV.setOnClickListener(new NotificationClickListener(this,type,ckbNomoreAlert,dialog));
        }
        // Back and outside touches do not dismiss the dialog, so the close icon is the only way
        // out shown here.
        dialog.setCancelable(false);
        return dialog;
    }
}
}
