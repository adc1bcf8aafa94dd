/*
 * Drives the app under Robolectric through start-up, the main screen's home page, the city picker
 * and the update flow, then checks what the views, stored preferences and started intents show.
 * Each test begins from AppHost.newProcess with no location set. Location reaches the app only
 * through the xfuli.location.* system properties, which locateAt writes and clears. The helpers
 * share the main looper: idle moves its clock forward by whole seconds and then calls
 * AppHost.settle, while tap, press and runService click or run work and settle before the
 * assertions read anything. launchWith grants permissions before the launch.
 */
package com.galravik.xfuli;

import static com.galravik.xfuli.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.bean.GoodsCakeBean;
import com.galravik.xfuli.bean.GoodsCanalBean;
import com.galravik.xfuli.service.DownloadService;
import com.galravik.xfuli.ui.activity.LoginActivity;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.ui.activity.PayOrderActivity;
import com.galravik.xfuli.utils.PreferenceUtils;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Start-up, the main shell, the home page and its city, the app update. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Granted alone by the home and city tests; the update tests use LOCATION_AND_STORAGE, which
     * adds the storage pair.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] LOCATION_AND_STORAGE = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** As in a new process, with no location fix. */
    @Before
    public void newProcess() throws Exception {
        // Resets per-process state so a login, preference or static value from an earlier test
        // does not carry over.
        AppHost.newProcess();
        // Clears any location fix, so a test sees a city only after it calls locateAt itself.
        locateAt(null);
    }

    @After
    public void noLocation() {
        // Clears the properties again after every test, even a failing one, because system
        // properties outlive the test instance.
        locateAt(null);
    }

    /** Where the location stand-in puts the phone; null = no fix. */
    private static void locateAt(String city) {
        // All three keys are cleared first, so locateAt(null) leaves no stale lat or lon behind an
        // absent city.
        for (String key : new String[]{"city", "lat", "lon"}) {
            System.clearProperty("xfuli.location." + key);
        }
        if (city != null) {
            System.setProperty("xfuli.location.city", city);
            // The coordinates are the same for every city; the film test expects exactly these two
            // values in the page URL.
            System.setProperty("xfuli.location.lat", "31.2");
            System.setProperty("xfuli.location.lon", "121.5");
        }
    }

    private static Activity launchWith(String... granted) throws Exception {
        // The grants go to the application's shadow before the launch, so the activity holds them
        // from its first lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return AppHost.launch().get();
    }

    /** Lets the 2 s location delay and the requests after it run. */
    private static void idle(int seconds) throws InterruptedException {
        // idleFor moves the looper clock and runs every task due inside that window; idle(3), for
        // example, covers the 2 s delay with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppHost.settle();
    }

    /**
     * Depth-first from root, with root included, so results come in layout order; that is why
     * get(2) and tap's index follow the on-screen order.
     */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static String dialogText(Dialog dialog) {
        // Joins every text under the dialog's decor view into one string, so a contains check can
        // match anywhere in the dialog.
        return AppHost.texts(dialog.getWindow().getDecorView()).toString();
    }

    private static Intent nextStarted() {
        // Each call takes the oldest recorded start off the queue and returns null once the queue
        // is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startUpSyncsTheClockCachesTheCatalogueShowsTheCartBadgeAndExitsOnTwoBacks() throws Exception {
        // Preset to an hour, so the later bound of under 60 holds only if start-up replaced it
        // with the server's offset.
        MainActivity.timeDiff = 3600; // what a run against a clock an hour off would leave
        AppHost.startServer();
        AppHost.login("13800000001");
        // Set before the launch, so the cart badge is already wanted on the main screen's first
        // draw.
        PreferenceUtils.getInstance().putBoolean("cart_has_googs", true); // goods left in the cart last time
        Activity main = AppHost.launch().get();

        assertNotNull(MyApplicaiton.getDaoSession());
        assertTrue("server time read: " + MainActivity.timeDiff, Math.abs(MainActivity.timeDiff) < 60);
        // The start-up request stores the category tree under SP_CLASSIFY; five entries are
        // expected.
        @SuppressWarnings("unchecked")
        BaseBean<List<GoodsCakeBean>> tree = (BaseBean<List<GoodsCakeBean>>) PreferenceUtils.getInstance().getObject("SP_CLASSIFY");
        assertEquals(5, tree.getData().size());
        assertEquals("蛋糕甜点", tree.getData().get(1).getName());
        @SuppressWarnings("unchecked")
        List<GoodsCanalBean> sources = (List<GoodsCanalBean>) PreferenceUtils.getInstance().getObject("canal_list");
        assertEquals(5, sources.size());
        assertEquals("福利商城", sources.get(0).getName());
        // Badges come back in tab order, so index 2 is the third tab's badge.
        View cartBadge = views(main.findViewById(R.id.bottom_navigation_bar),
                com.ashokvarma.bottomnavigation.R.id.shifting_bottom_navigation_badge).get(2);
        // The scale reaches 1 only after the show animation has run, which this idle allows.
        idle(1); // its show animation
        assertTrue(cartBadge.isShown() && cartBadge.getScaleX() == 1f);

        // The first back press only shows the toast; only the second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Pulls the view's content down by 300 px and lets go, as a finger would. */
    private static void pullDown(View view) {
        // Every event carries the same time t. Ten moves go from y=40 to y=310 in 30 px steps,
        // then the up comes at 310, which is 300 px below the down at 10.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 310; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 310, 0));
    }

    /** Taps the index-th shown view with this id and opens the screen the tap started. */
    private static List<String> tap(Activity activity, int id, int index) throws Exception {
        // Only views that are shown count, so hidden views with the same id do not shift the
        // index.
        List<View> shown = new ArrayList<>();
        for (View v : views(activity.getWindow().getDecorView(), id)) {
            if (v.isShown()) {
                shown.add(v);
            }
        }
        shown.get(index).performClick();
        // AppHost.open brings up the screen the click started, and its texts are returned for the
        // caller to check.
        return texts(AppHost.open());
    }

    @Test
    public void homeReloadsOnPullAndRetryAndItsTapsOpenTheAppsOwnScreens() throws Exception {
        Activity main = AppHost.launch().get();
        // The greedy regex strips everything up to the last colon, so a base URL ending in ":8080"
        // gives 8080.
        int port = Integer.parseInt(AppHost.server.baseUrl().replaceAll(".*:", ""));
        // With the server down, the pull's reload fails and the error view replaces the home
        // content.
        AppHost.server.stop();
        pullDown(main.findViewById(R.id.srl));
        AppHost.settle();
        assertTrue(texts(main).contains("获取数据失败"));
        assertFalse(texts(main).contains("精选好物"));
        // Restarts on the same port, so the base URL the app already holds answers again.
        AppHost.server.start(port);
        main.findViewById(R.id.tv_error_refresh).performClick();
        AppHost.settle();
        assertTrue(texts(main).contains("精选好物"));

        // welfare://app.example/ links from the server: banner, goods grid, category, show; the film needs a login
        assertTrue(tap(main, R.id.iv_banner_image, 0).contains("坚果礼盒1.2kg"));
        assertTrue(tap(main, R.id.rl_flower_root, 1).contains("每日坚果30包"));
        List<String> cards = tap(main, R.id.rl_category_root, 2);
        assertTrue(cards.toString(), cards.contains("购物卡") && cards.contains("餐饮券"));
        List<String> show = tap(main, R.id.rl_slide_root, 0);
        assertTrue(show.toString(), show.contains("周末流行演唱会") && show.contains("国家体育场"));
        // Clicked without the shown filter, and with no login, so the expected result is a start
        // of LoginActivity, not the film page.
        views(main.getWindow().getDecorView(), R.id.rl_special_root).get(0).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFilmModuleOpensTheFilmPageWhoseOrderLinkGoesToPay() throws Exception {
        // The city is set before the launch, so the first fix after the delay carries it.
        locateAt("上海市");
        Activity main = launchWith(LOCATION);
        idle(3);
        AppHost.login("13800000001");
        // Logs in after the fix, so the film page URL gets both the account and the coordinates.
        Activity film = AppHost.orderFilmSeats(main);
        assertEquals("https://h5.app.store.example/movies?mobile=MTM4MDAwMDAwMDE=&lat=31.2&lon=121.5",
                shadowOf((WebView) film.findViewById(R.id.wv)).getLastLoadedUrl());
        // The order link inside the page is what started this pay screen.
        assertEquals(PayOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Sets both networks to these states and sends the system's broadcast of the change. */
    private static void network(NetworkInfo.State wifi, NetworkInfo.State mobile) throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Wi-Fi info is always set; a null mobile state removes that network type, as on a phone
        // with no mobile radio.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile == null ? null
                : ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        // The broadcast reaches the app's connectivity receiver; idle(3) then lets the delayed
        // location and the reload run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(3);
    }

    @Test
    public void cityIsLocatedWhenTheNetworkIsBackAndAChosenCityReloadsHome() throws Exception {
        Activity main = launchWith(LOCATION);
        idle(3);
        TextView city = main.findViewById(R.id.tv_current_city);
        // No fix was set at launch, so the city keeps its default text.
        assertEquals("未知", city.getText().toString());
        locateAt("上海市");
        // A city is now available, but with both networks down the shown city does not change.
        network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        assertEquals("未知", city.getText().toString());
        network(NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED);
        // The located name is shown without its last character.
        assertEquals("上海", city.getText().toString());
        // The home content depends on the city: this show is listed for one city and the other for
        // the other.
        assertTrue(texts(main).contains("儿童剧《小王子》"));
        assertFalse(texts(main).contains("周末流行演唱会"));

        city.performClick();
        Activity cities = AppHost.open();
        cities.findViewById(R.id.iv_up_down).performClick();
        // A short idle lets the list's posted work run before the index letters and names are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(cities).toString(), texts(cities).containsAll(java.util.Arrays.asList("B", "北京", "S", "上海", "W", "乌鲁木齐")));
        EditText search = cities.findViewById(R.id.id_city_search);
        // A query that matches no city shows the empty-result text.
        search.setText("xyz");
        AppHost.settle();
        assertTrue(texts(cities).contains("没有找到该城市"));
        // For this Latin-letter query, the first result row is the one expected to come back as
        // the chosen city.
        search.setText("bei");
        AppHost.settle();
        views(cities.findViewById(R.id.id_lv_search_list), R.id.id_rl_city_search_root).get(0).performClick();
        // Delivers the picker's result to main, which shows the chosen city and reloads home for
        // it.
        AppHost.returnResult(main, cities);
        assertEquals("北京", city.getText().toString());
        assertTrue(texts(main).contains("周末流行演唱会"));
        assertFalse(texts(main).contains("儿童剧《小王子》"));

        locateAt(null); // a pull relocates, and this time the fix has no city: the chosen one stays
        // The first pull relocates; the fix has no city, so the chosen one is kept.
        pullDown(main.findViewById(R.id.srl));
        idle(3);
        assertEquals("北京", city.getText().toString());
        // The second pull still loads the chosen city's content, not the located city's.
        pullDown(main.findViewById(R.id.srl));
        idle(3);
        assertTrue(texts(main).contains("周末流行演唱会"));
    }

    @Test
    public void aPhoneWithoutMobileRadioLocatesTheCityWhenWifiIsBack() throws Exception {
        Activity main = launchWith(LOCATION);
        idle(3);
        locateAt("上海市");
        // A null mobile state means only Wi-Fi is reported when the change is broadcast.
        network(NetworkInfo.State.CONNECTED, null);
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_current_city)).getText().toString());
    }

    private static void press(Dialog dialog, int button) throws InterruptedException {
        // Clicks the button, then settles, so whatever the click started finishes before the next
        // assertion.
        dialog.findViewById(button).performClick();
        AppHost.settle();
    }

    /** Runs the service for this intent as Android would, until its work and its download are done. */
    private static void runService(Intent intent) throws InterruptedException {
        // Created and started as Android would do it, with flags 0 and startId 1, using the intent
        // the app sent.
        Service service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        // The service queues its work on its own looper, reached through the mServiceLooper field,
        // so that looper is idled before the main one settles.
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
        AppHost.settle();
    }

    private static File apk() {
        // The fixed path where the download is written; both update tests inspect it afterwards.
        return new File(AppConstants.APK_DIR, "fuli.apk");
    }

    /** The version the shop server wrote into the update package it served. */
    private static String apkVersion() throws Exception {
        // Reads the first token of assets/version.txt from the package; try-with-resources closes
        // the zip.
        try (ZipFile zip = new ZipFile(apk())) {
            return new Scanner(zip.getInputStream(zip.getEntry("assets/version.txt"))).next();
        }
    }

    @Test
    public void newerVersionDownloadsInTheBackgroundAndInstallsOnlyThisAppsPackage() throws Exception {
        Activity main = launchWith(LOCATION_AND_STORAGE);
        // With storage granted, the update prompt is already the latest dialog right after the
        // launch.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(prompt), dialogText(prompt).contains("发现新版本：3.1.0"));
        press(prompt, R.id.id_dialog_positive);
        // The positive button starts the download service with the package URL as its url extra.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppHost.server.baseUrl() + "/apk/fuli-3.1.0.apk", download.getStringExtra("url"));

        runService(download); // what it got is no package of this app's: deleted, not installed
        // The run creates the "download" notification channel.
        assertNotNull(main.getSystemService(NotificationManager.class).getNotificationChannel("download"));
        // The package is deleted and no install screen is started.
        assertFalse(apk().exists());
        assertNull(nextStarted());

        // What Android's package parser would read from an update signed like the installed app.
        PackageManager pm = main.getPackageManager();
        // Gives the installed package a signature, then registers an archive for the downloaded
        // path with the same package name and the same signatures, so the second run should
        // install.
        PackageInfo installed = shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName());
        installed.signatures = new Signature[]{new Signature("0a1b")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = installed.signatures;
        shadowOf(pm).setPackageArchiveInfo(apk().getAbsolutePath(), archive);
        runService(download);
        // The install intent carries the package-archive type and a content URI from the app's
        // file provider.
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.galravik.xfuli.fileprovider", install.getData().getAuthority());
        assertEquals("3.1.0", apkVersion());
    }

    @Test
    public void forcedVersionQuitsWhenDeclinedAndDownloadsInTheForeground() throws Exception {
        Activity main = launchWith(LOCATION_AND_STORAGE);
        press(ShadowDialog.getLatestDialog(), R.id.id_dialog_negative); // not forced: the app stays
        assertFalse(main.isFinishing());
        // Declining a prompt that is not forced starts no download service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        AppHost.settle();
        main.findViewById(R.id.tv_setting).performClick();
        Activity setting = AppHost.open();
        // The server now offers 3.0.3, which the app reports as already current. The second
        // argument is 0 here and 1 for the forced release below.
        AppHost.server.release("3.0.3", 0);
        setting.findViewById(R.id.tv_update).performClick();
        AppHost.settle();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        AppHost.server.release("3.2.0", 1);
        setting.findViewById(R.id.tv_update).performClick();
        AppHost.settle();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(forced), dialogText(forced).contains("发现新版本：3.2.0"));
        // Declining a forced update finishes both the main and the setting activities.
        press(forced, R.id.id_dialog_negative);
        assertTrue(main.isFinishing() && setting.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup(); // started again, home checks at once
        AppHost.settle();
        // Accepting the forced update downloads in the foreground: a dialog shows progress, then
        // the done text and the install intent.
        press(ShadowDialog.getLatestDialog(), R.id.id_dialog_positive);
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(download), dialogText(download).contains("下载完成"));
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        assertEquals("3.2.0", apkVersion());
    }
}
