/*
 * Shows the notify fragment's msgList with the last item at the top, so with 4 items position 0
 * reads index 3. Each row shows openId as its title and nickName in the time view. Each bind
 * attaches click and long-click listeners for that row's notification. removeNotify drops a
 * deleted one, shows the empty view once the list is empty, and redraws.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class NotifyAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	YYHAccountMsgNotifyFragment fragment;

	public NotifyAdapter(YYHAccountMsgNotifyFragment msgNotifyFragment) {
		this.fragment = msgNotifyFragment;
		this.inflater = LayoutInflater.from(msgNotifyFragment.mActivity);
	}

	@Override
	public int getCount() {
		return this.fragment.msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void removeNotify(AuthResult notify) {
		// Removes the first element equal to notify; an absent one leaves the list unchanged, but
		// it is still redrawn.
		this.fragment.msgList.remove(notify);
		if (this.fragment.msgList.size() == 0) {
			this.fragment.emptyView.setVisibility(View.VISIBLE);
			this.fragment.emptyView.setText("暂无通知哦~");
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Notifications are shown in reverse list order
		AuthResult notify = (AuthResult) this.fragment.msgList.get(this.fragment.msgList.size() - 1 - position);
		NotifyViewHolder holder = null;

		if (null == convertView) {
			holder = new NotifyViewHolder();
			convertView = inflater.inflate(ResUtils.getLayout("yyh_item_notify"), parent, false);
			holder.titleView = (TextView) convertView.findViewById(ResUtils.getId("yyh_title"));
			holder.timeView = (TextView) convertView.findViewById(ResUtils.getId("yyh_time"));
			convertView.setTag(holder);
		} else {
			holder = (NotifyViewHolder) convertView.getTag();
		}

		holder.timeView.setText(notify.nickName);
		holder.titleView.setText(notify.openId);
		// Recreated on every bind so that a recycled row acts on the notification it now shows.
		convertView.setOnClickListener(new NotifyItemClickListener(this, notify));
		convertView.setOnLongClickListener(new NotifyItemLongClickListener(this, notify));

		return convertView;
	}
}
