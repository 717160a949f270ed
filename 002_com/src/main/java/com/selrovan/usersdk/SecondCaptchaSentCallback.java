/*
 * Runs after a captcha is requested for the new phone. It starts the page's second countdown by
 * posting message 2 one second ahead, then shows a voice-call or SMS toast depending on isVoice.
 */
package com.selrovan.usersdk;

final class SecondCaptchaSentCallback implements Refreshable {
	private FragCenterFirstPage page;
	
	private final boolean isVoice;

	SecondCaptchaSentCallback(FragCenterFirstPage page,boolean isVoice) {
		this.page = page;
		this.isVoice = isVoice;
	}

	@Override
	public final void refresh() {
		page.handler.sendEmptyMessageDelayed(2, 1000L);
		if(isVoice){
			GlobalUtil.showToast(page.accountCenter, "正在拨号中，请注意接听电话");
		}else{
			GlobalUtil.showToast(page.accountCenter, "验证码已发送至手机");
		}
	}
}
