/*
 * A dialog with one password field, a forgot-password link and a close icon. onCreate inflates the
 * layout and wires the views. The listener can be set before or after show, because every callback
 * reads it when it fires. The field's watcher and the link report to the listener, and the close
 * icon dismisses the dialog.
 */
package com.galravik.xfuli.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.galravik.xfuli.R;

/**
 * 输入 6 位数字支付密码，输满 6 位即回调 onPasswordComplete。关闭由调用方决定。
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null. Every place that calls it checks for null first.
     */
    private PayPasswordListener listener;
    private EditText etPassword;

    public PayPasswordDialog(Context context) {
        // The R.style.textDialog theme sets how the window looks.
        super(context, R.style.textDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_password_input);
        etPassword = (EditText) findViewById(R.id.et_pay_password);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.iv_pay_password_close).setOnClickListener(this);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // matches needs the whole text to be exactly six digits, so "12345" and "123456a"
                // never fire. The callback fires again after any later edit that leaves six
                // digits, for example deleting the last digit and retyping it.
                if (password.matches("\\d{6}") && listener != null) {
                    listener.onPasswordComplete(password);
                }
            }
        });
    }

    public void setListener(PayPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The switch on resource ids compiles because this class lives in the app module, where R
        // ids are constants.
        switch (v.getId()) {
            case R.id.tv_forget_password:
                if (listener != null) {
                    listener.onForgetPassword();
                }
                break;
            case R.id.iv_pay_password_close:
                dismiss();
                break;
        }
    }

    public interface PayPasswordListener {
        void onPasswordComplete(String password);

        void onForgetPassword();
    }
}
