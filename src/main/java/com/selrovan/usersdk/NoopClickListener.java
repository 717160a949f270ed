/*
 * Click listener with an empty onClick; attaching it still makes a view clickable.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class NoopClickListener implements OnClickListener {

    @Override
    public final void onClick(View v) {
        
    }
    
}
