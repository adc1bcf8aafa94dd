/*
 * Base screen for the app's activities. onCreate sets the layout, binds views, registers the
 * activity in ActivityStack and attaches the presenter, all before the subclass's initViews runs.
 * onDestroy undoes these steps. The class also owns a single loading dialog, shared by the
 * showLoading variants and dismissLoading, plus small helpers for refresh, focus and the keyboard.
 */
package com.galravik.xfuli.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.ui.activity.contract.ActivityView;
import com.galravik.xfuli.utils.ActivityStack;
import com.galravik.xfuli.utils.StatusBarUtils;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements ActivityView {

    // 界面的抽象和继承
    private Dialog loadingDialog;
    /**
     * Built once in onCreate by createPresenter, which may return null; every use here checks for
     * null first.
     */
    private T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because the binding looks up its views
        // in the content view.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this);
        // The activity is registered under its class name, which is the same key onDestroy uses to
        // remove it.
        ActivityStack.putActivity(this, this.getClass().getName());
        // The presenter gets its view before initViews runs, so a subclass can use it inside
        // initViews.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setView(this);
        }
        initViews();


    }

    private void showDialog(Context context, View view, boolean cancelable) {
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // HOME and SEARCH presses are swallowed while the dialog is shown, and every other
                // key falls through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_HOME
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else
                    return false; // 默认返回 false
            }
        };

        // An earlier dialog is dismissed before loadingDialog is replaced, so none is left on
        // screen out of dismissLoading's reach.
        dismissLoading();
        loadingDialog = new AlertDialog.Builder(context, R.style.textDialog).create();
        loadingDialog.setOnKeyListener(keyListener);
        loadingDialog.setCancelable(cancelable); // 是否可以取消
        // show() runs before setContentView because AlertDialog installs its own layout when it is
        // first shown. A view set earlier would be replaced.
        loadingDialog.show();
        loadingDialog.setContentView(view);
    }

    public void showLoadingDialog(String content, boolean cancelable) {
        // The layout is inflated with no parent, and the dialog itself is built with this activity
        // as its context.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View v = inflater.inflate(R.layout.loading_process_dialog_anim, null);
        TextView tvContent = v.findViewById(R.id.loading_text);
        tvContent.setText(content);
        showDialog(this, v, cancelable);
    }
    public void showDefaultLoading() {
        showLoadingDialog(getString(R.string.load_ing), true);
    }

    public void showLoading(boolean cancelable) {
        showLoadingDialog(getString(R.string.load_ing), cancelable);
    }

    /**
     * Does nothing when no dialog has been created yet or the current one is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    protected abstract T createPresenter();

    protected abstract void initViews();

    public abstract int getLayoutId();

    public void finishRefreshing(SmartRefreshLayout srl) {
        if (srl.isRefreshing()) {
            // The argument is a delay in milliseconds before the refresh indicator closes.
            srl.finishRefresh(100);
        }
    }

    /**
     * 输入框获取焦点弹出键盘
     * @param editText
     */
    public void requestEditFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The window's soft-input mode is changed, so the keyboard also stays requested for this
        // window afterwards.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * 关闭键盘事件
     */
    public void hideKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this.getClass().getName());
        StatusBarUtils.resetStatusBar(this);
        // Cancels the OkGo requests whose tag is this activity, so their callbacks do not reach a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called in pairs for each
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
