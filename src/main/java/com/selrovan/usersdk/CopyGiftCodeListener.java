/*
 * Copies the gift code shown in a gift row to the clipboard and confirms with a toast that names
 * the copied code. GiftAdapter attaches a new instance to each row's copy area on every bind.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

final class CopyGiftCodeListener implements OnClickListener {
	private GiftAdapter adapter;
	private final GiftViewHolder holder;

	CopyGiftCodeListener(GiftAdapter adapter, GiftViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		ClipboardManager cp = (ClipboardManager) adapter.fragment.getActivity()
				.getSystemService(Activity.CLIPBOARD_SERVICE);
		// The code is read from the row's text view at click time, so whatever code the row shows
		// when clicked is what gets copied.
		cp.setText(holder.codeView.getText().toString());
		GlobalUtils.showToast(adapter.fragment.getActivity(), new StringBuilder("已复制礼包码")
				.append(holder.codeView.getText().toString()).append("至粘贴板").toString());
	}
}
