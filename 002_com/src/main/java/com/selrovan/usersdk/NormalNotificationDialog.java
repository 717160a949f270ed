/*
 * Notice dialog that shows a title and HTML content, with a confirm button and a
 * do-not-remind-again checkbox. setTitle and setContent only store text, and onCreate reads it
 * once while building the views, so both must be called before the dialog is first shown. Links in
 * the content are rebound to LinkClickSpan objects that hold this dialog. The confirm listener
 * also gets the dialog, so it can reach the package-visible checkbox and context.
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

/**
 * 通告弹出窗口
 * 
 */
public class NormalNotificationDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private TextView okButton;
    CheckBox noMoreAlertCheckBox;
    
    private String title;
    private String content;
    Context context;

    public NormalNotificationDialog(Context context) {
        super(context, Res.getResourceId("style", "YYHDialogThemeDialog"));
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Res.getResourceId("layout", "yyh_normal_notification_v2"));

        titleView = (TextView)findViewById(Res.getResourceId("id", "yyh_tvtitle"));
        contentView = (TextView)findViewById(Res.getResourceId("id", "yyh_tvcontent"));

        // A null title or content leaves the layout's own text in place.
        if (title != null) titleView.setText(title);
        if (content != null) {
        	contentView.setText(Html.fromHtml(content));
        	contentView.setMovementMethod(LinkMovementMethod.getInstance());
        	// Html.fromHtml turns anchors into URLSpans. They are collected, the text is copied
        	// with every span removed, and each link's range gets a LinkClickSpan in its place, so
        	// taps reach this dialog's span rather than the original URLSpan.
        	CharSequence text = contentView.getText();  
            if (text instanceof Spannable) {  
                int end = text.length();  
                Spannable sp = (Spannable) contentView.getText();  
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);  
                SpannableStringBuilder style = new SpannableStringBuilder(text);  
                style.clearSpans(); // should clear old spans  
                for (URLSpan url : urls) {  
                    LinkClickSpan myURLSpan = new LinkClickSpan(this, url.getURL());    
                    style.setSpan(myURLSpan, sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
                }  
                contentView.setText(style);  
            } 
        }

        okButton = (TextView)findViewById(Res.getResourceId("id", "yyh_btnknown"));
        noMoreAlertCheckBox = (CheckBox)findViewById(Res.getResourceId("id", "yyh_ckbnomorealert"));
        
        okButton.setOnClickListener(new NormalNotificationConfirmListener(this));
    }

    /**
     * Overloads Dialog.setTitle for String arguments, so a String call only stores the text for
     * onCreate and does not change the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String msg) {
        this.content = msg;
    }
}
