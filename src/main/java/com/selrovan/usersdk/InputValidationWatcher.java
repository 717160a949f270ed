/*
 * Enables a button only while its input and a paired input are both valid. After each edit the
 * watcher checks its own input by type and stores the Boolean result as that input's tag. Before
 * each edit it reads the partner input's tag. When two watchers each name the other's input as
 * target, they share state through these tags. With no target input, only the watcher's own input
 * counts.
 */
package com.selrovan.usersdk;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class InputValidationWatcher implements TextWatcher {
    private TextView button;
    private EditText sourceInput;
    private EditText targetInput;
    private int type;
    private boolean initiallyEnabled;
    private int enabledBackground;
    private int disabledBackground;

    public InputValidationWatcher(TextView button, EditText editText1, EditText editText2, int type) {
        this(button, editText1, editText2, type,
                Res.getResourceId("drawable", "yyh_button_slector_register_cell"),
                Res.getResourceId("drawable", "yyh_button_register_unclickable"));
    }

    /**
     * The first four assignments are overwritten below, so the drawables passed in take effect.
     */
    public InputValidationWatcher(TextView button, EditText editText1, EditText editText2, int type,
                                  int enabledBackground, int disabledBackground) {
        this.initiallyEnabled = false;
        this.type = 0;
        this.enabledBackground = Res.getResourceId("drawable", "yyh_button_slector_register_cell");
        this.disabledBackground = Res.getResourceId("drawable", "yyh_button_register_unclickable");
        this.button = button;
        this.sourceInput = editText1;
        this.targetInput = editText2;
        this.type = type;
        this.enabledBackground = enabledBackground;
        this.disabledBackground = disabledBackground;
    }


    /**
     * Runs before afterTextChanged on each edit, so initiallyEnabled holds the partner's validity
     * at that moment. An untagged partner counts as invalid, and any tag present must be a
     * Boolean.
     */
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        this.initiallyEnabled = false;
        if (this.targetInput == null) {
            this.initiallyEnabled = true;
            return;
        }
        Object obj = this.targetInput.getTag();
        if (obj != null) {
            this.initiallyEnabled = ((Boolean) obj).booleanValue();
        }
    }


    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }


    public final void afterTextChanged(Editable paramEditable) {
        boolean flag;
        // Type 0 and any unknown type need non-empty text. Type 1 also needs
        // ToastUtil.isPasswordValid to accept the text. Type 2 needs exactly 11 characters, so 10
        // or 12 fail.
        switch (this.type) {
            case 0:
                flag = !TextUtils.isEmpty(paramEditable);
                break;
            case 1:
                flag = paramEditable != null && !paramEditable.equals("") && ToastUtil.isPasswordValid(paramEditable.toString());
                break;
            case 2:
                flag = (TextUtils.isEmpty(paramEditable) || paramEditable.length() != 11) ? false : true;
                break;
            default:
                flag = !TextUtils.isEmpty(paramEditable);
                break;
        }
        // Stored even when the button ends up disabled, so the partner sees this input's state on
        // its next edit.
        this.sourceInput.setTag(Boolean.valueOf(flag));
        if (this.initiallyEnabled && flag) {
            this.button.setEnabled(true);
            this.button.setBackgroundResource(this.enabledBackground);
            return;
        }
        this.button.setEnabled(false);
        this.button.setBackgroundResource(this.disabledBackground);
    }
}
