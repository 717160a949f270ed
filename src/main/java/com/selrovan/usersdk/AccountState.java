/*
 * Account state holder whose initializer sets status and errorCode to -1, so unset values differ
 * from 0.
 */
package com.selrovan.usersdk;

final class AccountState {
	public int status;
	public int errorCode;
	public String appKey;
	public String userName;
	public long startTime;
	public long endTime;
	public long duration;
	public long timestamp;
	public String sign;
	public String signature;
	
	{
		status = -1;
		errorCode = -1;
	}
}
