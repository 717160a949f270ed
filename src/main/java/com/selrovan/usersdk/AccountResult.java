/*
 * Parsed account query reply; status defaults to -1, distinct from the success value 0.
 */
package com.selrovan.usersdk;

/**
 * 用户账户查询结果
 */
final class AccountResult {
	public int status = -1;
	public String message;
	public Account account;
}
