/*
 * Holds one page of activities with its paging bounds. toString joins the main fields with commas
 * but leaves out ongoingCount.
 */
package com.selrovan.model;

import java.util.ArrayList;

public class ResponseActive {
	public int status;
	public String message;
	public int size;
	public int start;
	public int end;
	public ArrayList actives;
	public int ongoingCount;
	
	@Override
	public String toString() {
		return status+","+message+","+size+","+start+","+end+","+actives;
	}
}
