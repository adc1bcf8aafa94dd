/*
 * Plays the host's part for every test in the JVM: newProcess puts back the statics a fresh
 * process would start with and starts or resets the shared ShopServer, launch and open build
 * activities from the intents the app itself produced, and settle runs the main looper until
 * OkGo's dispatcher has no calls left. The server in the static field server must be running
 * before anything reads the API host, which is why launch and newProcess both call startServer
 * first. login and orderFilmSeats chain these steps with clicks and settles. texts, find and
 * screenshot read back what the shown view tree holds.
 */
package com.galravik.xfuli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galravik.xfuli.db.DBCityTicketDao;
import com.galravik.xfuli.db.DBCitylistDao;
import com.galravik.xfuli.db.DaoSession;
import com.galravik.xfuli.db.SearchHistoryDao;
import com.galravik.xfuli.ui.activity.LoginActivity;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.shopserver.ShopServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Dispatcher;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the host's part, as Android would: the shop server stand-in on this machine with the API host setting pointed at
 * it, the launcher activity that the manifest names, requests let run until they have answered, and what the screen shows.
 * Robolectric has already created the Application that the manifest names.
 */
public final class AppHost {
    /**
     * Shared by all tests in the JVM; null until the first startServer call, and after that the
     * same instance is kept and only reset.
     */
    public static ShopServer server;

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AppHost() {
    }

    /** Starts the shop server once per sandbox (before AppConstants reads the host), and resets its state. */
    public static ShopServer startServer() throws IOException {
        // Only the first call creates and starts the server; later calls reset the same instance
        // instead of making another, so anything that already read its address keeps reaching the
        // server that is running.
        if (server == null) {
            server = new ShopServer();
            server.start();
        } else {
            server.reset();
        }
        return server;
    }

    /**
     * Each start of the app on Android is a new process, whose classes set their statics afresh. Robolectric runs every
     * test in one JVM with a new Application, so the statics that would still hold the last test's preferences,
     * database, event subscribers or storage are set as a new process has them, and the shop server starts afresh.
     */
    public static void newProcess() throws IOException {
        startServer();
        // Clearing the cached instances means the last test's preferences object and default
        // EventBus, with its subscribers, are not reused; EventBus builds a new default on its
        // next getDefault.
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The three Dao holders keep a static dao, so each is pointed at the DaoSession of the
        // current Application; otherwise reads and writes would go to the previous test's
        // database.
        DaoSession session = MyApplicaiton.getDaoSession();
        ReflectionHelpers.setStaticField(SearchHistoryDao.class, "dao", session.getSearchHistoryBeanDao());
        ReflectionHelpers.setStaticField(DBCitylistDao.class, "dao", session.getDBCityListBeanDao());
        ReflectionHelpers.setStaticField(DBCityTicketDao.class, "dao", session.getDBCityTicketBeanDao());
        MainActivity.pendingHint = null;
        MainActivity.timeDiff = 0;
        // AppConstants read the external storage once per JVM; keep it there as a process would.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.APK_DIR).getParentFile().toPath());
        // AndPermission checks a granted permission again in an AsyncTask: run it in turn, not on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the launcher activity that the manifest names through its lifecycle, and lets its first requests finish. */
    public static ActivityController<Activity> launch() throws Exception {
        // Starts the server even when newProcess was not called first.
        startServer();
        // The launcher class comes from the manifest's launch intent rather than being named here,
        // and setup drives it through create, start, postCreate, resume and visible.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        // Lets the requests the activity fired while starting answer before the caller looks at
        // the screen.
        settle();
        return controller;
    }

    /** Opens the activity the app started last, as Android would, and lets its first requests finish. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open() throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // opened once; when nothing was started the intent is null and getComponent throws
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Hands the result that a finished activity set back to the activity that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) throws InterruptedException {
        // Robolectric matches the finished activity's own intent to the request the caller
        // recorded when it started that intent for a result, and delivers the code and data to the
        // caller's onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    /** Logs in through LoginActivity with the SMS code that the shop server sent, as the user would. */
    public static LoginActivity login(String mobile) throws Exception {
        // Each click is followed by a settle, so the code is read from the server only after the
        // get-code request has reached it, and login is pressed only once that code is in the
        // field.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.tv_get_code).performClick();
        settle();
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastCode(mobile));
        login.findViewById(R.id.tv_login).performClick();
        settle();
        return login;
    }

    /**
     * Taps the home tab's film module (看电影) on main (logged in) and opens the film page that its movies link
     * resolves to; then orders the seats the server holds for user 1 through the page's order link and submits them.
     * Returns the film page; the PayOrderActivity for the order is the next started.
     */
    public static Activity orderFilmSeats(Activity main) throws Exception {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(0);
        settle();
        // Tab 0 is selected first so the home tab's module, found by its id, is on screen to
        // click.
        main.findViewById(R.id.rl_special_root).performClick();
        Activity film = open();
        WebView web = film.findViewById(R.id.wv);
        // The order link goes straight to the page's WebViewClient, as a tap in the page would
        // hand it over, and the activity that this starts is the one the next open builds.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.app.store.example/movies/seats?orderId=9001");
        Activity confirm = open();
        confirm.findViewById(R.id.tv_go_bay).performClick();
        settle();
        // The latest dialog is taken as the confirmation that follows the submit; its positive
        // button places the order. Only the film page is returned, and the pay activity stays
        // queued for the caller's open.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_positive).performClick();
        settle();
        return film;
    }

    /** Runs the main looper until no request is in flight and nothing is left to do now. */
    public static void settle() throws InterruptedException {
        // Idling the looper once is not enough, because OkHttp calls run on other threads and post
        // their callbacks later. The loop counts consecutive passes in which the dispatcher has no
        // running or queued calls and the looper is idle, and it stops after three such passes or
        // after 500 passes, about five seconds of sleeps, without throwing. For example, a request
        // that is still running during pass 2 sets quiet back to 0, so passes 3, 4 and 5 must all
        // be quiet before it returns.
        Dispatcher dispatcher = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            // The short sleep between passes gives the network threads time to finish and post
            // their results.
            Thread.sleep(10);
        }
    }

    /** The texts of the activity's shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first shown text view under root whose text is text, or null. */
    public static View find(View root, String text) {
        // A view that is not shown hides its whole subtree, so the search stops there. The walk is
        // depth-first in child order, so the first match found is the earliest in layout order.
        if (!root.isShown()) {
            return null;
        }
        // The whole text must match exactly; a view whose text only contains text is not a match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Depth-first in child order, skipping views that are not shown and text views with empty
     * text, so the list holds only visible non-blank labels in the order tests compare against.
     */
    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from throwing when the window has not been laid out
        // and measures 0 by 0; that case gives a 1 by 1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent directories are created before writing, and the quality of 100 does not
        // matter for PNG, which is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
