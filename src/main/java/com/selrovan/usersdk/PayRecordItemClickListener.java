/*
 * Toggles which pay record row is expanded. Clicking the expanded row sets selectedPosition to -1
 * so that no row matches, clicking another row selects that row, and the list is then redrawn.
 */
package com.selrovan.usersdk;

import android.view.View;

final class PayRecordItemClickListener implements View.OnClickListener
{
	private final int position;
	private PayRecordAdapter adapter;

	PayRecordItemClickListener(PayRecordAdapter paye, int position)
	{
		this.adapter = paye;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		if(adapter.fragment.selectedPosition == position)
		{
			adapter.fragment.selectedPosition = -1;
		}
		else
		{
			adapter.fragment.selectedPosition = position;
		}
		adapter.fragment.recordAdapter.notifyDataSetChanged();
	}
}
