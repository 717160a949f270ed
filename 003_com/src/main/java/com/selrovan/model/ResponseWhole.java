/*
 * Plain data holder for one response: a status code, a message and the fields of a user account.
 * It has no logic.
 */
package com.selrovan.model;

public class ResponseWhole {
	public int status;
	public String message;
	public Integer user_id;
	public String user_name;
	public String ticket;
	public String password;
	public Boolean actived;
	public String nick_name;
	public String account_type;
	public String avatar_url;
	public String state;
	public String qq;
	public String email;
	public String phone;
}
