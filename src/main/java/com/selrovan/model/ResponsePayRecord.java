/*
 * Plain holder for one page of a payment-record response, with a factory for a fallback value.
 */
package com.selrovan.model;

import java.util.List;

public class ResponsePayRecord {

	public int successState ;
	public int total ;
	public int limit ;
	public List list ;
	public String msg ;
	
	/**
	 * Each call builds a fresh instance with successState 1, a network-error message, total and
	 * limit of -1 and a null list, so callers must null-check list before iterating.
	 */
	public static ResponsePayRecord getDefaultRPR() {
		ResponsePayRecord rpr = new ResponsePayRecord();
		rpr.successState = 1;
		rpr.msg = "网络错误";
		rpr.total = -1 ;
		rpr.limit = -1 ;
		rpr.list = null ;
		return rpr ;
	}
}
