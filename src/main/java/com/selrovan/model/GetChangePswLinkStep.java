package com.selrovan.model;

/**
 * Called once the reset-password link has been mailed.
 */
public interface GetChangePswLinkStep {

	public void doSuccess();
}
