/*
 * Callback for an authorized login: a Bundle of values on completion, a message on error or
 * exception, or a cancellation.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

public interface AuthLoginListener {
	void onComplete(Bundle values);

	void onError(String e);

	void onException(String e);

	void onCancel();

}
