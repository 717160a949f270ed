/*
 * Shows the current account's balance area and its payment records. onCreate works out how many
 * records fit on screen (firstLimit) and how many to fetch per later page (pageLimit).
 * onViewCreated binds the views and attaches a PayRecordAdapter. onResume wires the listeners,
 * picks a layout state from YYHAccountCenter.openShopListener, and requests the balance and the
 * first page of records. loadMoreRecords fetches the next page from offset records.size(). goBack
 * restores the collapsed view and moves any records past firstLimit into extraRecords. The
 * listener, adapter and step objects are built with this fragment and reach the same
 * package-visible fields.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人帐户中心－支付记录页面
 *
 */
public class FragCenterPay extends Fragment {

	TextView yueAskText;
	ImageView yueMoneyIcon;
	TextView yueDouText;
	RelativeLayout topLayout;
	MyNoScollListView recordListView;
	TextView moreText;
	TextView hintText;
	ImageView hintIcon;
	View footerView;

	private TextView openButton;
	
	private RelativeLayout contentLayout;

	private LinearLayout openLayout;

	private LinearLayout emptyLayout;
	
	Account currentAccount;

	List records;
    List extraRecords;
    PayRecordAdapter recordAdapter;

	/**
	 * goBack resets this to -1.
	 */
	int selectedPosition = -1;
	/**
	 * Only a default; onCreate replaces it from the window height before any view exists.
	 */
	int firstLimit = 5;
	int start = 0;
	int total = 0;
	int pageLimit = 3;

	boolean isLoading = false;
	private ScrollView scrollView;

