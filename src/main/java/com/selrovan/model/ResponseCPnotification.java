/*
 * Plain holder for a parsed notification response: status, nid, a has-data flag, message, title
 * and content.
 */
package com.selrovan.model;

public class ResponseCPnotification {

	public int status ;
	public long nid ;
	public boolean hasData ;
	public String message ;
	public String title ;
	public String content ;
}
