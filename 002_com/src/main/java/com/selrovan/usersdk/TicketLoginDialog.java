package com.selrovan.usersdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.util.List;

public class TicketLoginDialog extends Dialog
{
	Activity activity;
	Context c;
	/**
	 * context must be an Activity, because it is cast here and later used for toasts.
	 */
	public TicketLoginDialog(Context context)
	{
		super(context, Res.getResourceId("style", "YYHDialogThemeDialog"));
		activity = (Activity)context;
		c = context;
	}

	private TextView loginButton;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so back cannot dismiss the login prompt.
		this.setCancelable(false);
		this.setContentView(Res.getResourceId("layout","yyh_dialog_custom_ticket_login"));
		loginButton = (TextView)this.findViewById(Res.getResourceId("id", "yyh_dialog_tv_btn"));
		loginButton.setOnClickListener(new TicketLoginClickListener(this));
	}

	// Shows the sub account picker, or an error toast when there are no accounts
	static void showSubAccountDialog(TicketLoginDialog dialog, List list)
	{
		if (list != null && list.size() > 0)
		{
			// A null callback makes the dialog skip removing the current user and preselect an
			// account by expireTime instead.
			SubAccountDialog subAccountDialog = new SubAccountDialog(dialog.c, list, null);
			subAccountDialog.show();
			subAccountDialog.setCancelable(false);
			return;
		}
		GlobalUtil.showDebugToast(dialog.activity, "访问出错");
	}
}
