/*
 * Timer task for automatic ticket login that acts only while the ticket-login continue tag is set.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;


import java.util.TimerTask;

final class TicketLoginTask extends TimerTask
{
    private final String ticket;
    private YYHLoginActivity activity;

    TicketLoginTask(YYHLoginActivity activity, String ticket)
    {
        this.activity = activity;
        this.ticket = ticket;
    }

    @Override
    public final void run()
    {
        if (GlobalUtil.getTicketLoginContinueTag())
        {
            String tk = this.ticket;
            String savedTicket = AccountStore.getLastTicket();
            // A non-empty last saved ticket wins over the constructor's ticket. For example, a
            // constructor ticket "a" with a saved ticket "b" sends "b".
            if (!TextUtils.isEmpty(savedTicket))
            	tk = savedTicket;
            UserSdkManager.getInstance(this.activity, UserSdkManager.loginCallback).requestChangeUser(tk, "", null);
        }
    }
}
