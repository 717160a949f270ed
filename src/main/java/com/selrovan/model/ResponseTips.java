/*
 * Plain holder for a parsed tips response, combining one tip's identity, title, source and
 * timestamps with paging fields and raw org.json arrays for tags, categories, recommendations and
 * the tip list.
 */
package com.selrovan.model;

import org.json.JSONArray;

public class ResponseTips {
	public String tipId ;
	/**
	 * 秘籍ID
	 */
	public String app_tips_id ;
	/**
	 * 秘籍名称
	 */
	public String title ;
	
	public String name ;
	/**
	 * 来源网站
	 */
	public String srcSite ;
	
	public int total ;
	public int totalPage ;
	
	public long createAt ;
	
	public long updateAt ;
	
	public long publishTime ;
	
	/**
	 * Defaults to -1 rather than 0, so an unset tag can be told apart from tag 0.
	 */
	public int tag = -1;
	
	public boolean hot ;
	
	public JSONArray tags ;
	
	public JSONArray categories ;
	
	public JSONArray recommendList;
	
	public int offset ;
	
	public int size ;
	public JSONArray tipslist ;
	
	public String guideHtml ;
	
	public String packageName ;
	
	public boolean hasData ;
}
