/*
 * Shows the stored private letters in a list and offers a small popup over a letter for deleting
 * it. onCreate reads activityWidth from the arguments or from saved state. onCreateView inflates
 * the view, and initBind loads the letters from NotifyRepository and hands this fragment to
 * LetterAdapter. showLetterPopup uses activityWidth to center the popup.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class YYHAccountMsgLetterFragment extends YYHFragment implements
		View.OnClickListener {

	private ListView listView;
	List messages;
	LetterAdapter adapter;
	TextView emptyView;

	/**
	 * Host dialog width in pixels, passed down by the message page; it stays 0 when there are
	 * neither arguments nor saved state.
	 */
	int activityWidth;

	@Override
	protected void handleSuccessMessage(Message msg) {
		HttpManager.QueuedRequest req = (HttpManager.QueuedRequest) msg.obj;
		int requestId = req.requestId;
		// No request id is handled.
		switch (requestId) {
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
		if (bundle == null) {
			if (savedInstanceState == null)
				return;
			activityWidth = savedInstanceState.getInt("activityWidth");
		} else {
			activityWidth = bundle.getInt("activityWidth");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(ResUtils.getLayout("yyh_fragment_acenter_msg_notify"),
				container, false);
		listView = (ListView) v.findViewById(ResUtils.getId("yyh_lv_center_msg_nofity"));
		emptyView = (TextView) v.findViewById(ResUtils.getId("yyh_empty"));
		initBind();
		return v;
	}

	private void initBind() {
		Context context = mActivity;
		NotifyRepository repository = NotifyRepository.getInstance(context);
		messages = repository.getLetters();
		// The empty text appears only when no letters are stored; the adapter is attached either
		// way.
		if (messages.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText("暂无私信哦~");
		}
		adapter = new LetterAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * 在私信条目下方弹出操作窗口
	 */
	void showLetterPopup(View anchor, UserInfoResult letter) {
		int popupWidth = GlobalUtils.dpToPx(mActivity, 100);
		int popupHeight = GlobalUtils.dpToPx(mActivity, 40);
		View popupView = LayoutInflater.from(mActivity).inflate(ResUtils.getLayout("yyh_widget_popup"), null);
		// The popup is focusable, and its whole view acts as the delete control, with the letter
		// and the window given to DeleteLetterListener.
		PopupWindow window = new PopupWindow(popupView, popupWidth, popupHeight, true);
		window.setTouchable(true);
		popupView.setOnClickListener(new DeleteLetterListener(this, letter, window));
		window.setBackgroundDrawable(getResources().getDrawable(ResUtils.getDrawable("yyh_trans_bg")));
		// The negative y offset lifts the popup by 35 dp plus its own height. Example at 2 px per
		// dp with a 900 px width: the popup is 200 x 80 px, the x offset is (900 - 60 - 200) / 2 =
		// 320, and the y offset is -70 - 80 = -150.
		int yOffset = GlobalUtils.dpToPx(mActivity, -35) - popupHeight;
		window.showAsDropDown(anchor, (activityWidth - GlobalUtils.dpToPx(mActivity, 30) - popupWidth) / 2, yOffset);
	}
	
	/**
	 * Clicks on this fragment are not acted on.
	 */
	@Override
	public void onClick(View v) {
	}

}
