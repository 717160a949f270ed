/*
 * Enables a button only while the watched input, and its linked input if there is one, are both
 * valid. Each watcher stores its own input's validity as a Boolean tag on that input. Before every
 * change it reads the linked input's tag. Pairing two watchers, each naming the other's input as
 * linkedInput, lets an edit in either field update the button.
 */
package com.selrovan.usersdk;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class TextEnableWatcher implements TextWatcher {
    private TextView button;
    private EditText linkedInput;
    private int checkMode = 0;
    private boolean enabledByDefault = false;
    private EditText input;

    private int enabledBackground = Res.getResourceId("drawable", "yyh_button_slector_register_cell");
    private int disabledBackground = Res.getResourceId("drawable", "yyh_button_register_unclickable");

    public TextEnableWatcher(TextView button, EditText input, EditText otherInput, int mode) {
        this(button, input, otherInput, mode, Res.getResourceId("drawable", "yyh_button_slector_register_cell"), Res.getResourceId("drawable", "yyh_button_register_unclickable"));
    }

    public TextEnableWatcher(TextView button, EditText input, EditText otherInput, int mode, int enabled, int disabled) {
        this.button = button;
        this.linkedInput = otherInput;
        this.input = input;
        this.checkMode = mode;
        this.enabledBackground = enabled;
        this.disabledBackground = disabled;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        enabledByDefault = false;
        if (linkedInput == null) {
            enabledByDefault = true;
        } else {
            // A linked input that has never been edited has no tag, so the button stays disabled
            // until that input is edited too.
            Object o = linkedInput.getTag();
            if (o != null) {
                enabledByDefault = (Boolean) o;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean enabled = false;
        // Mode 1 checks password length through GlobalUtil. Mode 2 also rejects whitespace-only
        // text. Any other mode rejects only empty text.
        switch (checkMode) {
            case 1:
                enabled = (s != null && !s.equals("") && GlobalUtil.isPasswordLengthValid(s.toString()));
                break;
            case 2:
                enabled = (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim()));
                break;
            default:
                enabled = (!TextUtils.isEmpty(s));
        }
        // The tag is written before the button update so the partner watcher sees this result on
        // its next edit. For example, a valid password here plus a true tag on the username gives
        // an enabled button with enabledBackground.
        input.setTag(enabled);

        if (enabledByDefault && enabled) {
            button.setEnabled(true);
            button.setBackgroundResource(enabledBackground);
        } else {
            button.setEnabled(false);
            button.setBackgroundResource(disabledBackground);
        }
    }
}
