/*
 * Backs a list of pay records by reading payRecords from the owning FragCenterPay on every call,
 * so the count and items follow that list, with zero rows when it is null. Rows are inflated once
 * from resource names looked up through Res, cached in a PayRecordViewHolder stored as the view
 * tag, and rebound on each getView. The fragment's currentPage decides which single row is
 * expanded, and every bound row gets a CategoryToggleListener carrying this adapter and its
 * position.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 充值记录列表适配器
 * */
final class PayRecordAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Shared with the fragment: payRecords supplies the rows and currentPage the expanded
     * position.
     */
    FragCenterPay fragment;

    public PayRecordAdapter(FragCenterPay fragCenterPay) {
        this.fragment = fragCenterPay;
        // The adapter must be created while the fragment is attached, since getActivity() returns
        // null otherwise and the inflater cannot be obtained.
        activity = fragCenterPay.getActivity();
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        if (fragment.payRecords == null) {
            return 0;
        }
        return fragment.payRecords.size();
    }

    @Override
    public Object getItem(int position) {
        if (fragment.payRecords == null) {
            return null;
        }
        return fragment.payRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayRecordViewHolder viewHodler = null;
        // Inflation and the twelve view lookups happen only for a new row; recycled rows reuse the
        // holder kept in the view tag.
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied against the list.
            convertView = inflater
                    .inflate(
                            Res.getResourceId("layout",
                                    "yyh_account_center_pay_record_item"), null);
            viewHodler = new PayRecordViewHolder(fragment);
            viewHodler.payNameText = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_pay_name"));
            viewHodler.payNameRealText = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_pay_name_real"));
            viewHodler.amountReal = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_pay_amount_real"));
            viewHodler.appNameReal = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_pay_appname_real"));
            viewHodler.payTypeReal = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_pay_paytype_real"));
            viewHodler.stateReal = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_pay_state_real"));
            viewHodler.payTimeReal = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_pay_time_real"));
            viewHodler.transIdReal = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_pay_transid_real"));
            viewHodler.createDateText = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_tv_create_date"));
            viewHodler.howMuchText = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_tv_how_much"));
            viewHodler.viewDetailText = (TextView) convertView
                    .findViewById(Res.getResourceId("id", "yyh_tv_view_detail"));
            viewHodler.itemContent = (RelativeLayout) convertView
                    .findViewById(Res.getResourceId("id", "yyh_rl_item_content"));
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (PayRecordViewHolder) convertView.getTag();
        }
        PayModel model = (PayModel) getItem(position);

        // A blank product name hides both the label and its value, so the row shows no empty name
        // line.
        if (model.productName.trim() == null
                || "".equals(model.productName.trim())) {
            viewHodler.payNameText.setVisibility(View.GONE);
            viewHodler.payNameRealText.setVisibility(View.GONE);
        } else {
            viewHodler.payNameText.setVisibility(View.VISIBLE);
            viewHodler.payNameRealText.setVisibility(View.VISIBLE);
            viewHodler.payNameRealText.setText(model.productName);

        }
        viewHodler.amountReal.setText(model.amount + "元");
        viewHodler.appNameReal.setText(model.appName + "");
        viewHodler.payTypeReal.setText(model.payType);
        // Only state 0 counts as success; every other value shows the failure text.
        if (model.state == 0) {
            viewHodler.stateReal.setText("交易成功");
        } else {
            viewHodler.stateReal.setText("交易失败");
        }

        // Pay time is shown when present, and creation time is the fallback. If both are blank the
        // text view is cleared.
        if (model.payTime.trim() == null || "".equals(model.payTime)) {
            if (model.createTime.trim() == null || "".equals(model.createTime)) {
                viewHodler.payTimeReal.setText("");
            } else {
                viewHodler.payTimeReal.setText(model.createTime);
            }
        } else {
            viewHodler.payTimeReal.setText(model.payTime);
        }

        viewHodler.transIdReal.setText(model.transId);

        // The summary date is the first ten characters of the chosen time, so that string must be
        // at least ten characters long or substring throws.
        if (model.payTime.trim() == null || "".equals(model.payTime.trim())) {
            if (model.createTime.trim() == null || "".equals(model.createTime)) {
                viewHodler.createDateText.setText("");
            } else {
                viewHodler.createDateText.setText(model.createTime.substring(0, 10));
            }
        } else {
            viewHodler.createDateText.setText(model.payTime.substring(0, 10));
        }
        viewHodler.howMuchText.setText(model.amount + " 元");
        // Only the row equal to currentPage is expanded, with the fold icon. Both branches set
        // visibility and icon because recycled views would otherwise keep the previous row's
        // state.
        if (position == fragment.currentPage) {
            viewHodler.viewDetailText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, Res.getResourceId("drawable", "yyh_sdk_fold"), 0);
            viewHodler.itemContent.setVisibility(View.VISIBLE);

        } else {
            viewHodler.viewDetailText
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            Res.getResourceId("drawable", "yyh_sdk_unfold"), 0);
            viewHodler.itemContent.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled view always carries the position
        // it currently shows.
        convertView.setOnClickListener(new CategoryToggleListener(this, position));
        return convertView;
    }
}
