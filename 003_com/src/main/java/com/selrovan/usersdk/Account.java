/*
 * Holds one user's account fields and converts the stored subset to and from a semicolon-separated
 * string.
 */
package com.selrovan.usersdk;

public class Account {
	public int userId;
	public String userName;
	String password;
	public String accountType;
	public String nickName;
	public String avatarUrl;
	String email;
	public String ticket;
	public String openName;
	String loginWay;
	public String state;
	long loginTime;
	String qq;
	String phone;
	public boolean actived;


	/**
	 * 对比单个账户的信息
	 */
	@Override
	public boolean equals(Object obj) {
		// Accounts are equal when userName, openName and accountType all match. Any other object
		// falls back to Object identity and so compares unequal.
		if (obj instanceof Account) {
			Account account = (Account) obj;
			if (this.userName.equals(account.userName)
					&& openName.equals(account.openName)
					&& accountType.equals(account.accountType)) {
				return true;
			} else {
				return false;
			}
		} else {
			return super.equals(obj);
		}
	}

	static Account fromString(String str) {
		// For example, a;b;p;t;5;7;o;w gives userName a, loginTime 5 and userId 7. Fewer than
		// eight parts returns null.
		String strs[] = str.split(";");
		if (strs.length < 8)
			return null;
		Account account = new Account();
		account.userName = strs[0];
		account.nickName = strs[1];
		account.password = strs[2];
		account.accountType = strs[3];
		// Non-numeric text in part 4 or 5 makes valueOf throw NumberFormatException.
		account.loginTime = Long.valueOf(strs[4]);
		account.userId = Integer.valueOf(strs[5]);
		account.openName = strs[6];
		account.loginWay = strs[7];
		return account;
	}


	 @Override 
	 public String toString() {
	 String separator = ";";
	 StringBuilder builder = new StringBuilder();
	 // Writes ten parts, adding phone and qq after the eight that fromString reads, so fromString
	 // ignores them. Null fields are written as the text null.
	 builder = builder.append(userName).append(separator)
	 .append(nickName).append(separator)
	 .append(password).append(separator)
	 .append(accountType).append(separator)
	 .append(loginTime).append(separator)
	 .append(userId).append(separator)
	 .append(openName).append(separator)
	 .append(loginWay).append(separator)
	 .append(phone).append(separator)
	 .append(qq);
	 return builder.toString();
	 }
}
