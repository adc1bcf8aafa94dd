/*
 * Sends trimmed, non-empty feedback text through FeedBackPresenter and waits behind a loading
 * dialog. Success shows a thank-you toast and closes the screen. An error dismisses the dialog and
 * shows the server message, leaving the text in place for another try.
 */
package com.galravik.xfuli.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.FeedBackPresenter;
import com.galravik.xfuli.ui.activity.contract.BaseResultView;
import com.galravik.xfuli.utils.ToastUtils;

/**
 * 意见反馈. The text goes to the server; the form closes once the server has taken it.
 */
public class FeedBackActivity extends BaseActivity implements BaseResultView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    /**
     * Kept as its concrete type so the submit branch can call sendFeedback.
     */
    private FeedBackPresenter feedBackPresenter;

    @Override
    protected BasePresenter createPresenter() {
        feedBackPresenter = new FeedBackPresenter();
        return feedBackPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViews() {
        titleName.setText("意见反馈");
    }

    @OnClick({R.id.title_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_submit:
                // Text of only spaces counts as empty and is rejected before any request is made.
                if (TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入反馈内容");
                    return;
                }
                hideKeyboard(etFeedback);
                feedBackPresenter.sendFeedback(etFeedback.getText().toString().trim());
                // The dialog appears after the request starts; showResult and showError both
                // dismiss it.
                showDefaultLoading();
                break;
        }
    }

    @Override
    public void showResult(BaseBean base) {
        dismissLoading();
        ToastUtils.showShortToast("感谢您的反馈");
        finish();
    }

    @Override
    public void showError(int code, String message) {
        dismissLoading();
        ToastUtils.showShortToast(message);
    }
}
