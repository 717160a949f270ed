/*
 * Shows the letter fragment's messages list in reverse, so with 3 messages position 0 reads index
 * 2 and position 2 reads index 0. Each row gets click and long-click listeners for its letter, and
 * a letter whose retryCount is 1 is drawn in light gray. removeLetter is the path for deletions:
 * it drops the letter, shows the fragment's empty view once nothing is left, and redraws.
 */
package com.selrovan.usersdk;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class LetterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Text colors of a freshly inflated row, kept so that grayed colors can be undone on recycled
	 * rows.
	 */
	private ColorStateList defaultTitleColors;
	private ColorStateList defaultTimeColors;
	YYHAccountMsgLetterFragment fragment;

	public LetterAdapter(YYHAccountMsgLetterFragment letterFragment) {
		this.fragment = letterFragment;
		this.inflater = LayoutInflater.from(this.fragment.mActivity);
	}

	@Override
	public int getCount() {
		return this.fragment.messages.size();
	}

	public void removeLetter(UserInfoResult letter) {
		// List.remove(Object) drops the first element equal to the letter; if none matches, the
		// list is unchanged but is still redrawn.
		this.fragment.messages.remove(letter);
		if (this.fragment.messages.size() == 0) {
			this.fragment.emptyView.setVisibility(View.VISIBLE);
			this.fragment.emptyView.setText("暂无通知哦~");
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Letters are shown in reverse list order
		final UserInfoResult letter = (UserInfoResult) this.fragment.messages.get(this.fragment.messages.size() - 1
				- position);
		LetterViewHolder holder = null;

		if (null == convertView) {
			holder = new LetterViewHolder();
			convertView = inflater.inflate(ResUtils.getLayout("yyh_item_letter"), parent, false);
			holder.titleView = (TextView) convertView.findViewById(ResUtils.getId("yyh_title"));

			holder.timeView = (TextView) convertView.findViewById(ResUtils.getId("yyh_time"));
			// Captured only on inflate, before any gray is applied, so these hold the layout's own
			// colors; all rows share these fields.
			defaultTitleColors = holder.titleView.getTextColors();
			defaultTimeColors = holder.timeView.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (LetterViewHolder) convertView.getTag();
		}

		// Replaced on every bind so that a recycled row acts on the letter it now shows.
		convertView.setOnClickListener(new LetterItemClickListener(this, letter));
		convertView.setOnLongClickListener(new LetterItemLongClickListener(this, letter));
		// 1 is the value LetterItemClickListener sets when a letter is opened; any other value
		// restores the saved defaults, which a recycled grayed row needs.
		if (letter.retryCount == 1) {
			holder.timeView.setTextColor(
					this.fragment.getResources().getColor(ResUtils.getColor("yyh_gray_light")));
			holder.titleView.setTextColor(
					this.fragment.getResources().getColor(ResUtils.getColor("yyh_gray_light")));
		} else {
			holder.timeView.setTextColor(defaultTimeColors);
			holder.titleView.setTextColor(defaultTitleColors);
		}

		// The letter's nickName fills the time view and phone fills the title; an empty phone
		// shows a placeholder title.
		holder.timeView.setText(letter.nickName);
		if (TextUtils.isEmpty(letter.phone))
			holder.titleView.setText("未命名标题");
		else
			holder.titleView.setText(letter.phone);

		return convertView;
	}
}
