/*
 * Runs the same confirmation flow as ConfirmDialog, but with a layout that has no title: the body
 * and button labels come from the DialogText, and button taps go to a
 * NormalDialogFragment.DialogListener. The text is bound once in onCreate, so the DialogText and
 * the listener must be in place before the first show.
 */
package com.galravik.xfuli.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.DialogText;

/**
 * 信息确认弹窗（没有title的弹窗）
 */
public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    private Context context;
    private DialogText dialogText;

    private boolean dismissOnPositive = true;

    private TextView bodyView;
    private Button negativeButton;
    private Button positiveButton;

    private NormalDialogFragment.DialogListener listener;

    /**
     * With this constructor the user cannot cancel the dialog; it closes through its buttons.
     */
    public ConfirmDialog2(Context context, DialogText dialogText) {
        super(context, R.style.textDialog);
        this.context = context;
        this.dialogText = dialogText;
        setCancelable(false);
    }

    /**
     * Applies one flag to both back-key cancel and touch-outside cancel; unlike ConfirmDialog,
     * onCreate does not reset this choice.
     */
    public ConfirmDialog2(Context context, DialogText dialogText, boolean cancelable) {
        super(context, R.style.textDialog);
        this.context = context;
        this.dialogText = dialogText;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_no_title);
        bodyView = (TextView) findViewById(R.id.id_dialog_body);
        negativeButton = (Button) findViewById(R.id.id_dialog_negative);
        positiveButton = (Button) findViewById(R.id.id_dialog_positive);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        bindData();
    }

    private void bindData() {
        bodyView.setText(dialogText.getBody());
        negativeButton.setText(dialogText.getNegative());
        positiveButton.setText(dialogText.getPositive());
    }

    @Override
    public void onClick(View v) {
        // A tap with no listener set leaves the dialog open. Negative always dismisses after
        // onNegative; positive dismisses after onPositive only while dismissOnPositive is true, as
        // it is by default.
        switch (v.getId()) {
            case R.id.id_dialog_negative:
                if (listener != null) {
                    listener.onNegative();
                    dismiss();
                }
                break;
            case R.id.id_dialog_positive:
                if (listener != null) {
                    listener.onPositive();
                    if (dismissOnPositive) {
                        dismiss();
                    }
                }
                break;
        }
    }

    public void setListener(NormalDialogFragment.DialogListener listener) {
        this.listener = listener;
    }

    /**
     * setDialogListener and setOnButtonClickListener are aliases for setListener and share its one
     * listener field.
     */
    public void setDialogListener(NormalDialogFragment.DialogListener listener) { setListener(listener); }

    public void setOnButtonClickListener(NormalDialogFragment.DialogListener listener) { setListener(listener); }
}
