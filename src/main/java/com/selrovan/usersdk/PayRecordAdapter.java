/*
 * Binds the pay records in FragCenterPay.records to list rows, reusing row views through a
 * PayRecordViewHolder kept as the view tag. The row whose index equals the fragment's
 * selectedPosition is shown expanded, and each row's click listener changes that index and
 * refreshes the list. The list is read from the fragment on every call, so the step callbacks can
 * replace or extend records and then call notifyDataSetChanged.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PayRecordAdapter extends BaseAdapter
{
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the row click listener can reach selectedPosition and recordAdapter.
	 */
	FragCenterPay fragment;

	public PayRecordAdapter(FragCenterPay gatherPayment) 
	{
		super();
		this.fragment = gatherPayment;
		// The fragment must be attached when the adapter is built, because the activity is read
		// only once here to make the inflater.
		activity = gatherPayment.getActivity();
		 inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() 
	{
		// A null list counts as empty, so the list can be bound before any page has loaded.
		if (fragment.records == null) 
		{
			return 0;
		}
		
		return fragment.records.size();
	}

	@Override
	public Object getItem(int position) 
	{

		if (fragment.records == null) 
		{
			return null;
		}
		return fragment.records.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		PayRecordViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(Res.getResourceId("layout", "yyh_account_center_pay_record_item"), null);
			holder = new PayRecordViewHolder();
			holder.amountView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_pay_amount_real"));
			holder.appNameView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_pay_appname_real"));
			holder.payTypeView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_pay_paytype_real"));
			holder.stateView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_pay_state_real"));
			holder.timeView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_pay_time_real"));
			holder.transIdView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_pay_transid_real"));
			holder.createDateView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_tv_create_date"));
			holder.howMuchView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_tv_how_much"));
			holder.viewDetailView = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_tv_view_detail"));
			holder.itemContentView = (RelativeLayout)convertView.findViewById(Res.getResourceId("id", "yyh_rl_item_content"));
			convertView.setTag(holder);
		}
		else
		{
			holder = (PayRecordViewHolder)convertView.getTag();
		}
		
		PayModel pay = (PayModel)getItem(position);
		holder.amountView.setText(pay.amount + "元");
		holder.appNameView.setText(pay.payType + "");
		holder.payTypeView.setText(pay.payTypeName);
		
		if (pay.status == 0 ) 
		{
			holder.stateView.setText("交易成功");
		}
		else
		{
			holder.stateView.setText("交易失败");
		}
		
		holder.timeView.setText(pay.chargeTime);
		holder.transIdView.setText(pay.transId);
		// The date line uses the first ten characters of chargeTime, so chargeTime needs at least
		// ten characters.
		holder.createDateView.setText(pay.chargeTime.substring(0, 10));
		holder.howMuchView.setText(pay.amount + "元");
		
		
		
		// Both the arrow and the detail visibility are set on every bind, because a recycled row
		// may still carry the other state.
		if (position == fragment.selectedPosition) 
		{
			holder.viewDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Res.getResourceId("drawable", "yyh_sdk_fold"), 0);
			holder.itemContentView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.viewDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Res.getResourceId("drawable", "yyh_sdk_unfold"), 0);
			holder.itemContentView.setVisibility(View.GONE);
		}
		
		// A new listener is made on each bind so that it carries this row's current position.
		convertView.setOnClickListener(new PayRecordItemClickListener(this, position));

		return convertView;
	}

}
