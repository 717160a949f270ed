package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.model.ChangeUserCallback;

import java.util.List;

public class SubAccountDialog extends Dialog{
	Context mContext;
	List accounts;
	Account lastAccount;
	private TextView cancelButton, createLoginButton;
	TextView headerView;
	RelativeLayout subAccountsLayout, createSubAccountLayout;
	EditText nicknameEdit;
	ChangeUserCallback callback;
	public SubAccountDialog(Context context) {
		super(context, Res.getResourceId("style","YYHDialogThemeDialog"));
	}
	
	public SubAccountDialog(Context context,List accounts,ChangeUserCallback callback) {
		this(context);
		this.callback = callback;
		// Taken before the current user is removed below, so this is the last entry of the list as
		// passed in. An empty list throws here.
		lastAccount = (Account) accounts.get(accounts.size()-1);
		Account account = AccountManager.getCurrentUser();
		this.accounts = accounts;
		// Only with a callback, meaning the switch-user flow, is the signed-in account taken out
		// of the choices. The ticket-login path passes null and keeps every account.
		if(account!=null&&this.callback!=null){
			for(int i=0;i<accounts.size();i++){
				Account ac = (Account) accounts.get(i);
				if(TextUtils.equals(ac.ticket, account.ticket)){
					accounts.remove(i);
					i--;
				}
			}
		}
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Res.getResourceId("layout","yyh_accountcenter_account_list"));
		headerView = (TextView)findViewById(Res.getResourceId("id", "tv_head"));
		subAccountsLayout = (RelativeLayout)findViewById(Res.getResourceId("id","rl_sub_accounts"));
		accountListView = (ListView)findViewById(Res.getResourceId("id", "lv_account_list"));
		registerSubAccountButton = (TextView)findViewById(Res.getResourceId("id", "tv_btn_register_sub_account"));
		messageView = (TextView)findViewById(Res.getResourceId("id", "tv_msg"));
		createSubAccountLayout = (RelativeLayout)findViewById(Res.getResourceId("id","rl_create_sub_accounts"));
		nicknameEdit = (EditText)findViewById(Res.getResourceId("id", "et_sub_acc_nickname"));
		cancelButton = (TextView)findViewById(Res.getResourceId("id", "tv_btn_sub_cancel"));
		createLoginButton = (TextView)findViewById(Res.getResourceId("id", "tv_btn_sub_create_login"));
		
		// Each listener gets this dialog, so the views must be found before this point.
		accountListView.setOnItemClickListener(new AccountItemClickListener(this));
		registerSubAccountButton.setOnClickListener(new RegisterSubAccountClickListener(this));
		cancelButton.setOnClickListener(new CancelSubAccountClickListener(this));
		createLoginButton.setOnClickListener(new CreateSubAccountLoginClickListener(this));
	
		// With no callback, preselect whichever of the first and last accounts expires later, and
		// pick the last on a tie. For example, expireTime 100 and 200 select index size-1.
		if(callback == null&&this.accounts!=null){
			long exp1 = ((Account)this.accounts.get(0)).expireTime;
			long exp2 = ((Account)this.accounts.get(this.accounts.size() - 1)).expireTime;
			this.selectedIndex = (exp1 > exp2) ? 0 : this.accounts.size() - 1;
		}else {
			this.selectedIndex = -1;
		}
		this.accountAdapter = new SubAccountListAdapter(this);
		// An empty or null list hides the list view and shows the message view instead.
		if((this.accounts != null) && (this.accounts.size() > 0)) {
			this.accountListView.setAdapter(this.accountAdapter);
			this.accountListView.setVisibility(View.VISIBLE);
			this.messageView.setVisibility(View.GONE);
		} else {
			this.accountListView.setVisibility(View.GONE);
			this.messageView.setVisibility(View.VISIBLE);
		}
		// The dialog always opens on the account list, with the create-sub-account form hidden.
		subAccountsLayout.setVisibility(View.VISIBLE);
		createSubAccountLayout.setVisibility(View.GONE);
	}
	
	/**
	 * This only swaps the list reference and toggles the list's visibility. The message view is
	 * left as it was.
	 */
	public void resetData(List data){
		this.accounts = data;
		
		if(data!=null&&data.size()>0){
			accountListView.setAdapter(accountAdapter);
			accountListView.setVisibility(View.VISIBLE);
		}else {
			accountListView.setVisibility(View.GONE);
		}
	}
	
	
	int selectedIndex = -1;
	private ListView accountListView;
	private TextView registerSubAccountButton;
	private TextView messageView;
	private SubAccountListAdapter accountAdapter;
	private static long resendIntervalMillis = 60000L;
	
	
	
}
