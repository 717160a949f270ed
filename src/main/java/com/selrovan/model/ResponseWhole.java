/*
 * Flat holder for a parsed account response that combines status and message with login-ticket and
 * user-profile fields. actived, user_id and role_type are boxed, so they stay null when unset,
 * while status and valid default to 0 and false.
 */
package com.selrovan.model;

public class ResponseWhole {
	public int status ;
	public String message ;
	public String state ;
	public String ticket ;
	public Boolean actived ;
	public String qq ;
	public String nick_name ;
	public String user_name ;
	public String password ;
	public String avatar_url ;
	
	public String phone ;
	public boolean valid ;
	public String account_type ;
	public Integer user_id ;
	public Integer role_type ;
	public String create_time ;
	public String email ;
	
	
}
