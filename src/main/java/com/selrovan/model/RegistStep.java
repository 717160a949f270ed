/*
 * Registration hook with a flag saying whether binding is needed and a method to continue the
 * flow.
 */
package com.selrovan.model;

public interface RegistStep {

	public boolean needBind() ;
	public void doNext() ;
}
