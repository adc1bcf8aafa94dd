/*
 * Tinker delegate that performs the same startup as MyApplicaiton through getApplication().
 * onBaseContextAttached installs MultiDex and then Tinker through Beta. onCreate, outside the
 * LeakCanary analyzer process, configures the HTTP client, Umeng and the database, then Bugly. Its
 * static session and context are separate from MyApplicaiton's, so code calling
 * MyApplicaiton.getDaoSession never sees the session opened here. Unlike MyApplicaiton, it adds
 * nothing to Beta.canShowUpgradeActs.
 */
package com.galravik.xfuli;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.galravik.xfuli.db.DaoMaster;
import com.galravik.xfuli.db.DaoSession;
import com.galravik.xfuli.db.MySQLiteOpenHelper;
import com.galravik.xfuli.view.RefreshHead;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class SampleApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.SampleApplicationLike";
    /**
     * Filled only by initDatabase; null in the analyzer process.
     */
    private static DaoSession daoSession;
    private static Context appContext;
    public static boolean initialized = false;
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.A(false);
                layout.v(false);
                return new RefreshHead(context);
            }
        });
    }

    /**
     * Tinker constructs this delegate from the name given in SampleApplication, and every argument
     * is forwarded unchanged.
     */
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillis, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillis, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The delegate is not itself a Context, so the application context of the wrapped
        // Application is stored.
        appContext = getApplication().getApplicationContext();
        if (!com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(getApplication())) {
            com.squareup.leakcanary.LeakCanary.install(getApplication());
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            //log相关
            com.lzy.okgo.interceptor.HttpLoggingInterceptor loggingInterceptor = new com.lzy.okgo.interceptor.HttpLoggingInterceptor("OkGo");     //log打印
            loggingInterceptor.setPrintLevel(com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.OFF);
            okHttpClientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
            okHttpClientBuilder.writeTimeout(10000, TimeUnit.MILLISECONDS);
            okHttpClientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            // OkGo needs an Application, so the wrapped one from getApplication() is passed rather
            // than this delegate.
            com.lzy.okgo.OkGo.getInstance().init(getApplication()).setRetryCount(1).setOkHttpClient(okHttpClientBuilder.build());
            UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(AppConstants.DEBUG_MODE);
            MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.openActivityDurationTrack(false);
            UMConfigure.setEncryptEnabled(true);
            MobclickAgent.setCatchUncaughtExceptions(false);
            initDatabase();
            // Bugly starts after the database. Its third argument is true only when DEBUG_MODE is
            // true.
            Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", AppConstants.DEBUG_MODE);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed on the base context before Beta.installTinker, so that classes in
        // secondary dex files are loadable when Tinker starts.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    private void initDatabase() {
        // The file name matches MyApplicaiton's, so both startup paths use the same database file.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(getApplication(), "xfuli.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
