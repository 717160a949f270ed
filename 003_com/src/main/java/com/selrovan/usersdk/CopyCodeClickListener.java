/*
 * Copies the code shown in a row's qqView to the system clipboard and shows a toast confirming the
 * copy. The text is read at click time, so the listener copies whatever the recycled row displays
 * then. The clipboard is the text-only ClipboardManager looked up by the 'clipboard' service name.
 */
package com.selrovan.usersdk;

import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.view.View;

final class CopyCodeClickListener implements
		View.OnClickListener {
	private final CenterViewHolder holder;
	final ActiveListAdapter adapter;

	CopyCodeClickListener(ActiveListAdapter activeListAdapter,
			CenterViewHolder centerViewHolder) {
		adapter = activeListAdapter;
		holder = centerViewHolder;
	}

	@Override
	public final void onClick(View view) {
		FragmentActivity activity = adapter.page.getActivity();
		adapter.page.getActivity();
		ClipboardManager clipboardManager = (ClipboardManager) activity
				.getSystemService("clipboard");
		clipboardManager.setText(holder.qqView.getText()
				.toString());
		LoginUiHelper.showToast(adapter.page.getActivity(), "激活码已复制到剪切板");
	}
}
