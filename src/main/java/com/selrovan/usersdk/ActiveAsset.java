/*
 * Plain holder for one activity entry, with its code, counts, channel, grant and time fields.
 * toString returns only grantUserId as text, so an entry with grantUserId 42 prints "42".
 */
package com.selrovan.usersdk;

public class ActiveAsset {

	public String icon;
	public int status;
	public int actType;
	public long id;

	public String packageName;
	public String title;
	public long createTime;
	public long codeId;
	public String grantchannel;
	public long lastModifiedTime;
	public int leftCount;
	public String content;
	public long grantUserId;
	public long endTime;
	public long grantTime;
	public String code;
	public long startTime;
	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(grantUserId);
		return sb.toString();
	}

	
}
