/*
 * Lets the user pick a purchase quantity for a cart item, bounded by the item's stock and its
 * maximum purchase limit, and hands the result to a NumberChangeListener. onCreate finds the
 * views, bindData reads the current number, stock and limit from the CartGoodsBean inside the
 * DialogText, and the keyboard is opened after a short delay. The count field is kept in step from
 * three places: the minus and plus buttons, and a TextWatcher that clamps typed values. Confirm
 * validates the typed text and reports it, and dismiss always hides the keyboard first.
 */
package com.galravik.xfuli.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.CartGoodsBean;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 编辑数量的弹窗
 *
 */
public class NumberEditDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private DialogText dialogText;

    private boolean boldPositive = false;
    private boolean boldNegative = false;
    private boolean dismissOnPositive = true;

    private TextView titleView;
    private Button negativeButton;
    private Button positiveButton;
    private TextView lessButton;
    private EditText countEdit;
    private TextView addButton;

    /**
     * Current quantity, stock and purchase limit; bindData replaces these defaults of 1 with the
     * string values parsed from the goods bean.
     */
    private int count = 1;
    private int stock = 1;
    private int maxLimit = 1;

    private CartGoodsBean goods;
    private NumberChangeListener numberChangeListener;

    public NumberEditDialog(Context context, DialogText dialogText) {
        super(context, R.style.textDialog);
        this.context = context;
        this.dialogText = dialogText;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bug_count);
        titleView = (TextView) findViewById(R.id.id_dialog_title);
        negativeButton = (Button) findViewById(R.id.id_dialog_negative);
        positiveButton = (Button) findViewById(R.id.id_dialog_positive);
        lessButton = (TextView) findViewById(R.id.tv_by_count_less);
        countEdit = (EditText) findViewById(R.id.ed_by_count);
        addButton = (TextView) findViewById(R.id.tv_by_count_add);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        lessButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        setCancelable(true);

        // Runs before the TextWatcher is added, so setting the initial count does not pass through
        // the clamping logic.
        bindData();

        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String countStr = s.toString();
                if(!TextUtils.isEmpty(countStr)){
                    int num = Integer.parseInt(countStr);
                    // In this watcher a maxLimit of 999 means no limit. Example: stock 5, limit 3
                    // and a typed 7 give min(5, 3) = 3; with a stock of 0 the count falls back to
                    // 1.
                    if(num > stock || (maxLimit != 999 && num > maxLimit)){
                        if(maxLimit == 999){
                            if(stock > 0){
                                NumberEditDialog.this.count = stock;
                            } else {
                                NumberEditDialog.this.count = 1;
                            }
                        } else {
                            if(stock > 0){
                                NumberEditDialog.this.count = stock > maxLimit ? maxLimit : stock;
                            } else {
                                NumberEditDialog.this.count = 1;
                            }
                        }
                        // Rewriting the text calls this watcher again; with a positive stock the
                        // new value is within bounds, so the second pass only stores it.
                        countEdit.setText(NumberEditDialog.this.count + "");
                        ToastUtils.showShortToast("库存不足");
                    } else {
                        NumberEditDialog.this.count = num;
                    }
                    // Keeps the cursor at the end after the text has been replaced.
                    countEdit.setSelection(countEdit.getText().toString().trim().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //触发弹出软键盘
        showKeyboard(countEdit, true, 200);
    }

    private void bindData() {
        titleView.setText(dialogText.getTitle());
        // The DialogText object must be a CartGoodsBean whose number, stock and limit strings all
        // parse as integers.
        goods = (CartGoodsBean) dialogText.getObject();
        count = Integer.parseInt(goods.getNumber());
        stock = Integer.parseInt(goods.getGoods_detail().getStock());
        maxLimit = Integer.parseInt(goods.getGoods_detail().getMax_buy_limit());
        countEdit.setText(count + "");
        // Only a count above 1 gives the minus button the #333333 colour here.
        if(count > 1){
            lessButton.setTextColor(Color.parseColor("#333333"));
        }
        countEdit.setSelection(countEdit.getText().toString().length());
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
        switch (v.getId()) {
            case R.id.id_dialog_negative:
                if (numberChangeListener != null) {
                    numberChangeListener.onCancel();
                    dismiss();
                }
                break;
            case R.id.id_dialog_positive: {
                // Checks run in order: empty, exactly 0, then any leading zero such as 05. The
                // listener gets the parsed text, not the count field.
                String countText = countEdit.getText().toString().trim();
                if(countText.equals("")){
                    ToastUtils.showShortToast("请输入购买数量");
                    return;
                }
                if(countText.equals("0")){
                    ToastUtils.showShortToast("输入数量不能为0");
                    return;
                }
                if(countText.startsWith("0")){
                    ToastUtils.showShortToast("输入数量不能以0开头");
                    return;
                }
                // Without a listener, confirm does nothing once validation passes, and the dialog
                // stays open.
                if (numberChangeListener != null) {
                    numberChangeListener.onConfirm(Integer.parseInt(countEdit.getText().toString().trim()));
                    if (dismissOnPositive) {
                        dismiss();
                    }
                }
                break;
            }
            case R.id.tv_by_count_less:
                // At 1 nothing happens. Here a maxLimit of 0 means no limit, and the decremented
                // value is clamped as in the watcher; for example, count 8 with stock 5 and limit
                // 0 becomes 7 and then 5.
                if(!(count == 1)){
                    count = count - 1;
                    if(count > stock || (maxLimit != 0 && count > maxLimit)){
                        if(maxLimit == 0){
                            if(stock > 0){
                                count = stock;
                            }else{
                                count = 1;
                            }
                        } else {
                            if(stock > 0 ){
                                count = stock > maxLimit ? maxLimit : stock;
                            }else{
                                count = 1;
                            }
                        }
                    }
                    countEdit.setText(count + "");
                    // #aaaaaa marks the minus button at the floor of 1; any higher count uses
                    // #333333.
                    if(count == 1){
                        lessButton.setTextColor(Color.parseColor("#aaaaaa"));
                    }else{
                        lessButton.setTextColor(Color.parseColor("#333333"));
                    }
                }
                break;
            case R.id.tv_by_count_add:
                // Adding stops at the stock, at the limit, or when the count is already above a
                // non-zero limit; for example, stock 10, limit 3 and count 3 show the toast.
                if(!(count == stock || count == maxLimit ||(maxLimit != 0 && count > maxLimit))){
                    count = count + 1;
                    countEdit.setText(count+"");
                    lessButton.setTextColor(Color.parseColor("#333333"));
                }else{
                    ToastUtils.showShortToast("超过最大购买数量");
                }
                break;
        }
    }

    public EditText getCountEdit() {
        return countEdit;
    }

    public void setNumberChangeListener(NumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard with the edit field's window token before the window goes away; the
        // cancel and confirm paths both pass through here.
        hideKeyboard(countEdit);
        super.dismiss();
    }

    /**
     * With delay set, the request runs on a Timer thread after delayTime ms, giving the dialog
     * window time to appear; without it, the request is made at once.
     */
    private void showKeyboard(final EditText editText, boolean delay, int delayTime) {
        if (delay) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(editText, 0);
                    }
                }
            }, delayTime);
        } else {
            ((InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, 0);
        }

    }

    private void hideKeyboard(EditText editText) {
        ((InputMethodManager)context.
                getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * onCancel comes from the negative button; onConfirm receives the validated positive number.
     */
    public interface NumberChangeListener {
        void onCancel();

        void onConfirm(int count);
    }
}
