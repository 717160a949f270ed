/*
 * Per-row view cache stored as a list row's tag so AccountHistoryAdapter can skip findViewById on
 * recycled rows.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 保存列表history的view的holder
 *
 */
final class HistoryItemHolder
{
	TextView usernameView;
	LinearLayout deleteView;
	View container;
}
