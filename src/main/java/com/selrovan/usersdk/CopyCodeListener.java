/*
 * Copies the code text shown in a row to the clipboard through the legacy
 * android.text.ClipboardManager, then confirms with a toast.
 */
package com.selrovan.usersdk;

import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

final class CopyCodeListener implements OnClickListener {

	private final ViewHolder2 holder;

	private ActiveListAdapter adapter;

	CopyCodeListener(ActiveListAdapter activelistadapter, ViewHolder2 userholder) {
		this.adapter = activelistadapter;
		this.holder = userholder;
	}

	@Override
	public final void onClick(View view) {
		ClipboardManager clipboardmanager = (ClipboardManager) adapter.page
				.getActivity().getSystemService("clipboard");
		String s = holder.codeView.getText().toString();
		clipboardmanager.setText(s);
		GlobalUtil.showToast(adapter.page.getActivity(), "激活码已复制到剪切板");
	}
}