	public FragCenterPay() {
		new PayCenterHelper();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window height in pixels, used only to size the record pages below.
		int windowHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

		// Integer division counts how many 40dp rows fit below a 440dp fixed area. For example, on
		// a 1920px screen at density 3: (1920 - 1320) / 120 = 5. A screen shorter than 440dp gives
		// zero or a negative number, which falls back to 3.
		firstLimit = (windowHeight - ToastUtil.dpToPx(getActivity(), 440)) / ToastUtil.dpToPx(getActivity(), 40);
		if (firstLimit <= 0) {
			firstLimit = 3;
		}
		// The cast truncates, so firstLimit 5 gives 3 and firstLimit 3 gives 1; only firstLimit 1
		// gives 0, which is raised to 1.
		pageLimit = (int) (firstLimit * 0.6);
		if (pageLimit <= 0) {
			pageLimit = 1;
		}
		Log.e("ycl_test", "First_limit" + firstLimit);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Falls back to the activity's inflater when none is passed in.
		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		// attachToRoot is false, so container only supplies layout params, and the fragment
		// manager adds the view itself.
		View v = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_pay"), container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		emptyLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_ll_empty"));
		view.findViewById(Res.getResourceId("id", "yyh_tv_empty_message"));

		contentLayout = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_rl_main_content"));
		scrollView = (ScrollView) view.findViewById(Res.getResourceId("id", "yyh_sv"));

		topLayout = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_rl_above"));
		yueAskText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_tv_yue_ask"));
		yueMoneyIcon = (ImageView) view.findViewById(Res.getResourceId("id", "yyh_iv_yue_money"));
		yueDouText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_tv_yue_dou"));
		recordListView = (MyNoScollListView) view.findViewById(Res.getResourceId("id", "yyh_lv_pay_record"));
		moreText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_tv_more"));
		hintText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_tv_huihui_hint"));
		hintIcon = (ImageView) view.findViewById(Res.getResourceId("id", "yyh_iv_huihui_hint"));
		openLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_ll_open"));
		openButton = (TextView) view.findViewById(Res.getResourceId("id", "yyh_tv_btn_open"));

		// Inflated with no parent and kept hidden; loadMoreRecords makes it visible when a further
		// page is requested.
		footerView = LayoutInflater.from(getActivity()).inflate(Res.getResourceId("layout", "yyh_account_center_listview_footer"),
				null);
		footerView.setVisibility(View.GONE);
		recordAdapter = new PayRecordAdapter(this);
		recordListView.setAdapter(recordAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listeners are set again on every resume, replacing the ones from the previous resume.
		openButton.setOnClickListener(new ShopClickListener(this));

		scrollView.setOnTouchListener(new LoadMoreTouchListener(this));

		moreText.setOnClickListener(new RecordToggleClickListener(this));

		// With no open-shop listener registered, the open area is hidden (state 2); otherwise it
		// is shown (state 1).
		if (YYHAccountCenter.openShopListener == null) {
			showState(2);
		} else {
			showState(1);
			
		}
		// Re-read on each resume; when no user is logged in, no request is sent and the views stay
		// as showState left them.
		currentAccount = AccountManager.getCurrentUser();
		if (currentAccount != null) {
			AccountController.init(getActivity(), null).getPayBalance(new PayBalanceHandler(this),
					currentAccount.userName);
			// Offset 0 requests the first page of records.
			AccountController.init(getActivity(), null).getPayRecord(new PayRecordFirstPageStep(this),currentAccount.userName, 0);
		}
	}

	/**
	 * Returns true only while the top area is GONE, the expanded state that goBack undoes; it
	 * returns false before the views exist.
	 */
	public boolean canBack() {
		if (topLayout == null) {
			return false;
		} else {
			if (topLayout.getVisibility() == View.GONE) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Expects records to be set. Example: with 8 records and firstLimit 5, records 5–7 are
	 * appended to extraRecords and records becomes a new list of the first 5. With 5 or fewer
	 * records, only the flags and views are reset.
	 */
	public void goBack() {
		selectedPosition = -1;
		moreText.setText("更多记录");
		topLayout.setVisibility(View.VISIBLE);
		isLoading = false;
		moreText.setClickable(true);
		if (records.size() > firstLimit) {
			if (extraRecords == null) {
				extraRecords = new ArrayList();
			}
			// subList is a view of the old list, so the extra records are copied out before
			// records is replaced.
			extraRecords.addAll(records.subList(firstLimit, records.size()));
			ArrayList tmp = new ArrayList();
			tmp.addAll(records.subList(0, firstLimit));
			records = tmp;
			recordAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * state 0 显示空布局、1 显示开通区域、2 隐藏开通区域
	 * 
	 */
	private void showState(int state) {
		// Every state first resets to the same base: list and "more" text hidden, balance icon
		// invisible, hint shown.
		yueMoneyIcon.setVisibility(View.INVISIBLE);
		yueAskText.setVisibility(View.VISIBLE);
		recordListView.setVisibility(View.GONE);
		moreText.setVisibility(View.GONE);
		hintIcon.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
		switch (state) {
		case 0:
			emptyLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			break;
		case 1:
			emptyLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			openLayout.setVisibility(View.VISIBLE);

			// Passes a resource id, so TextView.setText(int) looks up the string resource.
			hintText.setText(Res.getResourceId("string", "yyh_chongzhi_tixing1"));
			break;
		case 2:
			emptyLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the open area's space in the layout.
			openLayout.setVisibility(View.INVISIBLE);

			hintText.setText(Res.getResourceId("string", "yyh_chongzhi_tixing2"));
			break;

		default:
			break;
		}
	}

	// 从当前记录数开始加载下一页支付记录，超过 200 条后不再加载
	void loadMoreRecords() {
		// The first call creates an empty list. Once the list holds 201 or more records, no
		// further page is requested.
		if (records == null) {
			records = new ArrayList();
		} else if (records.size() > 200) {
			return;
		}
		isLoading = false;
		// The next page starts right after the records already held; for example, 5 records
		// request offset 5.
		start = records.size();
		footerView.setVisibility(View.VISIBLE);
		if (currentAccount == null) {
			currentAccount = AccountManager.getCurrentUser();
		}
		// Runs on the cached account, re-read from AccountManager only when none was cached.
		AccountController.init(getActivity(), null).getPayRecord(new PayRecordNextPageStep(this), currentAccount.userName,
				start);
	}
}
