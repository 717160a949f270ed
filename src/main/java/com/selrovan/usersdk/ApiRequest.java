/*
 * Mutable holder for one request, which ApiClient fills and posts to the dispatcher. It carries a
 * type (requestTypeApi 1 or requestTypeLog 3), the URL, parameters, reply Handler and requestId,
 * plus result fields; retry starts at 5.
 */
package com.selrovan.usersdk;

import android.os.Handler;

import java.util.List;

/**
 * 请求的封装
 */
public class ApiRequest {
	
	public static final int requestTypeApi = 1;
	
	public static final int requestTypeLog = 3;
	/**
	 * 请求类型
	 */
	public int requestType;
	
	public List nameValuePairs;
	
	public Handler handler;
	
	/**
	 * handler用于区分消息,是否成功
	 */
	public int requestId;
	
	/**
	 * 错误次数
	 */
	public int retry = 5;
	
	public boolean checkAvailable = true;
	
	/**
	 * response处理结果
	 */
	public Object result;
	
	public int responseHttpCode;
	
	public String logName;
	
	public byte[] logContent;
	
	public int applicationId;
	
	public String packageName;
	
	/**
	 * 请求地址
	 */
	public String url;
}
