/*
 * Shows either the logged-in nickname or a login prompt, sends taps to order, address, security,
 * settings, dialer and customer-chat screens, and lets the user pick and crop a head picture.
 * Login state is re-read in onResume and whenever a StateBean arrives over EventBus. A stored
 * preference flag and StateBean 125 both raise the service-message icon, and opening the chat
 * clears it. Tapping the head image checks permissions before ImageSelectDialog opens. Results
 * then pass through onActivityResult into startCrop, which writes into tempHeadFile, and both
 * upload callbacks delete that file.
 */
package com.galravik.xfuli.ui.fragment;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.moor.imkf.utils.Utils;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.bean.UserInfoEditBean;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.EmptyPresenter;
import com.galravik.xfuli.ui.activity.LoginActivity;
import com.galravik.xfuli.ui.activity.ManageAddressActivity;
import com.galravik.xfuli.ui.activity.OrderListActivity;
import com.galravik.xfuli.ui.activity.PaySuccessActivity;
import com.galravik.xfuli.ui.activity.SecurityActivity;
import com.galravik.xfuli.ui.activity.SettingActivity;
import com.galravik.xfuli.ui.fragment.view.UserInfoEditView;
import com.galravik.xfuli.utils.ChatUtils;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.view.ImageSelectDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心页
 */
