package com.selrovan.usersdk;

/**
 * Public single-method callback with no arguments and no result.
 */
public interface OnRefreshListener {
    public void onRefresh();
}
