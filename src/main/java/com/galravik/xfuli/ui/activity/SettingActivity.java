/*
 * Settings screen that shows the installed version name and cache size, hides the logout row for
 * signed-out users, and sends each row click through onViewClicked. Clearing the cache and logging
 * out each open a ConfirmDialog first. The cache is cleared on a worker thread, and the size label
 * is then refreshed back on the UI thread. An update check goes to the UpdatePresenter, which
 * answers through the VersionView callbacks showVersion(VersionBean) and showError. A newer
 * version opens an update dialog whose buttons behave according to the force flag.
 */
package com.galravik.xfuli.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.VersionBean;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.UpdatePresenter;
import com.galravik.xfuli.service.DownloadService;
import com.galravik.xfuli.ui.activity.contract.VersionView;
import com.galravik.xfuli.utils.ActivityStack;
import com.galravik.xfuli.utils.AppUtils;
import com.galravik.xfuli.utils.CacheUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.view.dialog.ConfirmDialog;
import com.galravik.xfuli.view.dialog.DownloadDialog;
import com.galravik.xfuli.view.dialog.BaseDialog.DialogListener;

public class SettingActivity extends BaseActivity implements VersionView {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;


    /**
     * Set only by newPresenter. onViewClicked calls checkUpdate on it without a null check, so
     * createPresenter must have run before a version row is tapped.
     */
    private UpdatePresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field as a side effect, so the same instance is returned to the base class
        // and also kept here for click handling.
        newPresenter();
        return this.presenter;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    protected UpdatePresenter newPresenter() {
        // Each call replaces whatever presenter the field held before.
        this.presenter = new UpdatePresenter();
        return this.presenter;
    }

    /**
     * Runs three setup steps in order: the version label, the cache size label, and then the
     * logout row visibility from UserUtils.isLoggedIn(). The row is shown or hidden only here and
     * in logout().
     */
    @Override
    protected void initViews() {
        titleName.setText("设置");

        //显示当前版本号
        showVersion();

        //更新缓存大小
        updateCacheSize();

        //退出登录按钮，如果用户未登录，则隐藏
        if (UserUtils.isLoggedIn()) {
            tvLoginOut.setVisibility(View.VISIBLE);
        } else {
            tvLoginOut.setVisibility(View.GONE);
        }
    }

    //设置缓存大小
    private void updateCacheSize() {
        // Any exception from reading the cache size is printed and swallowed, which leaves the
        // label with its previous text.
        try {
            //获取缓存大小
            String cacheSize = CacheUtils.getCacheSize(SettingActivity.this);
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_clear, R.id.rl_contact_us, R.id.rl_feedback, R.id.rl_version, R.id.tv_update, R.id.title_back, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear:
                //清除缓存
                showClearCacheDialog();
                break;
            case R.id.rl_contact_us:
                //联系我们
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.rl_feedback:
                //意见反馈
                Intent toFeedback = new Intent(this, FeedBackActivity.class);
                startActivity(toFeedback);
                break;
            // The version row and the update button fall through to the same case, so both start
            // the same update check.
            case R.id.rl_version:
            case R.id.tv_update:
                //检查升级
                presenter.checkUpdate();
                break;
            case R.id.title_back:
                //返回
                finish();
                break;
            case R.id.tv_login_out:
                //退出登录
                showLogoutDialog();
                break;
        }
    }

