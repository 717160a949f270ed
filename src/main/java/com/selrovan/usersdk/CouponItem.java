/*
 * Plain holder for one coupon filled by parseCouponList; toString returns only grantUserId as
 * decimal text.
 */
package com.selrovan.usersdk;

final class CouponItem {
	public int status;
	public long id;
	public String title;
	public String content;
	public long startTime;
	public long endTime;
	public String code;
	public long grantUserId;
	public int actType;
	public int leftCount;

	@Override
	public final String toString() {
		return String.valueOf(this.grantUserId);
	}

}
