/*
 * Callback for a payment-record query: success delivers an untyped list with a total count, and
 * both failure paths deliver a message.
 */
package com.selrovan.model;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface GetPayRecordStep {
	public void doWhenSuccess(List list, int total);
	public void doWhenFailed(String msg);
	public void doWhenNetFailed(String msg);
}
