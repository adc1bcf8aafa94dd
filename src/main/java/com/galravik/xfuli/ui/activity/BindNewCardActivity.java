/*
 * Screen for binding a new card by card number and password. Two text watchers enable the bind
 * button only while both trimmed fields are non-empty. A tap on the button or IME send on the
 * password field runs bindCard, which calls BankCardPresenter and shows the loading dialog.
 * showResult and showError close the dialog. On success an EventBus event is posted, RESULT_OK is
 * set and the screen finishes.
 */
package com.galravik.xfuli.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BankCardPresenter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.ui.activity.contract.BaseResultView;
import com.galravik.xfuli.ui.fragment.CardListFragment;
import com.galravik.xfuli.utils.ToastUtils;

public class BindNewCardActivity extends BaseActivity implements TextView.OnEditorActionListener, BaseResultView {
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * The same instance that createPresenter hands to BaseActivity, kept with its concrete type so
     * that bindBankCard can be called.
     */
    private BankCardPresenter bindPresenter;


    @Override
    protected BasePresenter createPresenter() {
        return createBindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_new_card;
    }

    protected BankCardPresenter createBindPresenter() {
        // BaseActivity calls this once from onCreate, so the field is set before any click can
        // reach bindCard.
        bindPresenter = new BankCardPresenter();
        return bindPresenter;
    }

    @Override
    protected void initViews() {
        titleName.setText("绑定新卡");
        // ButterKnife's click binding made the button clickable. This keeps it disabled until both
        // fields have text.
        tvBind.setClickable(false);
        etPassword.setOnEditorActionListener(this);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: a card number of only spaces trims to empty, so the button turns gray
                // and cannot be clicked.
                String num = editable.toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(num) || TextUtils.isEmpty(password)) {
                    tvBind.setBackgroundResource(R.drawable.shape_button_rec_gray);
                    tvBind.setClickable(false);
                } else {
                    tvBind.setBackgroundResource(R.drawable.shape_button_rec_textpink);
                    tvBind.setClickable(true);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the card-number watcher, with the roles swapped, so an edit to
                // either field updates the button.
                String num = etNum.getText().toString().trim();
                String password = editable.toString().trim();
                if (TextUtils.isEmpty(num) || TextUtils.isEmpty(password)) {
                    tvBind.setBackgroundResource(R.drawable.shape_button_rec_gray);
                    tvBind.setClickable(false);
                } else {
                    tvBind.setBackgroundResource(R.drawable.shape_button_rec_textpink);
                    tvBind.setClickable(true);
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_bind:
                bindCard();
                break;
        }
    }

    /**
     * The fields are checked again here because IME send on the password field reaches this method
     * regardless of the button's state.
     */
    private void bindCard() {
        String num = etNum.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showShortToast("请输入卡号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast("请输入密码");
        } else {
            bindPresenter.bindBankCard(num, password);
            // The dialog is cancelable. Cancelling it does not stop the request, and showResult or
            // showError still runs later.
            showDefaultLoading();
        }
    }

    @Override
    public void showResult(BaseBean data) {
        dismissLoading();
        ToastUtils.showShortToast("绑定成功");
        // Posts CARD_REFRESH_STATE on the default EventBus so that subscribers, such as the card
        // list, can reload.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StateBean(CardListFragment.CARD_REFRESH_STATE));
        // Only reaches a caller that started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        // On error the screen stays open with the entered values, so the user can try again.
        dismissLoading();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (textView.getId()) {
            case R.id.et_password:
                // Only the send action on the password field triggers binding. Returning false
                // leaves the IME's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    bindCard();
                }
                break;
        }
        return false;
    }
}
