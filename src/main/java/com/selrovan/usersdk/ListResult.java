/*
 * Paged list reply holding status, message, page size, totals and a raw items list.
 */
package com.selrovan.usersdk;

import java.util.ArrayList;

/**
 * 列表结果封装
 */
final class ListResult {
	/**
	 * 接口返回结果
	 */
	public int status;

	/**
	 * 错误信息
	 */
	public String message;

	/**
	 * 每页数据量
	 */
	public int size;

	/**
	 * 总数量
	 */
	public int totalCount;

	/**
	 * 总页数
	 */
	public int pageCount;

	/**
	 * 对象列表
	 */
	@SuppressWarnings("rawtypes")
	public ArrayList items;

	/**
	 * Joins the six fields with commas in declaration order; a null message or null items prints
	 * as "null".
	 */
	@Override
	public String toString() {
		return new StringBuilder()
		.append(status).append(",")
		.append(message).append(",")
		.append(size).append(",")
		.append(totalCount).append(",")
		.append(pageCount).append(",")
		.append(items).toString();
	}

}
