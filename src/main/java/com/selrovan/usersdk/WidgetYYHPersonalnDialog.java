package com.selrovan.usersdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

/**
 * Dialog telling of a new private letter; made by its Builder.
 */
public class WidgetYYHPersonalnDialog extends Dialog {

	public WidgetYYHPersonalnDialog(Context context, int theme) {
		super(context, theme);
	}

public static class Builder {
	Activity mActivity;

	public Builder(Activity activity) {
		this.mActivity=activity;
	}
	
	
	public WidgetYYHPersonalnDialog create(){
		LayoutInflater inflater=(LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WidgetYYHPersonalnDialog dialog=new WidgetYYHPersonalnDialog(mActivity, ResUtils.getStyle("YYHAlertDialog"));
		View dialogview=inflater.inflate(ResUtils.getLayout("yyh_widget_personal_dialog"), null);
		TextView tv_content=(TextView) dialogview.findViewById(ResUtils.getId("yyh_dialog_content"));
		dialog.addContentView(dialogview, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		tv_content.setOnClickListener(new PersonalDialogClickListener(this,dialog));
		return dialog;
	}

}
}
