/*
 * A DialogFragment form of the two-button confirmation, shown through the support FragmentManager.
 * show() builds a fresh fragment, packs the DialogText into a Serializable Extras inside the
 * arguments Bundle, and sets the listener and the dismiss flag directly on that new instance. The
 * lifecycle then runs in order: onCreate reads the text from the arguments, onCreateView inflates
 * and finds the views, onStart writes the text and bold styles, and onResume attaches the click
 * handlers and turns cancelling off. Button taps are reported through DialogListener.
 */
package com.galravik.xfuli.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.Extras;
import com.galravik.xfuli.utils.LogUtils;

/**
 * app中常用dialog
 */
public class NormalDialogFragment extends DialogFragment implements View.OnClickListener{
    private DialogText dialogText;

    /**
     * These flags are read in fillViews on each onStart, so they only count when set on the
     * instance that is actually shown.
     */
    private boolean boldPositive = false; //是否突出显示
    private boolean boldNegative = false; //是否突出显示
    private boolean dismissOnPositive = true; //点击确定后是否关闭窗口

    private TextView titleView;
    private TextView bodyView;
    private Button negativeButton;
    private Button positiveButton;

    private DialogListener listener;

    private static NormalDialogFragment createInstance() {
        return new NormalDialogFragment();
    }

    /**
     * Used when there are no arguments; otherwise onCreate replaces it with the text from the
     * arguments.
     */
    public void setDialogText(DialogText dialogText){
        this.dialogText = dialogText;
    }

    /**
     * 显示对话框
     * @param activity
     * @param dialogText
     * @param listener
     */
    public void show(FragmentActivity activity, DialogText dialogText, DialogListener listener) {
        // The fragment this is called on is not itself shown, and its own fields (bold flags,
        // dismissOnPositive, dialogText) are not copied to the new one. Only the text travels in
        // the arguments; the listener is a plain field on the new fragment.
        Extras extras = new Extras();
        extras.setDialogText(dialogText);
        Bundle args = new Bundle();
        args.putSerializable("fuli_extras", extras);

        NormalDialogFragment dialogFragment = createInstance();
        dialogFragment.setArguments(args);
        dialogFragment.setListener(listener);
        dialogFragment.show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * 显示对话框
     * @param activity
     * @param dialogText
     * @param listener
     * @param dismissOnPositive 是否再点击确定后关闭窗口
     */
    public void show(FragmentActivity activity, DialogText dialogText, DialogListener listener, boolean dismissOnPositive) {
        Extras extras = new Extras();
        extras.setDialogText(dialogText);
        Bundle args = new Bundle();
        args.putSerializable("fuli_extras", extras);

        NormalDialogFragment dialogFragment = createInstance();
        // Set straight on the field before show, because this flag is not part of the arguments.
        dialogFragment.dismissOnPositive = dismissOnPositive;
        dialogFragment.setArguments(args);
        dialogFragment.setListener(listener);
        dialogFragment.show(activity.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A null Bundle only logs; dialogText then keeps whatever setDialogText gave it, and
        // fillViews needs it to be non-null.
        if (args == null){
            LogUtils.d("hehe", "调用弹窗时，未设置DialogText");
        } else {
            dialogText = ((Extras) args.getSerializable("fuli_extras")).getDialogText();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog builds the Dialog; otherwise the theme
        // is not applied to it.
        setStyle(STYLE_NORMAL, R.style.dialogNormal);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_normal, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts, so the text and bold styles are written again after
        // the user returns to the screen.
        fillViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners and the non-cancelable state are applied on every resume; setting the same
        // listener again simply replaces it.
        bindListeners();
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.id_dialog_title);
        bodyView = (TextView) rootView.findViewById(R.id.id_dialog_body);
        negativeButton = (Button) rootView.findViewById(R.id.id_dialog_negative);
        positiveButton = (Button) rootView.findViewById(R.id.id_dialog_positive);
    }

    public void setPositiveBold(){
        boldPositive = true;
    }

    public void setNegativeBold(){
        boldNegative = true;
    }

    private void fillViews() {
        titleView.setText(dialogText.getTitle());
        bodyView.setText(dialogText.getBody());
        negativeButton.setText(dialogText.getNegative());
        if(boldNegative){
            negativeButton.getPaint().setFakeBoldText(true);
        }
        positiveButton.setText(dialogText.getPositive());
        if(boldPositive){
            positiveButton.getPaint().setFakeBoldText(true);
        }
    }

    private void bindListeners() {
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        setCancelable(false);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener neither button acts. Negative always dismisses after onNegative;
        // positive dismisses only when dismissOnPositive is true.
        switch (v.getId()){
            case R.id.id_dialog_negative:
                if (listener != null){
                    listener.onNegative();
                    dismiss();
                }
                break;
            case R.id.id_dialog_positive:
                if (listener != null){
                    listener.onPositive();
                    if(dismissOnPositive){
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Callback for the two buttons, also used by the Dialog-based classes in this package.
     */
    public interface DialogListener{
        void onNegative();
        void onPositive();
    }
}
