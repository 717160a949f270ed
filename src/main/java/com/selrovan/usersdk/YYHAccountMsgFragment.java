/*
 * Hosts the message center: a nested pager with notifications at index 0 and private letters at
 * index 1, switched by a radio group or by swiping. onCreate reads fromPage and activityWidth from
 * the arguments, or from saved state when there are no arguments. onCreateView builds both child
 * pages with activityWidth, and initBind then selects the starting tab and page from fromPage. The
 * unread callback that the account center registers is only stored here.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * 消息中心
 */
@SuppressWarnings("rawtypes")
public class YYHAccountMsgFragment extends YYHFragment implements
		View.OnClickListener {
	
	/**
	 * Registered by the account center activity through setOnLetterReadCallback.
	 */
	public interface OnUnReadCallback{
		public void onUnReadCallback();
	}

	ViewPager pager;
	private YYHAccountMsgLetterFragment letterFragment;
	private YYHAccountMsgNotifyFragment notifyFragment;
	private RadioGroup tabGroup;
	private ImageView deleteButton;
	ImageView letterUnreadDot, notifyUnreadDot;
	RadioButton notifyTab, letterTab;
	ArrayList fragments;
	OnUnReadCallback unReadCallback;
	private MsgPagerAdapter pagerAdapter;
	private int fromPage, activityWidth;
	
	@Override
	protected void handleSuccessMessage(Message msg) {
		HttpManager.QueuedRequest req = (HttpManager.QueuedRequest) msg.obj;
		int requestId = req.requestId;
		// No request id has a case, so every successful reply is ignored.
		switch(requestId){
		default:
			break;
		}
	}
	
	@Override
	protected void handleErrorMessage(Message msg) {
		LogUtils.e("YYHAccountMsgFragment", "handleErrorMessage...");
		GlobalUtils.showToast(mActivity, "网络错误");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Arguments take priority over saved state; with neither, both fields stay 0, which
		// selects the notification tab.
		if (bundle == null) {
			if (savedInstanceState == null)
				return;
			fromPage = savedInstanceState.getInt("fromPage");
			activityWidth = savedInstanceState.getInt("activityWidth");
		} else {
			fromPage = bundle.getInt("fromPage");
			activityWidth = bundle.getInt("activityWidth");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(ResUtils.getLayout("yyh_fragment_acenter_msg"),
				container, false);
		
		pager = (ViewPager) v.findViewById(ResUtils.getId("yyh_center_msg_pagercontainer"));
		notifyTab = (RadioButton) v.findViewById(ResUtils.getId("yyh_center_msg_notify"));
		letterTab = (RadioButton) v.findViewById(ResUtils.getId("yyh_center_msg_letter"));
		tabGroup = (RadioGroup) v.findViewById(ResUtils.getId("yyh_center_msg_rg"));
		deleteButton = (ImageView) v.findViewById(ResUtils.getId("yyh_center_msg_delete"));
		letterUnreadDot = (ImageView) v.findViewById(ResUtils.getId("yyh_center_msg_letter_unread"));
		notifyUnreadDot = (ImageView) v.findViewById(ResUtils.getId("yyh_center_msg_notify_unread"));
		deleteButton.setOnClickListener(this);
		letterFragment = new YYHAccountMsgLetterFragment();
		notifyFragment = new YYHAccountMsgNotifyFragment();
		// One Bundle serves as the arguments of both child pages; each reads activityWidth from
		// it.
		Bundle bundle = new Bundle();
		bundle.putInt("activityWidth", activityWidth);
		notifyFragment.setArguments(bundle);
		letterFragment.setArguments(bundle);
		fragments = new ArrayList();
		// This order fixes the pager indices, notifications 0 and letters 1, which initBind relies
		// on when mapping fromPage.
		fragments.add(notifyFragment);
		fragments.add(letterFragment);
		// The cast requires mActivity to be a YYHFragmentActivity.
		FragmentManager fm = ((YYHFragmentActivity) mActivity).getSupportFragmentManager();
		pagerAdapter = new MsgPagerAdapter(this, fm);
		initBind();
		return v;
	}
	
	private void initBind(){
		// The dots are only switched on here from the stored flags; nothing in this class hides
		// them.
		if(PrefUtil.getBool("key_private_letter_unread",false)){
			letterUnreadDot.setVisibility(View.VISIBLE);
		}
		if(PrefUtil.getBool("key_cp_notification_unread",false)){
			notifyUnreadDot.setVisibility(View.VISIBLE);
		}
		tabGroup.setOnCheckedChangeListener(new MsgTabCheckListener(this));
		pager.setAdapter(pagerAdapter);
		// Any nonzero fromPage checks the letter tab, while the pager goes straight to index
		// fromPage.
		if (fromPage == 0) {
			notifyTab.setChecked(true);
		} else {
			letterTab.setChecked(true);
		}
		pager.setCurrentItem(fromPage);
		pager.setOnPageChangeListener(new MsgPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResUtils.getId("yyh_center_msg_delete")) {
			// The delete button only shows a toast.
			GlobalUtils.showToast(mActivity, "删除");
		}
	}
	
	public void setOnLetterReadCallback(OnUnReadCallback callback){
		this.unReadCallback =callback;
	}
	
}
