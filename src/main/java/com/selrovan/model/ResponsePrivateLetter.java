/*
 * Plain holder for a parsed private-letter response: status, mid, a has-data flag, message,
 * sub-link, subtitle and content.
 */
package com.selrovan.model;

public class ResponsePrivateLetter {
	public int status ;
	public long mid ;
	public boolean hasData ;
	public String message ;
	public String sublink ;
	public String subtitle ;
	public String content ;
}
