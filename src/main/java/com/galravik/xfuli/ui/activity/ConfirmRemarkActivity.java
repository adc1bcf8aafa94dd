/*
 * Lets the user enter an order remark and returns it to the caller. The screen prefills the field
 * from the "remark" extra, shows a live character count, and opens the soft keyboard after a 200
 * ms delay. Save returns the trimmed text under "remark" with RESULT_OK and closes the screen. If
 * that text is empty, save shows a toast and the screen stays open. Back closes the screen without
 * setting a result.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 填写订单备注页面
 */

public class ConfirmRemarkActivity extends BaseActivity {
  @BindView(R.id.title_back) ImageView titleBack;
  @BindView(R.id.title_name) TextView titleName;
  @BindView(R.id.title_right_button) TextView titleRightButton;
  @BindView(R.id.et_remark_edit) EditText etRemarkEdit;
  @BindView(R.id.tv_edit_counts) TextView tvEditCount;
  /**
   * Replaced in initViews by the "remark" extra, which is null when the caller sends none;
   * TextUtils.isEmpty treats null and "" alike.
   */
  private String remarkText = "";
  /**
   * Set in initViews; both keyboard helpers read it, so they must not run before initViews.
   */
  private Context context;

  public ConfirmRemarkActivity() {
  }

  @Override public int getLayoutId() {
    return R.layout.activity_confirm_remarks;
  }

  /**
   * This screen makes no requests, so it has no presenter.
   */
  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void initViews() {
    context = this;
    titleName.setText("备注");
    titleRightButton.setVisibility(View.VISIBLE);
    titleRightButton.setText("保存");
    remarkText = getIntent().getStringExtra("remark");
    if (!TextUtils.isEmpty(remarkText)) {
      etRemarkEdit.setText(remarkText);
      // The watcher is added only after this setText, so the count for the prefilled text has to
      // be set by hand here.
      tvEditCount.setText(remarkText.length() + "");
      etRemarkEdit.requestFocus(View.FOCUS_RIGHT);
    }
    addTextWatcher();
    showKeyboard(etRemarkEdit, true, 200);
  }

  private void addTextWatcher() {
    etRemarkEdit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Counts the raw length, spaces included, while save trims; for example "  hi " shows 5 but
      // saves "hi".
      @Override public void afterTextChanged(Editable et) {
        tvEditCount.setText(et.length() + "");
      }
    });
  }

  @OnClick({ R.id.title_back, R.id.title_right_button }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_back:
        hideKeyboard();
        // No result is set on this path, so the caller receives RESULT_CANCELED, the Activity
        // default.
        finish();
        break;
      case R.id.title_right_button:
        // Trimming makes whitespace-only input count as empty, which gets the toast below instead
        // of a result.
        String etRemarkText = etRemarkEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(etRemarkText)) {
          Intent intent = new Intent();
          intent.putExtra("remark", etRemarkText);
          setResult(RESULT_OK, intent);
          hideKeyboard();
          finish();
        } else {
          ToastUtils.showShortToast("您还没有填写备注");
        }
        break;
    }
  }

  /**
   * With isDelay true the call is scheduled delay milliseconds later on a new Timer thread, not on
   * the UI thread; with false the keyboard is requested at once.
   */
  private void showKeyboard(final EditText et, boolean isDelay, int delay) {
    if (isDelay) {
      final Timer timer = new Timer();
      timer.schedule(new TimerTask() {
        @Override public void run() {
          InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
          if (imm != null) {
            imm.showSoftInput(et, 0);
          }
          // The single task is done; cancelling ends the Timer's thread.
          timer.cancel();
        }
      }, delay);
    } else {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(et, 0);
    }
  }

  private void hideKeyboard() {
    View v = getCurrentFocus();
    // Nothing has focus until the field is tapped (no initial focus in touch mode since Android 9).
    if (v == null) {
      return;
    }
    // The window token of the focused view identifies which window's keyboard to hide.
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
  }
}
