/*
 * Submit handler for a WidgetYYHCommitDialog: the action type picks which validation runs on the
 * builder's mPasswordLayout. Only when that check passes does it collect the layout's params
 * Bundle and hand it, with the clicked view, to the builder's submitListener.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 提交按钮回调
 *
 */
final class CommitButtonListener implements OnClickListener {

	private final int actionType;
	private WidgetYYHCommitDialog.Builder builder;
	
	CommitButtonListener(WidgetYYHCommitDialog.Builder builder, int type) {
		this.builder = builder;
		this.actionType = type;
	}
	
	public void onClick(View v) {
		// 按对话框类型校验输入，校验不通过时不提交
		if (actionType == 7) {
			if (!builder.mPasswordLayout.checkVerifyOldPhoneParams()) {
                return;
            }
		} else if (actionType == 4) {
			if (!builder.mPasswordLayout.checkReBindingParams()) {
                return;
            }
		} else if (actionType == 3) {
			if (!builder.mPasswordLayout.checkBindingParams()) {
                return;
            }
		} else if (actionType == 5) {
			if (!builder.mPasswordLayout.checkChangePwdParams()) {
				return;
			}
		}
		// Types other than 3, 4, 5 and 7 skip validation and submit directly.
		Bundle params = builder.mPasswordLayout.getParams();
		
		builder.submitListener.onClick(v, params);
	}

}