public class MineFragment extends BaseFragment implements UserInfoEditView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    /**
     * 0x7b, 0x7c and 0x7d are 123, 124 and 125. STATE_LOGIN_CHANGED and STATE_NEW_SERVICE_MESSAGE
     * are compared against StateBean.state received over EventBus.
     */
    public static final int REQUEST_CODE_EXTRA = 0x7b;
    public static final int STATE_LOGIN_CHANGED = 0x7c;
    /**
     * Set by newPresenter, which createPresenter calls; onDestroy detaches its view.
     */
    private EmptyPresenter presenter;
    public static final int STATE_NEW_SERVICE_MESSAGE = 0x7d;
    /**
     * The request code that requestImagePermissions passes to requestPermissions.
     */
    public static final int REQUEST_PERMISSIONS = 0x6f;
    @BindView(R.id.btn_test)
    Button btnTest;
    @BindView(R.id.iv_service_msg)
    ImageView ivServiceMsg;
    /**
     * The request code used by startSystemCrop.
     */
    public static final int REQUEST_CROP = 101;
    /**
     * Set in initData to temphead.jpg under AppConstants.IMAGE_DIR. It is the crop output in every
     * case and also the crop input for request code 2, and it is deleted after the upload result
     * either way.
     */
    private File tempHeadFile;

    @Override
    public BasePresenter createPresenter() {
        return this.newPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initData() {
        // The isRegistered check keeps a repeated initData from registering this fragment twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String fileName = "temphead.jpg";
        this.tempHeadFile = new File(AppConstants.IMAGE_DIR, fileName);
        // btnTest is hidden on every initData, though its click case remains in onViewClicked.
        this.btnTest.setVisibility(View.GONE);
    }

    public EmptyPresenter newPresenter() {
        this.presenter = new EmptyPresenter();
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen reflects whatever login state holds when the
        // fragment returns to the front. The stored flag decides the service-message icon only
        // while logged in, and a logged-out user gets showLoggedOutState instead.
        if (UserUtils.isLoggedIn()) {
            this.refreshUserInfo();
            boolean hasServiceMessage = PreferenceUtils.getInstance().getBoolean("sp_has_serivce_message", false);
            if (hasServiceMessage) {
                this.ivServiceMsg.setVisibility(View.VISIBLE);
            } else {
                this.ivServiceMsg.setVisibility(View.GONE);
            }
        } else {
            this.showLoggedOutState();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view changes here are allowed
     * whichever thread posted it. Any state other than 124 and 125 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateBean bean) {
        // A login change is handled like onResume's first branch, but the service-message flag is
        // not re-read here.
        if (bean.state == STATE_LOGIN_CHANGED) {
            if (UserUtils.isLoggedIn()) {
                this.refreshUserInfo();
            } else {
                this.showLoggedOutState();
            }
        } else {
            // NewMsgReceiver posts 125 when a service message arrives.
            if (bean.state == STATE_NEW_SERVICE_MESSAGE) {
                this.ivServiceMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshUserInfo() {
        User user = UserUtils.getUser();
        // A null User while isLoggedIn is true falls back to the logged-out view, which also calls
        // UserUtils.logout.
        if (user != null) {
            this.tvNickname.setText(user.getUserinfo().getUsername());
            this.llNickname.setVisibility(View.VISIBLE);
            this.tvLogin.setVisibility(View.GONE);
        } else {
            this.showLoggedOutState();
        }
    }

    private void showLoggedOutState() {
        this.llNickname.setVisibility(View.GONE);
        this.tvLogin.setVisibility(View.VISIBLE);
        // Besides switching the views, this calls UserUtils.logout, so every path that shows the
        // logged-out view also logs the user out, including onResume when isLoggedIn is false.
        UserUtils.logout(this.context);
    }

    @OnClick(value = { R.id.ll_nickname, R.id.btn_test, R.id.tv_login, R.id.tv_order, R.id.tv_address, R.id.tv_safety, R.id.tv_setting, R.id.rl_customer_service, R.id.rl_contact_us, R.id.iv_head })
    public void onViewClicked(View view) {
        // tv_order, tv_address, tv_safety and rl_customer_service open their screen only when
        // logged in and otherwise go to LoginActivity; tv_setting and rl_contact_us open
        // regardless. ll_nickname is listed in @OnClick but has no case, so its taps reach default
        // and do nothing.
        switch (view.getId()) {
            case R.id.btn_test:
                this.startActivity(new Intent(this.context, PaySuccessActivity.class));
                break;
            case R.id.rl_contact_us:
                Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(dialIntent);
                break;
            case R.id.rl_customer_service:
                if (UserUtils.isLoggedIn()) {
                    this.contactCustomerService();
                } else {
                    this.goToLogin();
                }
                break;
            case R.id.tv_address:
                if (UserUtils.isLoggedIn()) {
                    this.startActivity(new Intent(this.context, ManageAddressActivity.class));
                } else {
                    this.goToLogin();
                }
                break;
            case R.id.tv_login:
                this.goToLogin();
                break;
            case R.id.tv_order:
                if (UserUtils.isLoggedIn()) {
                    this.startActivity(new Intent(this.context, OrderListActivity.class));
                } else {
                    this.goToLogin();
                }
                break;
            case R.id.tv_safety:
                if (UserUtils.isLoggedIn()) {
                    this.startActivity(new Intent(this.context, SecurityActivity.class));
                } else {
                    this.goToLogin();
                }
                break;
            case R.id.tv_setting:
                this.startActivity(new Intent(this.context, SettingActivity.class));
                break;
            case R.id.iv_head:
                this.requestImagePermissions();
                break;
            default:
                break;
        }
    }

    private void contactCustomerService() {
        // With no network, only a short toast is shown, and the unread flag and icon are left as
        // they were.
        if (!Utils.isNetWorkConnected(this.getActivity())) {
            Toast.makeText(this.getActivity(), "当前没有网络连接", Toast.LENGTH_SHORT).show();
        } else {
            // MyApplicaiton.initialized selects between openChat and openChatDefault; either way
            // the flag and icon are cleared afterwards.
            if (MyApplicaiton.initialized) {
                ChatUtils.openChat(this.getActivity());
            } else {
                ChatUtils.openChatDefault(this.getActivity());
            }
            PreferenceUtils.getInstance().putBoolean("sp_has_serivce_message", false);
            this.ivServiceMsg.setVisibility(View.GONE);
        }
    }

    private void onPlaceholder() {
    }

    private void goToLogin() {
        this.startActivity(new Intent(this.context, LoginActivity.class));
    }

    /**
     * When either permission is denied, this tap only raises the request with REQUEST_PERMISSIONS.
     * ImageSelectDialog opens only when both are already granted, with this fragment passed in
     * alongside the context.
     */
    private void requestImagePermissions() {
        String manufacturer = Build.MANUFACTURER;
        int cameraPermission = ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA");
        int storagePermission = ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE");
        // One missing permission is enough to request both.
        if (cameraPermission == PackageManager.PERMISSION_DENIED || storagePermission == PackageManager.PERMISSION_DENIED) {
            String[] permissions = new String[]{ "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" };
            this.requestPermissions(permissions, REQUEST_PERMISSIONS);
        } else {
            new ImageSelectDialog(this.context, this).show();
        }
    }

    /**
     * Checks app ops rather than runtime permissions. On API 19 and above it returns false when
     * the camera or write-storage op is MODE_IGNORED for Binder.getCallingUid(), and true for any
     * other mode; below API 19 it always returns true.
     */
    public boolean isCameraPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
            int cameraOp = appOpsManager.checkOp("android:camera", Binder.getCallingUid(), this.context.getPackageName());
            int storageOp = appOpsManager.checkOp("android:write_external_storage", Binder.getCallingUid(),
                    this.context.getPackageName());
            if (cameraOp == AppOpsManager.MODE_IGNORED || storageOp == AppOpsManager.MODE_IGNORED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 crops the image whose Uri arrives in data, while 2 crops tempHeadFile
            // in place; both write the crop to tempHeadFile. 69 only shows the loading indicator,
            // which onUserInfoEdited and onEditError hide.
            switch (requestCode) {
                case 1:
                    Uri outputUri = Uri.fromFile(this.tempHeadFile);
                    // data is read without a null check, so this case expects the result Intent to
                    // be present and carry a Uri.
                    Uri sourceUri = data.getData();
                    this.startCrop(sourceUri, outputUri);
                    break;
                case 2:
                    // From API 24 the source becomes a MediaStore content Uri for tempHeadFile,
                    // which is null when the file is neither indexed nor present; older versions
                    // use a file Uri.
                    Uri cameraUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.getImageContentUri(this.context, this.tempHeadFile) : Uri.fromFile(this.tempHeadFile);
                    Uri cropOutputUri = Uri.fromFile(this.tempHeadFile);
                    this.startCrop(cameraUri, cropOutputUri);
                    break;
                case 69:
                    this.showDefaultLoading();
                    break;
                case 96:
                    UCrop.getError(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Configures UCrop for a square crop capped at 200 by 200 pixels, saved as JPEG at quality 50,
     * with a black toolbar and status bar, white toolbar widgets, hidden bottom controls and no
     * grid. crop.start with this fragment sends the result back to this fragment's
     * onActivityResult.
     */
    private void startCrop(Uri source, Uri destination) {
        UCrop crop = UCrop.of(source, destination);
        crop.withAspectRatio(1.0F, 1.0F);
        crop.withMaxResultSize(200, 200);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        options.setHideBottomControls(true);
        int toolbarColor = this.getResources().getColor(R.color.black);
        options.setToolbarColor(toolbarColor);
        int widgetColor = this.getResources().getColor(R.color.white);
        options.setToolbarWidgetColor(widgetColor);
        int statusBarColor = this.getResources().getColor(R.color.black);
        options.setStatusBarColor(statusBarColor);
        options.setAllowedGestures(1, 0, 1);
        options.setShowCropGrid(false);
        crop.withOptions(options);
        crop.start(this.context, this);
    }

    /**
     * Asks the platform crop action for the same square 200 by 200 JPEG. It writes to output
     * instead of returning bitmap data, and the result comes back under REQUEST_CROP.
     */
    private void startSystemCrop(Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("output", output);
        intent.putExtra("return-data", false);
        String outputFormat = Bitmap.CompressFormat.JPEG.toString();
        intent.putExtra("outputFormat", outputFormat);
        intent.putExtra("noFaceDetection", true);
        this.startActivityForResult(intent, REQUEST_CROP);
    }

    public Uri getImageContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            boolean exists = file.exists();
            if (exists) {
                ContentValues values = new ContentValues();
                String dataColumn = "_data";
                values.put(dataColumn, filePath);
                if (cursor != null) {
                    cursor.close();
                }
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    private void onAvatarUrlReceived(String headPicUrl) {
    }

    @Override
    public void onUserInfoEdited(UserInfoEditBean bean) {
        ToastUtils.showShortToast("上传成功");
        this.onAvatarUrlReceived(bean.getData().getHeadpic());
        this.hideLoading();
        if (this.tempHeadFile.exists()) {
            this.tempHeadFile.delete();
        }
    }

    @Override
    public void onEditError(String message) {
        ToastUtils.showShortToast(message);
        this.hideLoading();
        if (this.tempHeadFile.exists()) {
            this.tempHeadFile.delete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, cancels OkGo requests tagged with this fragment, and detaches
        // the presenter's view. cancelTag only affects requests that used this fragment as their
        // tag.
        EventBus.getDefault().unregister(this);
        com.lzy.okgo.OkGo.getInstance().cancelTag(this);
        this.presenter.detachView();
    }
}
