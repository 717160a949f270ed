package com.selrovan.usersdk;

/**
 * 第三方授权登录返回结果
 */
final class AuthResult {
	
	/** 返回的结果状态 */
	public int status;
	
	/** 返回的提示消息 */
	public String message;
	
	/** 用户票据 */
	public String ticket;
	
	/** 返回的第三方授权用户ID */
	public String openId;
	
	/** 过期时间 */
	public long expireTime;
	
	/** 登录类型 */
	public int type;
	
	/** 是否为新用户 */
	public boolean isNewUser;
	
	/** 用户昵称 */
	public String nickName;
	
}
