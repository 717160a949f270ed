/*
 * Result of a balance query; getDefalt builds a fallback with successState 0, balance 0 and a
 * no-data message.
 */
package com.selrovan.usersdk;

public class BalanceModel {

	public double balance ;
	public int successState ;
	public String msg ;
	
	public static BalanceModel getDefalt() {
		BalanceModel model = new BalanceModel() ;
		model.successState = 0 ;
		model.msg = "没有返回数据";
		model.balance = 0;
		return model ;
	}
}
