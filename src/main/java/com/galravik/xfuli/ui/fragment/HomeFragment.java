/*
 * Drives the home screen: a banner carousel and a list of home sections, both fetched through
 * HomePresenter for the current city, with taps on them routed to in-app links. The city comes
 * first from the saved location city, then from the hint held in MainActivity, then from a
 * location fix. initData sets up the list, loads data and starts location; the location permission
 * result also triggers a one-time version check. Presenter results come back through the HomeView
 * callbacks. The location listener, the city picker result and an EventBus refresh event each
 * update currentCity and call loadData again, and onDestroy undoes the location client, retry
 * timer and EventBus registration made during setup.
 */
package com.galravik.xfuli.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.adapter.HomeDateAdapter;
import com.galravik.xfuli.adapter.HomeListAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.presenter.HomePresenter;
import com.galravik.xfuli.bean.Banner;
import com.galravik.xfuli.bean.DialogText;
import com.galravik.xfuli.bean.HomeDetailBean;
import com.galravik.xfuli.bean.HomeItemsBean;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.bean.VersionBean;
import com.galravik.xfuli.service.DownloadService;
import com.galravik.xfuli.ui.activity.CityActivity;
import com.galravik.xfuli.ui.activity.LoginActivity;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.ui.activity.SearchGoodsActivity;
import com.galravik.xfuli.ui.fragment.view.HomeView;
import com.galravik.xfuli.utils.ActivityStack;
import com.galravik.xfuli.utils.AppUtils;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.utils.ImageLoader;
import com.galravik.xfuli.utils.LogUtils;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.StringUtils;
import com.galravik.xfuli.utils.UserUtils;
import com.galravik.xfuli.view.StateLayout;
import com.galravik.xfuli.view.dialog.ConfirmDialog;
import com.galravik.xfuli.view.dialog.DownloadDialog;
import com.galravik.xfuli.view.dialog.BaseDialog.DialogListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the item-child click listener for the list adapter, which receives this fragment in
 * its constructor.
 */
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, HomeView {

    @BindView(R.id.banner)
    LMBanners mLBanners;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_search_view)
    RelativeLayout rlSearchView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;

    /**
     * Null until the first onBanners call, so initRecyclerView hands the adapter a null list
     * before any data has arrived.
     */
    private List<Banner> banners;
    /**
     * Replaced as a whole on each onDetails call and passed to the list adapter with setNewData.
     */
    private List<HomeDetailBean> details;
    private HomeListAdapter listAdapter;
    private HomeDateAdapter dateAdapter;
    /**
     * Kept from onVersion because the storage-permission callbacks of the update dialog read the
     * download URL and force flag from it after the dialog has closed.
     */
    private VersionBean versionInfo;
    private String filmListUrl = "http://channel.example/Welfare/Film/List?mobile=";

    /**
     * 定位部分
     */
    private Double latitude = null;
    /**
     * Both stay null until the first location fix that carries a city; setLocation always sets
     * them together, which is why openUrl checks only latitude.
     */
    private Double longitude = null;
    /**
     * Assigned only in newPresenter; loadData, checkUpdate and the refresh paths all go through
     * this reference.
     */
    private HomePresenter homePresenter;
    public static final int REQUEST_CODE_153 = 153;
    /**
     * Result code for the system location settings screen; an OK result re-runs the permission
     * request through relocate.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 152;
    public static final int REQUEST_CODE_100 = 100;
    private static final int REQUEST_CODE_99 = 99;
    /**
     * City sent with getHomeDetail. It stays empty if initData finds neither a saved city nor a
     * usable hint, so the first detail request can go out with an empty city.
     */
    private String currentCity = "";
    public LocationClient locationClient = null;
    /**
     * Created with the fragment and registered on the client in initLocation.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * A new timer is created on every location permission grant; onDestroy cancels the latest one.
     */
    LocationRetryTimer retryTimer;
    /**
     * Request code for CityActivity; on an OK result the chosen city is read back from
     * preferences, not from the result intent.
     */
    public static final int REQUEST_CITY = 199;

    /**
     * State value carried by a StateBean event that makes onEvent reload with the saved city.
     */
    public static final int STATE_REFRESH_CODE = 189;

    @Override
    public BasePresenter createPresenter() {
        // Goes through newPresenter so the same instance is also held in homePresenter.
        return newPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initData() {
        // The loading state stays until onDetails shows content or onOtherError shows the error
        // view.
        stateLayout.showLoading();
        // City precedence: a saved city wins; otherwise the hint from MainActivity is used unless
        // it is null or the "未知" placeholder; otherwise currentCity stays empty.
        String currentLocationCity = PreferenceUtils.getInstance().getLocationCity();
        if (!TextUtils.isEmpty(currentLocationCity)) {
            currentCity = currentLocationCity;
        } else {
            if (MainActivity.pendingHint != null && !TextUtils.equals(MainActivity.pendingHint, "未知")) {
                currentCity = MainActivity.pendingHint;
            }
        }
        // EventBus throws when the same subscriber registers twice, so the check lets initData run
        // again without failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter has to exist before loadData, because onDetails pushes the results straight
        // into it.
        initRecyclerView();
        loadData();
        stateLayout.setOnRefreshClickListener(new StateLayout.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View v) {
                // Both refresh paths ask MainActivity to refresh and then repeat the banner and
                // detail requests.
                refreshHome();
                loadData();
            }
        });

        //刷新后的加载
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshHome();
                loadData();
            }
        });

        // Location starts after the first load, so a later fix with no saved city triggers a
        // second load for the located city.
        initLocation();
    }

    public HomePresenter newPresenter() {
        homePresenter = new HomePresenter();
        return homePresenter;
    }


    /**
     * 初始化获取定位
     */
    private void initLocation() {
        // The application context is used so the client is not tied to the hosting activity.
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        configureLocationOption();
        // Passing true makes the permission outcome, granted or denied, also run the update check.
        requestLocationPermission(true);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission(final boolean refreshData) {
        // Requests the location group. If a rationale is needed, a confirm dialog decides whether
        // the request continues; a grant schedules the location start, and a permanent denial
        // points the user to the location settings.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                        showRationaleDialog(context, permissions, executor);
                    }

                    // Cancel aborts the pending request and confirm resumes it through the
                    // executor.
                    public void showRationaleDialog(Context context, List<String> permissions, final RequestExecutor executor) {
                        DialogText dialogText = new DialogText();
                        dialogText.setTitle("权限提醒");
                        dialogText.setBody("请授权以下的权限\n" + Permission.Group.LOCATION.toString() + "否则部分功能将不能使用");
                        dialogText.setNegative("取消");
                        dialogText.setPositive("授权");
                        ConfirmDialog dialog = new ConfirmDialog(getContext(), dialogText);
                        dialog.setListener(new DialogListener() {
                            @Override
                            public void onCancel() {
                                executor.cancel();
                            }

                            @Override
                            public void onConfirm() {
                                executor.execute();
                            }
                        });
                        dialog.show();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        handleGranted(permissions);
                    }

                    public void handleGranted(List<String> permissions) {
                        LogUtils.d("hehe", "权限允许");
                        // Location starts only after a 2000 ms countdown, whose 1000 ms ticks do
                        // nothing; onFinish then calls locationClient.start().
                        retryTimer = new LocationRetryTimer(2000, 1000);
                        retryTimer.start();
                        // refreshData is true only when called from initLocation, so relocate
                        // never repeats the update check.
                        if (refreshData) {
                            //检查更新
                            homePresenter.checkUpdate();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        handleDenied(permissions);
                    }

                    public void handleDenied(List<String> permissions) {
                        LogUtils.d("hehe", "权限拒绝");
                        if (refreshData) {
                            // The update check also runs on denial, so at startup it happens
                            // whatever the user answers.
                            homePresenter.checkUpdate();
                        }
                        // Once the permission is always denied, the system no longer asks, so the
                        // user is sent toward the settings dialog instead.
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                            showLocationSettingsDialog();
                        }
                    }
                })
                .start();

    }

    /**
     * 定位option设置
     */
    private void configureLocationOption() {
        // The options must be applied before the client starts. Address lookup is enabled so
        // BDLocation.getCity returns the city name the receiver depends on, and coordinates are in
        // the bd09ll system.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
    }

    /**
     * 软件重新定位
     */
    public void relocate() {
        LogUtils.d("hehe", "重新定位了");
        // Asks for the permission again; a grant restarts location through the retry timer but
        // skips the update check.
        requestLocationPermission(false);
    }


    private void showLocationSettingsDialog() {
        DialogText dialogText = new DialogText();
        dialogText.setTitle(getString(R.string.dialog_title));
        dialogText.setBody("请允许获取位置信息，方便获取周边商品信息");
        dialogText.setNegative("放弃");
        dialogText.setPositive("好的");
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), dialogText);
        dialog.setListener(new DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // The result comes back in onActivityResult, where only RESULT_OK leads to
                // relocate.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
            }
        });
        dialog.show();
    }


    public void loadData() {
        // Both requests answer asynchronously, through onBanners or onBannerError and through
        // onDetails or onOtherError. The detail call uses whatever currentCity holds at this
        // moment.
        homePresenter.getBanners("1");
        homePresenter.getHomeDetail(currentCity);
    }

    /**
     * Casts the host to MainActivity, so this fragment must be hosted by that activity.
     */
    public void refreshHome() {
        ((MainActivity) getActivity()).refreshHomeFragment();
    }

    @Override
    public void onBanners(List<Banner> banners) {
        this.banners = banners;
        // A null or empty list leaves the banner's visibility as it was.
        if (this.banners != null && this.banners.size() > 0) {
            mLBanners.setVisibility(View.VISIBLE);
            initBanner();
        }
    }

    /**
     * Updates only the field and the label; callers that need fresh data call loadData themselves.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        tvCurrentCity.setText(currentCity);
    }

    public void setLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }


    @Override
    public void onBannerError(int code, String desc) {
        // Hides the carousel on a failed banner request; the list is not affected.
        mLBanners.setVisibility(View.GONE);
    }

    @Override
    public void onVersion(final VersionBean version) {
        versionInfo = version;
        String versionServer = version.getVersion();
        String versionCurrent = AppUtils.getVersionNameOrDefault(MyApplicaiton.getAppContext());
        // The dialog appears only when AppUtils.compareVersion returns 1 for the server version
        // against the installed one; any other result is silent.
        if (AppUtils.compareVersion(versionServer, versionCurrent) == 1) {
            showUpdateDialog(versionServer, version.getDesc(), version.getUrl(), version.getForce());
        }
    }


    /**
     * A force value of 1 marks a forced update: declining or refusing storage then closes the app.
     */
    private void showUpdateDialog(String version, String desc, String url, final int force) {
        DialogText dialogText = new DialogText();
        dialogText.setTitle(getString(R.string.version_title));
        dialogText.setBody(getString(R.string.version_content_head) + version + "\n" + desc);
        dialogText.setNegative(getString(R.string.dialog_negative));
        dialogText.setPositive(getString(R.string.version_update));
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), dialogText);
        dialog.setListener(new DialogListener() {
            @Override
            public void onCancel() {
                //强制更新时不更新直接退出程序
                if (1 == force) {
                    // With force equal to 1, declining finishes every activity, so the old version
                    // cannot be used further.
                    ActivityStack.finishAllActivities();
                }
            }

            @Override
            public void onConfirm() {
                // Storage permission is requested before any download starts, using the same
                // rationale-dialog pattern as the location request.
                AndPermission.with(HomeFragment.this)
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .rationale(new Rationale<List<String>>() {
                            @Override
                            public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                                showRationaleDialog(context, permissions, executor);
                            }

                            public void showRationaleDialog(Context context, List<String> permissions, final RequestExecutor executor) {
                                DialogText dialogText = new DialogText();
                                dialogText.setTitle("权限提醒");
                                dialogText.setBody("请授权以下的权限\n" + Permission.Group.STORAGE.toString() + "否则部分功能将不能使用");
                                dialogText.setNegative("取消");
                                dialogText.setPositive("授权");
                                ConfirmDialog dialog = new ConfirmDialog(getContext(), dialogText);
                                dialog.setListener(new DialogListener() {
                                    @Override
                                    public void onCancel() {
                                        executor.cancel();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        executor.execute();
                                    }
                                });
                                dialog.show();
                            }
                        })
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                handleGranted(permissions);
                            }

                            public void handleGranted(List<String> permissions) {
                                //开启下载
                                String downloadUrl = versionInfo.getUrl();
                                // A forced update shows a foreground DownloadDialog with the URL
                                // as its body; otherwise DownloadService downloads in the
                                // background using the "url" extra.
                                if (1 == versionInfo.getForce()) {
                                    //强制更新
                                    DialogText downloadText = new DialogText();
                                    downloadText.setTitle("正在下载安装包");
                                    downloadText.setBody(downloadUrl);
                                    DownloadDialog downloadDialog = new DownloadDialog(getActivity(), downloadText);
                                    downloadDialog.show();
                                } else {
                                    //非强制更新后台更新
                                    Intent intent = new Intent(getActivity(), DownloadService.class);
                                    intent.putExtra("url", downloadUrl);
                                    getActivity().startService(intent);
                                }
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                handleDenied(permissions);
                            }

                            public void handleDenied(List<String> permissions) {
                                LogUtils.d("hehe", "权限拒绝");
                                // Refusing storage during a forced update exits the app, just as
                                // cancelling does.
                                if (1 == versionInfo.getForce()) {
                                    ActivityStack.finishAllActivities();
                                }
                                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                                    showLocationSettingsDialog();
                                }
                            }
                        })
                        .start();
            }
        });
        dialog.show();
    }

    @Override
    public void onDetailError(int code, String desc) {

    }

    @Override
    public void onDetails(List<HomeDetailBean> details) {
        // Stops the pull-to-refresh indicator before swapping in the new data.
        finishRefresh(srl);
        stateLayout.showContent();
        this.details = details;
        // setNewData replaces the whole list, so sections from an earlier city do not remain.
        listAdapter.setNewData(details);
    }

    private void initRecyclerView() {
        // Both lists are still null here; content arrives later through setNewData in onDetails.
        listAdapter = new HomeListAdapter(this, details, banners);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the list moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        rvContent.setNestedScrollingEnabled(false);
        listAdapter.setOnItemChildClickListener(this);
        rvContent.setAdapter(listAdapter);
    }

    @Override
    public void onOtherError(int code, String desc) {
        // Shows the error view, whose refresh click calls refreshHome and then loadData.
        finishRefresh(srl);
        stateLayout.showError();
    }

    private void initBanner() {
        int screenWidth = DensityUtils.getScreenWidth(context);
        // Height is screen width divided by 2.8 and truncated; a 1080 px screen gives 385.71, so
        // 385 px.
        int bannerHeight = (int) (screenWidth / 2.8);
        mLBanners.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        // The creator gets the application context, but getView inflates with the context argument
        // the carousel passes in.
        mLBanners.setAdapter(new BannerViewCreator(MyApplicaiton.getAppContext()), banners);
        mLBanners.setAutoPlay(true);
        mLBanners.setVertical(false);
        // Pages slide in 800 ms and each stays for 3000 ms, looping, with the indicator at the
        // bottom right.
        mLBanners.setScrollDurtion(800);
        mLBanners.setCanLoop(true);
        mLBanners.setSelectIndicatorRes(R.drawable.guide_pink_point);
        mLBanners.setUnSelectUnIndicatorRes(R.drawable.guide_gray_point);
        mLBanners.setIndicatorBottomPadding(6);
        mLBanners.setIndicatorWidth(5);
        mLBanners.setHoriZontalTransitionEffect(TransitionEffect.Default);
        mLBanners.setDurtion(3000);
        mLBanners.showIndicatorLayout();
        mLBanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_RIGHT);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The three-tile section maps its views to fixed item indexes: left to 0, right top to
            // 1 and right bottom to 2, so its section needs at least three items.
            case R.id.iv_alien_left:
                openUrl(((HomeItemsBean) ((HomeDetailBean) adapter.getData().get(position)).getItems().get(0)).getUrl());
                break;
            case R.id.iv_alien_right_botton:
                openUrl(((HomeItemsBean) ((HomeDetailBean) adapter.getData().get(position)).getItems().get(2)).getUrl());
                break;
            case R.id.iv_alien_right_top:
                openUrl(((HomeItemsBean) ((HomeDetailBean) adapter.getData().get(position)).getItems().get(1)).getUrl());
                break;
            // These views report an adapter whose data elements are HomeItemsBean themselves, so
            // no section lookup is needed.
            case R.id.rl_cake_root:
                openUrl(((HomeItemsBean) adapter.getData().get(position)).getUrl());
                break;
            case R.id.rl_category_root:
                openUrl(((HomeItemsBean) adapter.getData().get(position)).getUrl());
                break;
            case R.id.rl_default_root:
                // Single-tile sections, such as the default and film rows, always open their first
                // item.
                openUrl(((HomeItemsBean) ((HomeDetailBean) adapter.getData().get(position)).getItems().get(0)).getUrl());
                break;
            case R.id.rl_flower_root:
                openUrl(((HomeItemsBean) adapter.getData().get(position)).getUrl());
                break;
            case R.id.rl_home_film:
                openUrl(((HomeItemsBean) ((HomeDetailBean) adapter.getData().get(position)).getItems().get(0)).getUrl());
                break;
            case R.id.rl_slide_root:
                openUrl(((HomeItemsBean) adapter.getData().get(position)).getUrl());
                break;
            case R.id.rl_special_root:
                openUrl(((HomeItemsBean) adapter.getData().get(position)).getUrl());
                break;
            case R.id.rl_yanxuan_root:
                openUrl(((HomeItemsBean) adapter.getData().get(position)).getUrl());
                break;
        }

    }

    private void openUrl(String url) {
        // URLs containing "movies?" need a logged-in user, because the user's encrypted mobile
        // number is appended to the link.
        if (url.contains("movies?")) {
            if (UserUtils.isLoggedIn()) {
                User user = UserUtils.getUser();
                filmListUrl = url;
                if (latitude != null) {
                    // The URL is expected to end with the mobile parameter. With a fix, for
                    // example, it becomes url + mobile + "&lat=31.2&lon=121.4"; without one, only
                    // the mobile number is added.
                    openWelfareLink(filmListUrl + user.getUserinfo().getMobile_encrypted() + "&lat=" + latitude + "&lon=" + longitude);
                } else {
                    openWelfareLink(filmListUrl + user.getUserinfo().getMobile_encrypted());
                }
            } else {
                // A guest is sent to LoginActivity and the link is not opened, so the user has to
                // tap again after logging in.
                startActivity(new Intent(context, LoginActivity.class));
            }
        } else {
            // Other URLs pass through unchanged; openWelfareLink drops anything without the app's
            // scheme prefix.
            openWelfareLink(url);
        }

    }


    /**
     * Receives fixes from locationClient. Only the city and coordinates affect state, and
     * diagnostics can open the location settings dialog.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.d("定位","定位成功-------------------");
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            } else if (location.getLocType() == BDLocation.TypeServerError) {
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            } else if (location.getLocType() != BDLocation.TypeCriteriaException) {
            }
            //纬度
            double latitude = location.getLatitude();
            //经度
            double longitude = location.getLongitude();
            //半径
            float radius = location.getRadius();
            //坐标类型
            String coorType = location.getCoorType();
            //获取错误码
            int erroCode = location.getLocType();
            //城市
            String cityName = location.getCity();
            // A fix without a city name changes nothing except, when no city is saved, setting the
            // placeholder label.
            if (cityName != null && !TextUtils.isEmpty(cityName)) {
                // The suffix-stripped city always becomes MainActivity.pendingHint, even when a
                // saved city exists, so later fallbacks use the latest fix.
                String currentCity = StringUtils.removeCitySuffix(cityName);
                MainActivity.pendingHint = currentCity;
                //获取经纬度
                double currentLatitude = location.getLatitude();
                double currentLongitude = location.getLongitude();
                setLocation(currentLatitude, currentLongitude);
                // A saved city wins: only a fix that finds no saved city sets the label, saves the
                // city and reloads. Later fixes just refresh the coordinates and the hint.
                String localCity = PreferenceUtils.getInstance().getLocationCity();
                if (localCity == null || TextUtils.isEmpty(localCity)) {
                    setCurrentCity(MainActivity.pendingHint);
                    PreferenceUtils.getInstance().setLocationCity(MainActivity.pendingHint);
                    loadData();
                }

            } else if (TextUtils.isEmpty(PreferenceUtils.getInstance().getLocationCity())) {
                // setCurrentCity also puts the "未知" placeholder into currentCity; onActivityResult
                // later swaps it for the hint when one is available.
                setCurrentCity("未知");
            }
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            LogUtils.d("定位","定位失败-------------------");
            // Every diagnostic is logged, but only diagnosticType 5 acts, by offering the location
            // settings dialog.
            if (diagnosticType == 1) {
            } else {
                if (diagnosticType == 2) {
                } else {
                    if (diagnosticType == 4) {
                    } else {
                        if (diagnosticType == 3) {
                        } else {
                            if (diagnosticType == 7) {
                            } else {
                                if (diagnosticType == 6) {
                                } else {
                                    if (diagnosticType == 5) {
                                        showLocationSettingsDialog();
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    @OnClick({R.id.rl_search_view, R.id.tv_current_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search_view:
                startActivity(new Intent(context, SearchGoodsActivity.class));
                break;
            case R.id.tv_current_city:
                // The result is handled under REQUEST_CITY in onActivityResult.
                startActivityForResult(new Intent(context, CityActivity.class), REQUEST_CITY);
                break;
        }
    }

    class LocationRetryTimer extends CountDownTimer {
        public LocationRetryTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Starting the client is what produces the onReceiveLocation callbacks; each
            // permission grant runs this start again.
            locationClient.start();
        }
    }

    /**
     * banner自定义样式
     */
    public class BannerViewCreator implements com.allure.lbanners.adapter.LBaseAdapter<Banner> {
        private Context context;

        public BannerViewCreator(Context context) {
            this.context = context;
        }

        @Override
        public View getView(final LMBanners banners, final Context context, final int position, final Banner model) {
            // The page view is inflated without a parent; the carousel attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
            ImageView ivBannerImage = (ImageView) view.findViewById(R.id.iv_banner_image);
            TextView ivBannerTitle = (TextView) view.findViewById(R.id.iv_banner_title);
            ImageLoader.loadImage(context, model.getImage(), R.drawable.default_image_bg, ivBannerImage);
            // Banner taps go through openUrl, so film links get the same login and mobile number
            // handling as list taps.
            ivBannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = model.getUrl();
                    openUrl(url);
                }
            });
            return view;
        }
    }

    /**
     * Delivered on the main thread, so it can touch views and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StateBean stateBean) {
        if (stateBean.state == STATE_REFRESH_CODE){
            // Re-reads the saved city, which may be empty if none was ever stored.
            currentCity = PreferenceUtils.getInstance().getLocationCity();
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, whatever its request code, can recover a placeholder city.
        if (resultCode != Activity.RESULT_OK) {
            // Example: the label shows "未知" and the hint holds a located city; the hint becomes
            // both label and currentCity, and the data reloads.
            if (TextUtils.equals("未知",tvCurrentCity.getText().toString().trim())){
                if (MainActivity.pendingHint != null && !TextUtils.isEmpty(MainActivity.pendingHint)){
                    currentCity = MainActivity.pendingHint;
                    tvCurrentCity.setText(MainActivity.pendingHint);
                    loadData();
                }
            }
        }else {
            switch (requestCode) {
                case REQUEST_LOCATION_SETTINGS:
                    relocate();
                    break;
                case REQUEST_CITY:
                    String city = PreferenceUtils.getInstance().getLocationCity();
                    // Reloads only when the chosen city differs from the current one; picking the
                    // same city sends no request.
                    if (!TextUtils.equals(currentCity, city)){
                        currentCity = city;
                        tvCurrentCity.setText(city);
                        loadData();
                    }
                    break;
            }
        }
    }

    public void openWelfareLink(String url) {
        // Only links carrying the app's scheme prefix open; any other URL is silently ignored.
        if (url.contains("welfare://app.example/")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setComponent(null);
            // Looks up activities that handle the VIEW intent with this URI, using
            // default-category matches only.
            List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
            if (list.size() > 0) {
                // Pins the intent to the first match; with no match it is started as an implicit
                // intent.
                intent.setClassName(list.get(0).activityInfo.packageName, list.get(0).activityInfo.name);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play pauses while the fragment is not visible; onResume restarts it.
        mLBanners.stopImageTimerTask();

    }

    @Override
    public void onResume() {
        super.onResume();
        mLBanners.startImageTimerTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLBanners.clearImageTimerTask();
        // The timer is cancelled so its onFinish cannot start the client again after it has been
        // stopped.
        locationClient.stop();
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        retryTimer = null;
        // Matches the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
