package com.selrovan.usersdk;

/**
 * 用户信息接口返回结果
 */
final class UserInfoResult {
	
	/** 返回结果状态 */
	public int status;
	
	/** 返回提示消息 */
	public String message;
	
	/** 用户票据 */
	public String ticket;
	
	/** 过期时间 */
	public long expireTime;
	
	/** 登录类型 */
	public int type;
	
	/** 是否绑定手机号码 */
	public boolean isBound;
	
	/** 手机号码 */
	public String phone;
	
	/** 用户昵称 */
	public String nickName;
	
	/** 登录名称 */
	public String userName;
	
	/** 重试次数 */
	public int retryCount;
	
}
