package com.selrovan.usersdk;

public interface YYHAccountAccountFragment$OnAccountCallback {
	
	public abstract void onFinish();

	public abstract void onUpdate();

	
}
