/*
 * Result interface with one hook for success and one for failure; CenterSuccessCallback acts only
 * in the success hook.
 */
package com.selrovan.usersdk;

interface ResultCallback {

	public abstract void doWhenSuccess();

	public abstract void doWhenFailed();

}
