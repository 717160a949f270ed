/*
 * Holds one signed-in user's profile and session fields and converts it to and from a single
 * semicolon-separated line. toString writes ten fields in a fixed order, and parseAccount reads
 * back the first eight by the same positions, so the two must change together.
 */
package com.selrovan.usersdk;

public class Account {

	/** 账号 */
	public String userName;

	/** 用户ID */
	public int userId;

	/** 密码 */
	public String password;

	/** 手机号码 */
	public String phone;

	/** 头像地址 */
	public String avatarUrl;

	/** 登录票据 */
	public String ticket;

	String ticketKey;

	/** 令牌 */
	String token;

	/** 昵称 */
	public String nickName;

	/** 帐号类型 */
	public String accountType;

	/** 操作记录时间 */
	long loginTime;

	public String openName;
	
	/** 登录方式 */
	public String loginWay;

	/** 账号是否激活 */
	public boolean actived;

	/** 账号状态码 */
	public String state;

	long lastUpdate;

	String extra;

	@Override
	public boolean equals(Object o) {
		if (o instanceof Account) {
			Account a = (Account) o;

			// 用户名、openName和帐号类型都相等才判定为同一个account
			if (userName.equals(a.userName) && openName.equals(a.openName) && accountType.equals(a.accountType)) {
				return true;
			} else {
				return false;
			}
		}

		// Anything that is not an Account falls back to Object identity comparison.
		return super.equals(o);
	}

	@Override
	public String toString() {
		String delimiter = ";";
		// String.valueOf and append both write a null field as the text null rather than failing.
		// A value containing a semicolon would shift every later position when parsed back. Phone
		// and token, at positions 8 and 9, are written but not read back.
		return new StringBuilder(String.valueOf(userName)).append(delimiter) // 0
				.append(nickName).append(delimiter) // 1
				.append(password).append(delimiter) // 2
				.append(accountType).append(delimiter) // 3
				.append(loginTime).append(delimiter) // 4
				.append(userId).append(delimiter) // 5
				.append(openName).append(delimiter)
				.append(loginWay).append(delimiter)
				.append(phone).append(delimiter)
				.append(token).toString();
	}

	static Account parseAccount(String accountStr) {
		String delimiter = ";";
		String[] fields = accountStr.split(delimiter);
		// Fewer than eight parts means the line cannot be mapped. For example, an empty string
		// splits into one part and yields null.
		if (fields.length < 8) {
			return null;
		}

		int i = 0;
		Account account = new Account();
		account.userName = fields[i++].toString(); // 0
		account.nickName = fields[i++]; // 1
		account.password = fields[i++].toString(); // 2
		account.accountType = fields[i++].toString(); // 3
		// Long.valueOf and Integer.valueOf throw NumberFormatException when position 4 or 5 is not
		// a plain number, for example the text null.
		account.loginTime = Long.valueOf(fields[i++].toString());// 4
		account.userId = Integer.valueOf(fields[i++].toString());// 5
		account.openName = fields[i++].toString();// 6
		account.loginWay = fields[i++].toString();// 7
		return account;
	}
}
