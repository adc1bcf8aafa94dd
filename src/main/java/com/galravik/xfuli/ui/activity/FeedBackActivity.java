package com.galravik.xfuli.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.utils.ToastUtils;

/**
 * 意见反馈. The server has no feedback endpoint, so the text is only checked and the form closed.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
                if (TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入反馈内容");
                    return;
                }
                hideKeyboard(etFeedback);
                ToastUtils.showShortToast("感谢您的反馈");
                finish();
                break;
        }
    }
}
