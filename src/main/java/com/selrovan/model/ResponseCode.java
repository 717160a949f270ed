/*
 * Holds a code-grant response. status and resultId start at -1 so an unset value differs from 0.
 */
package com.selrovan.model;

public class ResponseCode {

	
	public int status = -1;
	public String message;
	public int resultId = -1;
	public long activityId;
	public long grantUserId;
	public long grantTime;
	public String grantchannel;
	public String getMsg;
	public long codeId;
	public String code;
}
