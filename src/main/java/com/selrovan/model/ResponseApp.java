/*
 * Holds one page of apps with its paging positions and totals.
 */
package com.selrovan.model;

import java.util.ArrayList;

public class ResponseApp {
	public int status;
	public String message;
	public int nextStart;
	public int start;
	public int size;
	public int totalSize;
	public ArrayList apps;
	
	
}
