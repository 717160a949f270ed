/*
 * Each time it is started, this service sends two ticket requests for the current user and routes
 * their replies to MessageUtils. onCreate builds the HTTP service and a MessageServiceHandler
 * around this instance. onStartCommand sends requests 257 and 258 through that handler, and
 * handleMessage later dispatches on the request id. It cannot be bound, since onBind returns null.
 */
package com.selrovan.usersdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.selrovan.usersdk.HttpManager.QueuedRequest;

public class YYHMessageService extends Service {
	
	public static final String ACTION = "com.selrovan.usersdk.YYHMessageService";

	private UserHttpService mHttpService;
    private MessageServiceHandler messageHandler;
	
	@Override
	public IBinder onBind(Intent intent) { return null; }
	
	@Override
	public void onCreate() {
		super.onCreate();
		mHttpService = UserHttpService.getInstance(this);
		messageHandler = new MessageServiceHandler(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.d("YYHMessageService", "message service start..");
		// With no current user, or a user whose ticket is empty, nothing is sent, and the start is
		// still passed to the superclass.
		Account user = AccountManager.getCurrentUser();
		if(user != null){
			String ticket = user.ticket;
			sendGetActivityNotification(ticket);
            sendGetPrivateLetterNotification(ticket);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Sends validateTicket as request 257; the handler passes its reply to
	 * MessageUtils.notifyNewMessage.
	 */
	public void sendGetActivityNotification(String ticketId) {
    	if(!TextUtils.isEmpty(ticketId)){
    		mHttpService.validateTicket(messageHandler, 257, ticketId);
    	}
    }
    /**
     * Sends refreshTicket as request 258; its reply goes to MessageUtils.checkPrivateLetter.
     */
    public void sendGetPrivateLetterNotification(String ticketId) {
    	if(!TextUtils.isEmpty(ticketId)){
    		mHttpService.refreshTicket(messageHandler, 258, ticketId);
    	}
    }

    // Called by the handler; what == 1 carries a finished request
    void handleMessage(Message msg) {
        // A what of 0 or any unknown what is ignored, and a what of 1 with a null obj is also
        // dropped.
        switch (msg.what) {
            case 0:
                return;
            case 1:
                if (msg.obj != null) {
                    QueuedRequest request = (QueuedRequest) msg.obj;
                    String result = (String) request.result;
                    switch (request.requestId) {
                        case 257:
                            MessageUtils.notifyNewMessage(result, false);
                            return;
                        case 258:
                            MessageUtils.checkPrivateLetter(result, false);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
