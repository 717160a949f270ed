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

/**
 * Dialog listing sub accounts to pick from, with a second layout for creating one; both layouts
 * live in the same content view.
 */
public class SubAccountDialog extends Dialog
{
	private SubAccountAdapter adapter;
	private ListView accountList;
	private TextView messageView;
	private TextView createLoginButton;
	private TextView cancelButton;
	List accounts;

	Context context;
	public SubAccountDialog(Context context)
	{
		super(context, Res.getResourceId("style", "YYHDialogThemeDialog"));
	}
	/**
	 * subAccounts must be non-empty, because its last entry is read at once. With a callback,
	 * entries whose ticket matches the current user are removed from this same list object, which
	 * the caller also holds.
	 */
	public SubAccountDialog(Context context, List subAccounts, ChangeUserCallback callback)
	{
		this(context);
		this.callback = callback;
		// Taken before any removal, so it can be the current user's own account.
		defaultAccount = (Account)subAccounts.get(subAccounts.size() - 1);
		List list = subAccounts;
		SubAccountDialog subAccountDialog = this;
		Account account = AccountManager.getCurrentUser();
		accounts = list;
		if (account != null && subAccountDialog.callback != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
					Account te = (Account)list.get(i);
	            	if (TextUtils.equals(te.ticket, account.ticket))
	            		list.remove(i--);
			}
		}
		
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(Res.getResourceId("layout", "yyh_accountcenter_account_list"));
        headView = ((TextView) this.findViewById(Res.getResourceId("id", "tv_head")));
        subAccountsLayout = (RelativeLayout) findViewById(Res.getResourceId("id", "rl_sub_accounts"));
        accountList = (ListView) findViewById(Res.getResourceId("id", "lv_account_list"));
        findViewById(Res.getResourceId("id", "tv_btn_register_sub_account"));
		messageView = ((TextView) findViewById(Res.getResourceId("id", "tv_msg")));
		createSubAccountLayout = (RelativeLayout) findViewById(Res.getResourceId("id", "rl_create_sub_accounts"));
        nicknameEdit = (EditText) findViewById(Res.getResourceId("id", "et_sub_acc_nickname"));
		cancelButton = (TextView) findViewById(Res.getResourceId("id", "tv_btn_sub_cancel"));
        createLoginButton = (TextView) findViewById(Res.getResourceId("id", "tv_btn_sub_create_login"));
		accountList.setOnItemClickListener(new SubAccountItemClickListener(this));
		cancelButton.setOnClickListener(new SwitchAccountClickListener(this));
		createLoginButton.setOnClickListener(new SubAccountConfirmListener(this));
		// With a callback nothing is preselected. Without one, whichever of the first or last
		// account has the later expireTime is chosen, and a tie goes to the last.
		selectedIndex = -1;
		if (callback == null && accounts != null)
		{
			if (( (Account)accounts.get(0)).expireTime > ((Account)accounts.get(accounts.size() - 1)).expireTime)
			{
				selectedIndex = 0;
			}
			else
			{
				selectedIndex = accounts.size() - 1;
			}
		}
		
		adapter = new SubAccountAdapter(this);
		// An empty list shows the message view in place of the list.
		if (accounts != null && accounts.size() > 0)
		{
			accountList.setAdapter(adapter);
			accountList.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.GONE);
		}
		else
		{
			accountList.setVisibility(View.GONE);
			messageView.setVisibility(View.VISIBLE);
		}
		
		// The dialog always opens on the list layout, with the create layout hidden.
		subAccountsLayout.setVisibility(View.VISIBLE);
		createSubAccountLayout.setVisibility(View.GONE);
	}

	TextView headView;
	Account defaultAccount;
	RelativeLayout subAccountsLayout;
	RelativeLayout createSubAccountLayout;
	EditText nicknameEdit;
	int selectedIndex = -1;
	ChangeUserCallback callback;
	/**
	 * The same adapter is set again rather than rebuilt. An empty or null list only hides the
	 * list; the message view is left as it was.
	 */
	public void resetData(List newAccounts)
	{
		accounts = newAccounts;
		if (newAccounts != null && newAccounts.size() > 0)
		{
			accountList.setAdapter(adapter);
			accountList.setVisibility(View.VISIBLE);
		}
		else
		{
			accountList.setVisibility(View.GONE);
		}
	}

}
