package com.telmevia.sdk;

/**
 * 初始化回调
 *
 */
public interface InitCallback {
	
	//初始化完成
	public void onFinish();
	//初始化错误
	public void onError(String msg);

}
