/*
 * Shows a modal two-button confirmation with a title and body taken from a DialogText, and reports
 * the user's choice to a NormalDialogFragment.DialogListener. The views are looked up and filled
 * only in onCreate, so the text and the listener must be supplied before the dialog is first
 * shown. Button taps go through onClick, which calls the listener and then decides whether to
 * dismiss.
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
 * 信息确认弹窗
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private DialogText dialogText;

    private boolean boldPositive = false;
    private boolean boldNegative = false;
    private boolean dismissOnPositive = true;

    private TextView titleView;
    private TextView bodyView;
    private Button negativeButton;
    private Button positiveButton;

    private NormalDialogFragment.DialogListener listener;

    /**
     * Takes the text to display; bindData reads every field of it in onCreate, so it must be
     * non-null by the time the dialog is shown.
     */
    public ConfirmDialog(Context context, DialogText dialogText) {
        super(context, R.style.textDialog);
        this.context = context;
        this.dialogText = dialogText;
        setCancelable(false);
    }

    /**
     * Leaves dialogText unset; the cancelable value holds only until onCreate, which turns
     * cancelling off again.
     */
    public ConfirmDialog(Context context, boolean cancelable) {
        super(context, R.style.textDialog);
        this.context = context;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        titleView = (TextView) findViewById(R.id.id_dialog_title);
        bodyView = (TextView) findViewById(R.id.id_dialog_body);
        negativeButton = (Button) findViewById(R.id.id_dialog_negative);
        positiveButton = (Button) findViewById(R.id.id_dialog_positive);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        // Back-key cancel is switched off here whichever constructor ran, so the user has to
        // answer with one of the two buttons.
        setCancelable(false);

        bindData();
    }

    private void bindData() {
        titleView.setText(dialogText.getTitle());
        bodyView.setText(dialogText.getBody());
        negativeButton.setText(dialogText.getNegative());
        if (boldNegative) {
            negativeButton.getPaint().setFakeBoldText(true);
        }
        positiveButton.setText(dialogText.getPositive());
        if (boldPositive) {
            positiveButton.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener neither button does anything, not even dismiss; after onNegative the
        // dialog always closes, while after onPositive it closes only when dismissOnPositive is
        // true, which is its default.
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
     * This method and the next both store into the same single listener field as setListener, so
     * whichever of the three is called last wins.
     */
    public void setOnButtonClickListener(NormalDialogFragment.DialogListener listener) { setListener(listener); }

    public void setOnDialogClickListener(NormalDialogFragment.DialogListener listener) { setListener(listener); }
}
