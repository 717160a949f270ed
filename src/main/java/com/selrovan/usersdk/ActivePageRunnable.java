/*
 * Starts loading the first page of the activity page's app list unless a load is already running,
 * using the page's loading flag as the guard.
 */
package com.selrovan.usersdk;

/**
 * 开始加载活动的线程
 * 
 * 
 */
final class ActivePageRunnable implements Runnable{

    private FragCenterActivePage page;

    ActivePageRunnable(FragCenterActivePage page){
        this.page = page;
    }

    @Override
    public void run() {
    	// 如果没有正在加载
        if(!page.loading){
        	//加载
            this.page.loading = true;

            // The flag is set before the request, so another run while this one is pending does
            // nothing; this run never clears it.
            AccountController requester = AccountController.init(
            		this.page.getActivity(), 
            		null
            );

            // Page index 0 requests the first page, and the result goes to an
            // ActivePageLoadCallback holding the same page.
            requester.getAppsPage(0, new ActivePageLoadCallback(this.page));
        }
    }
    

}