    //显示，确认是否清除缓存
    private void showClearCacheDialog() {
        DialogText<Void> dialogText = new DialogText<>();
        dialogText.setTitle("提示");
        dialogText.setPositive("确定");
        dialogText.setNegative("取消");
        dialogText.setBody("清除缓存后需要重新加载数据,请尽量在wifi环境下操作");
        ConfirmDialog dialog = new ConfirmDialog(this, dialogText);
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                //执行清除缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing runs off the UI thread so it does not block the screen. The
                        // label refresh is posted back with runOnUiThread because views may only
                        // be touched on the UI thread, and it runs after clearCache has returned.
                        CacheUtils.clearCache(SettingActivity.this);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateCacheSize();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onCancel() {
                //用户取消清除缓存，什么都不做
            }
        });
        dialog.show();

    }

    /**
     * 显示当前版本号
     */
    private void showVersion() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        // The label is the versionName with a "v " prefix, so a versionName of 2.3.0 is shown as
        // "v 2.3.0".
        tvVersion.setText("v " + version);
    }

    /**
     * 显示，退出登录对话框
     */

    private void showLogoutDialog() {
        final DialogText<Void> dialogText = new DialogText<>();
        dialogText.setTitle(getString(R.string.dialog_title));
        dialogText.setBody("您确定退出登录吗？");
        dialogText.setNegative(getString(R.string.dialog_negative));
        dialogText.setPositive(getString(R.string.dialog_positive));

        ConfirmDialog dialog = new ConfirmDialog(this, dialogText);

        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                // logout() runs before finish(), so UserUtils.logout has completed before the
                // screen closes.
                logout();
                finish();
            }

            @Override
            public void onCancel() {
                //什么也不用做
            }
        });

        dialog.show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        UserUtils.logout(this);
        // Hides the row so it cannot be tapped again while this screen is still showing.
        tvLoginOut.setVisibility(View.GONE);
    }

    /**
     * VersionView callback that receives the latest release info. It is separate from the
     * no-argument showVersion, which only labels the installed version.
     */
    @Override
    public void showVersion(VersionBean versionBean) {
        final String version = versionBean.getVersion();
        final String url = versionBean.getUrl();
        final int force = versionBean.getForce();
        final String desc = versionBean.getDesc();


        int result = AppUtils.compareVersion(version, AppUtils.getVersionNameOrDefault(this));

        // The reported version is compared with the installed one. Only a result of exactly 1
        // opens the update dialog; any other result, such as 0 or -1, shows the up-to-date toast
        // instead.
        if (result == 1) {
            showUpdateDialog(version, desc, url, force);
        } else {
            ToastUtils.showShortToast(getString(R.string.version_is_new));
        }
    }

    @Override
    public void showError(int code, String message) {
        // Errors from the update check appear only as a short toast showing the given message.
        ToastUtils.showShortToast(message);
    }

    /**
     * @param version       版本号
     * @param desc          版本描述
     * @param url           下载地址
     * @param force         是否强制更新
     */
    private void showUpdateDialog(String version, String desc, final String url, final int force) {
        DialogText<Void> dialogText = new DialogText<>();
        dialogText.setTitle(getString(R.string.version_title));
        // The body is the version_content_head string, then the new version, a line break and the
        // description, for example head + "2.4.0" + newline + desc.
        dialogText.setBody(getString(R.string.version_content_head) + version + "\n" + desc);
        dialogText.setNegative(getString(R.string.dialog_negative));
        dialogText.setPositive(getString(R.string.version_update));

        ConfirmDialog dialog = new ConfirmDialog(this, dialogText);
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                // When force is 1, the download runs in a DownloadDialog on this screen, with the
                // url passed as the dialog body. Any other value starts DownloadService in the
                // background, with the url in the "url" extra.
                if (1 == force) {
                    //强制更新
                    DialogText<String> downloadText = new DialogText<>();
                    downloadText.setTitle("正在下载安装包");
                    downloadText.setBody(url);
                    DownloadDialog downloadDialog = new DownloadDialog(SettingActivity.this, downloadText);
                    downloadDialog.show();
                } else {
                    //不强制更新,后台开启service下载
                    Intent intent = new Intent(SettingActivity.this, DownloadService.class);
                    intent.putExtra("url", url);
                    startService(intent);
                }

            }

            @Override
            public void onCancel() {
                // When force is 1, declining closes every activity through ActivityStack; for any
                // other value, nothing happens here.
                if (1 == force) {
                    //不更新则强制退出
                    ActivityStack.finishAllActivities();

                }
            }
        });

        // The update result can arrive after the user has started leaving this screen, so the
        // dialog is not shown on an activity that is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
