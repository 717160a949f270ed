package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Dialog around a WidgetSetPasswordLayout form, made by its Builder for one use type, or a
 * loading dialog with a message.
 */
public class WidgetYYHCommitDialog extends Dialog {

    public WidgetYYHCommitDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The loading form: the progress layout, whose message setLoadingText sets.
     */
    public WidgetYYHCommitDialog(Context context) {
        super(context, ResUtils.getStyle("YYHMyProgressDialog"));
        setContentView(ResUtils.getLayout("yyh_dialog_custom"));
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingText(String text) {
        ((TextView) findViewById(ResUtils.getId("yyh_dialog_msg"))).setText(text);
    }

    /**
     * Told of a submit with the form's params once they pass the checks of the dialog's type.
     */
    public interface SubmitOnClickListener {
        void onClick(View v, Bundle params);
    }

/**
 * Builds the commit dialog around a WidgetSetPasswordLayout. Listeners must be set before create()
 * to take effect.
 */
public static class Builder {
    private Context context;
    SubmitOnClickListener submitListener;
    private WidgetSetPasswordLayout.OnCaptchaClickListener captchaListener;
    public WidgetSetPasswordLayout mPasswordLayout;

    public Builder(Context context) {
        this.context = context;
    }

    public Builder setSubmitClickListener(SubmitOnClickListener listener) {
        submitListener = listener;
        return this;
    }
    public Builder setGetCodeListener(WidgetSetPasswordLayout.OnCaptchaClickListener listener) {
        captchaListener = listener;
        return this;
    }

    /**
     * mPasswordLayout is assigned only in create(), so call this after create().
     */
    public void setTimerClose(){
    	mPasswordLayout.setTimerClose();
    }

    public WidgetYYHCommitDialog create(int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final WidgetYYHCommitDialog dialog = new WidgetYYHCommitDialog(context, ResUtils.getStyle("YYHAlertDialog"));
        View mLayout = inflater.inflate(ResUtils.getLayout("yyh_widget_dialog"), null);
        // Each create() replaces this reference, and later setTimerClose calls act on the newest
        // dialog's form.
        mPasswordLayout = (WidgetSetPasswordLayout) mLayout.findViewById(ResUtils.getId("yyh_dialog_set_content"));
        Button btnSubmit = (Button) mLayout.findViewById(ResUtils.getId("yyh_dialog_submit"));
        TextView tvTitle = (TextView) mLayout.findViewById(ResUtils.getId("page_title"));
        ImageView closeIV = (ImageView) mLayout.findViewById(ResUtils.getId("iv_close"));
        TextView tvKefu = (TextView)mLayout.findViewById(ResUtils.getId("yyh_account_help_qq"));
        dialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        // A type not listed here keeps the title and button text from the layout.
        if (type == WidgetSetPasswordLayout.USE_TYPE_VERIFY_PHONE) {
        	tvTitle.setText("验证原手机号");
        	btnSubmit.setText("验证");
        	tvKefu.setVisibility(View.VISIBLE);
		} else if (type == WidgetSetPasswordLayout.USE_TYPE_REBINDING_PHONE) {
			tvTitle.setText("绑定新手机号");
			btnSubmit.setText("确认绑定");
			tvKefu.setVisibility(View.GONE);
		} else if (type == WidgetSetPasswordLayout.USE_TYPE_BINDING_PHONE) {
			tvTitle.setText("绑定手机号");
			btnSubmit.setText("确认绑定");
			tvKefu.setVisibility(View.GONE);
		} else if (type == WidgetSetPasswordLayout.USE_TYPE_CHANGE_PWD) {
			tvTitle.setText("修改密码");
			btnSubmit.setText("确认修改");
			tvKefu.setVisibility(View.GONE);
		}       
        // This sets field visibility and hints and clears the inputs for the chosen type.
        mPasswordLayout.setUseType(type);
        if (captchaListener != null) {
        	mPasswordLayout.setOnCaptchaClickListener(captchaListener);
		}
        if (submitListener != null) {
            // No submit handler is attached when submitListener is null, so the button then does
            // nothing.
            btnSubmit.setOnClickListener(new CommitButtonListener(this,type));
        }       
        closeIV.setOnClickListener(new CommitDismissListener(this,dialog));
        return dialog;
    }
}
}
