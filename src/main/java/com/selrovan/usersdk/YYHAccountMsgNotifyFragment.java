/*
 * Shows the stored notifications in a list and, on request, a small popup over one list item.
 * onCreate reads the screen width it needs from the arguments, or else from the saved state,
 * before onCreateView fetches the notifications once from NotifyRepository and gives the list a
 * NotifyAdapter built on this fragment. showItemPopup uses that width to place the popup, and
 * clicks on the popup go to a DeleteNotifyListener holding the item and the popup. The two HTTP
 * result hooks are empty.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class YYHAccountMsgNotifyFragment extends YYHFragment {

	private ListView listView;
	NotifyAdapter adapter;
	List msgList;
	TextView emptyView;

	int activityWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle param = getArguments();
		if (null != param) {
			// Arguments take precedence over saved state; if neither exists, activityWidth stays
			// 0.
			activityWidth = param.getInt("activityWidth");
		} else {
			if (null != savedInstanceState) {
				activityWidth = savedInstanceState.getInt("activityWidth");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResUtils.getLayout("yyh_fragment_acenter_msg_notify"),
				container, false);
		emptyView = (TextView) view.findViewById(ResUtils.getId("yyh_empty"));
		listView = (ListView) view
				.findViewById(ResUtils.getId("yyh_lv_center_msg_nofity"));
		msgList = NotifyRepository.getInstance(mActivity).getNotifications();
		// The empty text is only ever made visible here and is never hidden again, so it reflects
		// the list as fetched at view creation.
		if (msgList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText("暂无通知哦~");
		}
		adapter = new NotifyAdapter(this);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	protected void handleSuccessMessage(Message msg) {
	}

	@Override
	protected void handleErrorMessage(Message msg) {
	}

	// Popup for a notification, horizontally centred over the given anchor view
	void showItemPopup(View anchor, AuthResult item) {
		int popupWidth = GlobalUtils.dpToPx(mActivity, 100);
		int popupHeight = GlobalUtils.dpToPx(mActivity, 40);
		View popupView = LayoutInflater.from(mActivity).inflate(
				ResUtils.getLayout("yyh_widget_popup"), null);
		PopupWindow popupWindow = new PopupWindow(popupView, popupWidth,
				popupHeight, true);
		popupWindow.setTouchable(true);
		popupView.setOnClickListener(new DeleteNotifyListener(this, item,
				popupWindow));
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				ResUtils.getDrawable("yyh_trans_bg")));
		// The popup is raised by 35dp plus its own 40dp height, 75dp in all, relative to the
		// anchor's bottom edge where a drop-down would normally start.
		int yOffset = GlobalUtils.dpToPx(mActivity, -35) - popupHeight;
		// The x offset is (width - 30dp - 100dp) / 2; at density 3 with activityWidth 1080 that is
		// (1080 - 90 - 300) / 2 = 345px.
		popupWindow.showAsDropDown(anchor,
				(activityWidth - GlobalUtils.dpToPx(mActivity, 30) - popupWidth) / 2,
				yOffset);
	}

}
