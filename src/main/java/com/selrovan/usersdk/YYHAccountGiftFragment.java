/*
 * Lists the current user's gift entries with an empty-state message and applies the result of
 * claiming one. onCreate keeps the user's ticket, and onCreateView binds an empty list to
 * GiftAdapter and then requests the entries (request id 260). Replies arrive through
 * handleSuccessMessage or handleErrorMessage. A claim reply (request id 119) updates the entry at
 * selectedIndex in place and refreshes the adapter.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YYHAccountGiftFragment extends YYHFragment {
	
	private ListView listView;
	private GiftAdapter adapter;
	List giftItems;
	String ticket;
	private TextView emptyView;
	int selectedIndex;
	/**
	 * Cleared when a claim reply arrives and when any request fails.
	 */
	boolean isLoading = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Account account = AccountManager.getCurrentUser();
		ticket = account.ticket;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(ResUtils.getLayout("yyh_fragment_acenter_gift"),
				container, false);
		listView = (ListView) v.findViewById(ResUtils.getId("yyh_lv_center_gift"));
		emptyView = (TextView) v.findViewById(ResUtils.getId("yyh_empty"));
		initBind();
		mHttpService.queryPackageList(mHttpHandler, 260,
				ticket, mActivity.getPackageName(),0,10);
		return v;
	}
	
	private void initBind(){
		giftItems = new ArrayList();
		adapter = new GiftAdapter(this);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void handleSuccessMessage(android.os.Message msg) {
		HttpManager.QueuedRequest req = (HttpManager.QueuedRequest) msg.obj;
		int requestId = req.requestId;
		switch (requestId) {
		case 260:
			String responseData = (String) req.result;
			ListResult result = BalanceResult.parseCouponList(responseData);
			// A null or empty list shows the empty text; a non-empty list is appended, so a
			// repeated success adds to the entries already shown.
			if(result.items!=null&&result.items.size()>0){
				emptyView.setVisibility(View.GONE);
				giftItems.addAll(result.items);
				adapter.notifyDataSetChanged();
			}else{
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText("暂无活动哦~");
			}
			break;
			case 119:
				String data = (String) req.result;
				isLoading = false;
				AccountState state = BalanceResult.parseCouponGrant(data);
				if(state.status == 0){
					// errorCode -1 only refreshes the list and toasts the appKey text, leaving
					// every entry unchanged.
					if(state.errorCode==-1){
						adapter.notifyDataSetChanged();
						GlobalUtils.showToast(mActivity,state.appKey);
						return;
					}
					CouponItem item = (CouponItem) giftItems.get(selectedIndex);
					// The entry changes only when its id equals the reply's startTime field: one
					// fewer left, with code and endTime taken from the reply.
					if(item.id == state.startTime){
						item.leftCount--;
						item.code = state.signature;
						item.endTime = state.endTime;
						giftItems.set(giftItems.indexOf(item), item);
					}
					adapter.notifyDataSetChanged();
				}else{
					GlobalUtils.showToast(mActivity, state.appKey);
				}
				break;
			default:
			break;
		}
	}
	
	@Override
	protected void handleErrorMessage(Message msg) {
		LogUtils.e("YYHAccountGiftFragment", "handleErrorMessage...");
		// Every failure clears the flag and ends with a network error toast; only a failed list
		// request (260) also shows the empty text.
		isLoading = false;
		HttpManager.QueuedRequest req = (HttpManager.QueuedRequest) msg.obj;
		int requestId = req.requestId;
		switch (requestId) {
		case 260:
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText("暂无活动哦~");
			break;
		default:
			break;
		}
		GlobalUtils.showToast(mActivity, "网络错误");
	}

}
