/*
 * Shows a personal message as a floating panel added directly to the activity's window manager,
 * rather than as a Dialog. show inflates the layout, renders the HTML message, and rebinds its
 * links to LinkSpan objects that hold this instance. It then wires the close and more views and
 * sizes and positions the panel from dimension resources. The listeners receive this instance and
 * can reach rootView, windowManager, activity, tag and the checkbox through package-visible
 * fields, which show fills in before creating them.
 */
package com.selrovan.usersdk;

import android.app.Activity;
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
 * 系统推送的个人信函窗口
 * 
 */
public class PersonalNotificationDialog {

	public static final String KEY_SHOW_PERSON_LETTER = "KEY_SHOW_PERSON_LETTER"; 
	
    private Button closeButton;
    private TextView personalMsgView;
    private TextView moreView;

    CheckBox noMoreAlertCheckBox;
    
    
    private String messageHtml;
    private String moreText;
    String tag;
    Activity activity;

    View rootView;

    WindowManager windowManager;

    /**
     * Each call inflates a new view and replaces rootView, so afterwards this object refers only
     * to the most recently added panel.
     */
    public void show(Activity activity,String messageHtml,String moreText,String tag) {
    	this.messageHtml = messageHtml;
    	this.moreText = moreText;
    	this.tag = tag;
    	this.activity = activity;

    	rootView = LayoutInflater.from(activity).inflate(Res.getResourceId("layout", "yyh_personal_notification"), null);

    	closeButton = (Button) rootView.findViewById(Res.getResourceId("id", "yyh_personletter_close"));
    	                                                                                    
    	
    	personalMsgView = (TextView)rootView.findViewById(Res.getResourceId("id", "yyh_personnal_msg"));
    	moreView = (TextView)rootView.findViewById(Res.getResourceId("id", "yyh_tvmore"));
    	
    	noMoreAlertCheckBox = (CheckBox)rootView.findViewById(Res.getResourceId("id", "yyh_cbnomorealert"));
    	
    	closeButton = (Button) rootView.findViewById(Res.getResourceId("id", "yyh_personletter_close"));

    	
    	
        // As in the notice dialog, the URLSpans from Html.fromHtml are collected, the text is
        // copied without spans, and each link range gets a LinkSpan bound to this instance.
        personalMsgView.setText(Html.fromHtml(messageHtml));
        personalMsgView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = personalMsgView.getText();
        if (text instanceof Spannable) {  
            int end = text.length();  
            Spannable sp = (Spannable) personalMsgView.getText();  
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);  
            SpannableStringBuilder style = new SpannableStringBuilder(text);  
            style.clearSpans(); // should clear old spans  
            for (URLSpan url : urls) {  
                LinkSpan myURLSpan = new LinkSpan(this,url.getURL());    
                style.setSpan(myURLSpan, sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
            }  
            personalMsgView.setText(style);  
        } 
    	
    	moreView.setText(moreText);
    	
    	moreView.setOnClickListener(new PersonalDialogNoopListener(this));
    	
        
        closeButton.setOnClickListener(new PersonalDialogCloseListener(this));
        
        moreView.setOnClickListener(new PersonalDialogLinkListener(this));

        // The string "window" is the value of Context.WINDOW_SERVICE, so this returns the
        // activity's WindowManager.
        windowManager = (WindowManager)activity.getSystemService("window");  
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;

        // 布局参数  
        LayoutParams layoutParams = new LayoutParams();  
        // Width and height are pixel sizes taken from dimension resources; getDimensionPixelOffset
        // truncates fractions.
        layoutParams.width = activity.getResources().getDimensionPixelOffset(Res.getResourceId("dimen", "yyh_notifydialog_personal_width"));  
        layoutParams.height = activity.getResources().getDimensionPixelOffset(Res.getResourceId("dimen", "yyh_notifydialog_personal_height")); 
        layoutParams.format = PixelFormat.RGBA_8888;  
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;  
        // With TOP|LEFT gravity, x and y are absolute offsets: x centres the panel horizontally,
        // and y puts its bottom edge at the screen's vertical middle. For example, a 1080x1920
        // screen and a 900x600 panel give x = 90 and y = 360.
        layoutParams.x = (screenW - layoutParams.width) / 2;// 初始位置  
        layoutParams.y = screenH / 2 - layoutParams.height;  
        // NOT_TOUCH_MODAL passes touches outside the panel to the windows behind it, and
        // NOT_FOCUSABLE leaves key input with the activity.
        layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL |
        					LayoutParams.FLAG_NOT_FOCUSABLE;
        // A panel type layers the view above its host application window instead of creating a
        // separate activity window.
        layoutParams.type = LayoutParams.TYPE_APPLICATION_PANEL;        
        windowManager.addView(rootView, layoutParams); 
    }

}
