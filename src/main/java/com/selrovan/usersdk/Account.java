/*
 * Holds a user's profile and session data and converts it to and from a semicolon-separated
 * string. toString writes ten fields in a fixed order, and fromString reads back only the first
 * eight in that same order, so phone and qq do not survive a round trip. equals identifies an
 * account by user name, open name and account type.
 */
package com.selrovan.usersdk;

public class Account {
	/**
	 * 用户名
	 */
	public String userName ;
	/**
	 * 昵称
	 */
	public String nickName ;
	/**
	 * 用户的userId
	 */
	public int userId ;
	
	/**
	 * 密码
	 */
	String password ;
	/**
	 * 第三方账号类型
	 */
	public String accountType ;
	/**
	 * 登录时间
	 */
	long loginTime ;
	long expireTime ;
	/**
	 * 第三方账号的id
	 */
	public String openName ;
	/**
	 * 登录用户后台session key
	 */
	String sessionKey ;
	
	public String ticket ;
	
	public String avatarUrl ;
	
	public boolean actived ;
	
	public String state ;
	
	/**
	 * 绑定手机号
	 */
	String phone ;
	
	/**
	 * 绑定QQ号
	 */
	String qq ;
	
	/**
	 * 帐号备注
	 */
	String remark ;

	String ticketKey;

	long lastUpdate;

	String extra;
	
	/**
	 * Two accounts are equal when userName, openName and accountType all match; each must be
	 * non-null on this instance, or a NullPointerException is thrown. A non-Account argument falls
	 * back to Object identity.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof Account) {
			Account a = (Account)o ;
			if(userName.equals(a.userName) && openName.equals(a.openName)
					&& accountType.equals(a.accountType)) {
				return true ;
			} else {
				return false ;
			}
		} else {
			return super.equals(o) ;
		}
	}
	
	/**
	 * Field order here is the order fromString depends on; null fields are written as the text
	 * "null" and come back as that text.
	 */
	@Override
	public String toString() {
		String seperator = ";" ;
		return new StringBuilder(String.valueOf(userName)).append(seperator).append(nickName).append(seperator)
				.append(password).append(seperator).append(accountType).append(seperator)
				.append(loginTime).append(seperator).append(userId).append(seperator)
				.append(openName).append(seperator).append(sessionKey)
				.append(seperator).append(phone).append(seperator).append(qq).toString() ;
	}
	
	/**
	 * Reads positions 0 to 7 only, e.g. "u;n;p;t;1000;42;o;s" gives userName u, loginTime 1000,
	 * userId 42, sessionKey s. Fewer than eight parts returns null, and String.split drops
	 * trailing empty parts, so an empty sessionKey also yields null. A non-numeric loginTime or
	 * userId throws NumberFormatException.
	 */
	static Account fromString(String str) {
		String[] terms = str.split(";") ;
		if(terms.length < 8) {
			return null ;
		}
		Account account = new Account();
		account.userName = terms[0] ;
		account.nickName = terms[1] ;
		account.password = terms[2];
		account.accountType = terms[3];
		account.loginTime = Long.valueOf(terms[4]);
		account.userId = Integer.valueOf(terms[5]);
		account.openName = terms[6] ;
		account.sessionKey = terms[7] ;
		return account ;
	}
}
