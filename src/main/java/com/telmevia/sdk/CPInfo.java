/*
 * Serializable holder for a developer's app, login and payment settings; isVallid reports whether
 * the login-required ones are filled in.
 */
package com.telmevia.sdk;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 开发者基础信息类
 */
public class CPInfo implements Serializable{
	

	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;
	
	/**
	 * Defaults to PORTRAIT (1).
	 */
	public int orientation = 1;
	public String appid ;//开发者id
	public String appkey ;//密钥
	public int loginId ;//游戏渠道ID
	public String loginKey;//游戏登录KEY
	public boolean isFullScreen;
	public boolean needAccount;//是否需要有游戏账号体系
	public String privateKey;//支付私钥
	public String publicKey;//支付公钥
	
	/**
	 * 验证数据
	 * @return 参数是否完整
	 */
	public boolean isVallid(){
		// Only loginId, loginKey, appid and appkey are checked; loginId 0 fails.
		if(loginId > 0 && !TextUtils.isEmpty(loginKey) && !TextUtils.isEmpty(appid) && !TextUtils.isEmpty(appkey)){	
			return true;
		}		
		return false;
	}
}
