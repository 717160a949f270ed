package com.selrovan.usersdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.selrovan.model.LoginErrorMsg;

import java.util.List;

public class TicketLoginDialog extends Dialog{
	Context mContext;
	Activity activity;
	private TextView confirmButton;
	public TicketLoginDialog(Context context){
		super(context,Res.getResourceId("style","YYHDialogThemeDialog"));
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = ((Activity)context);
		mContext = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Because the dialog is not cancelable, super.onBackPressed() will not close it. Back only
		// closes it through the callback branch.
		setCancelable(false);
		setContentView(Res.getResourceId("layout","yyh_dialog_custom_ticket_login"));
		confirmButton = (TextView)findViewById(Res.getResourceId("id","yyh_dialog_tv_btn"));
		confirmButton.setOnClickListener(new TicketLoginConfirmClickListener(this));
	}
	
	@Override
	public void onBackPressed() {
		// Back with a registered callback reports cancellation as error 100, clears the signed-in
		// user and closes the dialog.
		if(YYHLoginActivity.mCallBack!=null){
			YYHLoginActivity.mCallBack.onLoginError(activity, new LoginErrorMsg(100, "取消登录"));
			AccountManager.clearCurrentUser();
			dismiss();
		}
		Log.e("ycl_ticketLogindialog", "back");
		super.onBackPressed();
	}
	
	// 有账号列表时弹出子账号选择框，否则提示出错
	static void showSubAccountDialog(TicketLoginDialog dialog, List list){
		if(list!=null&&list.size()>0){
			// The null callback makes SubAccountDialog preselect by expire time and keep the
			// current account in the list.
			SubAccountDialog subAccountDialog = new SubAccountDialog(dialog.mContext, list, null);
			subAccountDialog.show();
			subAccountDialog.setCancelable(false);
			return;
		}
		ToastUtil.showCenteredToast(dialog.activity, "访问出错");
	}
	
}
