/*
 * Binds the gift fragment's giftItems list to list rows, one CouponItem per row, in list order.
 * getView inflates a row once, caches its views in a GiftViewHolder tagged on the row, and on
 * every bind sets texts, colors and visibilities again from the item's actType, status,
 * grantUserId and leftCount. Each bind also attaches new CopyGiftCodeListener and
 * ReceiveGiftListener instances. These reach back through the fragment field to its activity and
 * its request state.
 */
package com.selrovan.usersdk;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

final class GiftAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners can reach the fragment's activity, resources and
	 * loading fields.
	 */
	YYHAccountGiftFragment fragment;

	public GiftAdapter(YYHAccountGiftFragment accountGiftFragment) {
		this.fragment = accountGiftFragment;
		this.inflater = LayoutInflater.from(this.fragment.mActivity);
	}

	@Override
	public int getCount() {
		return this.fragment.giftItems.size();
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.giftItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows a row's place in the list rather than
		// the gift itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder = null;
		SimpleDateFormat sdf = null;

		// A row is inflated only when there is no view to recycle; a recycled row brings its
		// holder back through its tag, which skips the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(ResUtils.getLayout("yyh_item_gift"), parent, false);
			holder = new GiftViewHolder();
			holder.itemLayout = (LinearLayout) (convertView
					.findViewById(ResUtils.getId("yyh_active_item_lay")));

			convertView.findViewById(ResUtils.getId("yyh_active_content_lay"));
			holder.titleView = (TextView) convertView.findViewById(ResUtils
					.getId("yyh_active_title"));
			holder.contentView = (TextView) convertView
					.findViewById(ResUtils.getId("yyh_active_content"));
			holder.codeLayout = (RelativeLayout) convertView
					.findViewById(ResUtils.getId("yyh_active_code_lay"));
			holder.actionButton = (Button) convertView.findViewById(ResUtils.getId("yyh_active_btn"));
			holder.lastNumView = (TextView) convertView.findViewById(ResUtils
					.getId("yyh_active_last_num"));
			holder.deadTimeView = (TextView) convertView.findViewById(ResUtils
					.getId("yyh_active_dead_time"));
			holder.codeView = (TextView) convertView.findViewById(ResUtils
					.getId("yyh_active_code"));
			holder.copyLayout = (LinearLayout) (convertView
					.findViewById(ResUtils.getId("yyh_active_copy")));
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}

		// Everything below is set again on each bind because a recycled row still carries the
		// state of the gift it showed before.
		final CouponItem gift = (CouponItem) fragment.giftItems.get(position);
		holder.titleView.setText(gift.title);
		holder.contentView.setText(gift.content);

		// Any positive status gets the used background, and zero or negative gets the unused one;
		// status -1, for example, gets the unused background.
		if (gift.status > 0)
			holder.itemLayout
			.setBackgroundResource(ResUtils.getValue("drawable", "yyh_active_item_used_bg"));
		else
			holder.itemLayout
			.setBackgroundResource(ResUtils.getValue("drawable", "yyh_active_item_unuse_bg"));

		// Rebound on each bind so the listener holds this bind's holder.
		holder.copyLayout.setOnClickListener(new CopyGiftCodeListener(this, holder));
		// Only actType 1 shows the code area and gets a receive listener; every other type hides
		// that area.
		if (gift.actType == 1) {
			holder.codeLayout.setVisibility(View.VISIBLE);
			// Status -1 shows the start time instead of the end time and hides the copy area.
			if (gift.status == -1) {
				holder.actionButton.setText("未开始");
				holder.actionButton.setTextColor(ResUtils.getColor("yyh_gray_dark"));
				holder.actionButton.setBackgroundColor(Color.parseColor("#00000000"));
				holder.deadTimeView.setVisibility(View.VISIBLE);
				// "HH" is the 0-23 hour field, so 00:30 is written as 00:30. startTime and endTime
				// are epoch milliseconds.
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				holder.deadTimeView.setText(
						new StringBuilder("活动开始时间：").append(sdf.format(new Date(gift.startTime))).toString());
				holder.lastNumView.setVisibility(View.VISIBLE);
				holder.lastNumView.setText("活动未开始");
				holder.copyLayout.setVisibility(View.GONE);
			} else if (gift.status == 0) {
				// Status 0 splits on whether the gift was granted to the user (grantUserId > 0)
				// and on whether any codes are left.
				if (gift.grantUserId > 0) {
					// Granted with codes left: claimed label, end time, remaining count, and the
					// user's code with the copy area shown.
					if (gift.leftCount > 0) {
						holder.actionButton.setText("已领取");
						holder.actionButton.setTextColor(ResUtils.getColor("yyh_gray_dark"));
						holder.actionButton.setBackgroundColor(Color.parseColor("#00000000"));
						holder.deadTimeView.setVisibility(View.VISIBLE);
						sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						holder.deadTimeView.setText(
								new StringBuilder("有效时间至：").append(sdf.format(new Date(gift.endTime))).toString());
						holder.lastNumView.setVisibility(View.VISIBLE);
						holder.lastNumView
								.setText(new StringBuilder("剩余数量：").append(gift.leftCount).toString());
						holder.copyLayout.setVisibility(View.VISIBLE);
						holder.codeView.setText(gift.code);
					} else {
						// Granted with none left: same as above, except that the count is fixed at
						// 0; the code can still be copied.
						holder.actionButton.setText("已领取");
						holder.actionButton.setTextColor(ResUtils.getColor("yyh_gray_dark"));
						holder.actionButton.setBackgroundColor(Color.parseColor("#00000000"));
						holder.deadTimeView.setVisibility(View.VISIBLE);
						sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						holder.deadTimeView.setText(
								new StringBuilder("有效时间至：").append(sdf.format(new Date(gift.endTime))).toString());
						holder.lastNumView.setVisibility(View.VISIBLE);
						holder.lastNumView.setText("剩余数量：0");
						holder.copyLayout.setVisibility(View.VISIBLE);
						holder.codeView.setText(gift.code);
					}
				} else {
					// Not granted with codes left: the only case that shows the claim label on the
					// blue drawable, along with the remaining count.
					if (gift.leftCount > 0) {
						holder.actionButton.setText("领取");
						holder.actionButton.setTextColor(
								this.fragment.getResources().getColor(ResUtils.getColor("yyh_white")));
						holder.actionButton.setBackgroundResource(ResUtils
								.getValue("drawable", "yyh_corner_blue_3_bg"));
						holder.deadTimeView.setVisibility(View.VISIBLE);
						sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						holder.deadTimeView.setText(
								new StringBuilder("有效时间至：").append(sdf.format(new Date(gift.endTime))).toString());
						holder.lastNumView.setVisibility(View.VISIBLE);
						holder.lastNumView
								.setText(new StringBuilder("剩余数量：").append(gift.leftCount).toString());
					} else {
						// Not granted with none left: sold-out label and a count of 0.
						holder.actionButton.setText("已抢光");
						holder.actionButton.setTextColor(ResUtils.getColor("yyh_gray_dark"));
						holder.actionButton.setBackgroundColor(Color.parseColor("#00000000"));
						holder.deadTimeView.setVisibility(View.VISIBLE);
						sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						holder.deadTimeView.setText(
								new StringBuilder("有效时间至：").append(sdf.format(new Date(gift.endTime))).toString());
						holder.lastNumView.setVisibility(View.VISIBLE);
						holder.lastNumView.setText("剩余数量：0");
					}
					// An ungranted gift has no code to copy, so the copy area is hidden whatever
					// the count.
					holder.copyLayout.setVisibility(View.GONE);
				}
			} else {
				// Any other status, positive or below -1, is shown as sold out with a count of 0;
				// the code is shown only if the gift was granted to the user.
				holder.actionButton.setText("已抢光");
				holder.actionButton.setTextColor(ResUtils.getColor("yyh_gray_dark"));
				holder.actionButton.setBackgroundColor(Color.parseColor("#00000000"));
				holder.deadTimeView.setVisibility(View.VISIBLE);
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				holder.deadTimeView.setText(
						new StringBuilder("有效时间至：").append(sdf.format(new Date(gift.endTime))).toString());
				holder.lastNumView.setVisibility(View.VISIBLE);
				holder.lastNumView.setText("剩余数量：0");
				if (gift.grantUserId > 0) {
					holder.copyLayout.setVisibility(View.VISIBLE);
					holder.codeView.setText(gift.code);
				} else {
					holder.copyLayout.setVisibility(View.GONE);
				}
			}

			// The listener gets this bind's gift, holder and position, and decides for itself
			// whether a click may send a request.
			holder.actionButton.setOnClickListener(new ReceiveGiftListener(this, gift, holder, position));
		} else {
			holder.codeLayout.setVisibility(View.GONE);
		}

		return convertView;
	}
}
