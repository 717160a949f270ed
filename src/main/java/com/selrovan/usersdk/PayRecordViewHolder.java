/*
 * Holds the views of one pay record row. They are found once when the row is inflated and kept as
 * the row's tag, so recycled rows skip findViewById.
 */
package com.selrovan.usersdk;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class PayRecordViewHolder
{
	TextView amountView;
	TextView appNameView; 
	TextView payTypeView; 
	TextView stateView;
	TextView timeView; 
	TextView transIdView; 
	TextView createDateView;  
	TextView howMuchView; 
	TextView viewDetailView;
	RelativeLayout itemContentView;
}
