/*
 * Shows a single-button message with an optional title, filled from a DialogText when onCreate
 * runs, and forwards the button tap to a NormalDialogFragment.DialogListener. The text, title
 * visibility and listener are all read at creation time, so setDialogText and setTitleVisible must
 * be called before the first show.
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
 * 信息确定弹窗
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private DialogText dialogText;
    private boolean titleVisible = true;

    private TextView titleView;
    private TextView bodyView;
    private Button positiveButton;

    private NormalDialogFragment.DialogListener listener;

    /**
     * Leaves dialogText unset, so setDialogText has to be called before show; cancelling is off.
     */
    public MessageDialog(Context context) {
        super(context, R.style.dialogNormal);
        this.context = context;
        setCancelable(false);
    }

    public MessageDialog(Context context, DialogText dialogText, boolean cancelable) {
        super(context, R.style.dialogNormal);
        this.context = context;
        setCancelable(cancelable);
        this.dialogText = dialogText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure);
        titleView = (TextView) findViewById(R.id.id_dialog_sure_title);
        bodyView = (TextView) findViewById(R.id.id_dialog_sure_body);
        positiveButton = (Button) findViewById(R.id.id_dialog_sure_positive);
        positiveButton.setOnClickListener(this);
        bindData();
    }

    public void setDialogText(DialogText dialogText){
        this.dialogText = dialogText;
    }

    /**
     * The title text is set even when the title is hidden; GONE takes the title's space out of the
     * layout instead of leaving a blank gap.
     */
    private void bindData() {
        titleView.setText(dialogText.getTitle());
        bodyView.setText(dialogText.getBody());
        positiveButton.setText(dialogText.getPositive());
        if(titleVisible){
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Read only in bindData during onCreate, so calling this after the dialog has been created
     * does not change the dialog.
     */
    public void setTitleVisible(boolean visible){
        this.titleVisible = visible;
    }

    public void setListener(NormalDialogFragment.DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the button does nothing and the dialog stays open.
        switch (v.getId()){
            case R.id.id_dialog_sure_positive:
                if (listener != null){
                    listener.onPositive();
                    dismiss();
                }
                break;
        }
    }
}
