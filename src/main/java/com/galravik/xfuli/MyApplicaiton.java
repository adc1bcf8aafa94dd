/*
 * Application class that sets up app-wide services once per process. A static block sets the
 * default refresh header. attachBaseContext installs MultiDex. onCreate stores the context and,
 * except in the LeakCanary analyzer process, configures the HTTP client, Bugly, Umeng analytics
 * and the greenDAO session. Other code reads the context and session through static getters.
 */
package com.galravik.xfuli;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.galravik.xfuli.db.DaoMaster;
import com.galravik.xfuli.db.DaoSession;
import com.galravik.xfuli.db.MySQLiteOpenHelper;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.view.RefreshHead;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplicaiton extends Application {
    /**
     * Assigned only by initDatabase, so it stays null before onCreate finishes and throughout the
     * analyzer process.
     */
    private static DaoSession daoSession;
    private static Context appContext;
    public static boolean initialized=false;
    static {
        // Runs once when the class loads. After that, every SmartRefreshLayout without its own
        // header gets a new RefreshHead.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.A(false);
                layout.v(false);
                return new RefreshHead(context);
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the analyzer check, so getAppContext works in every process.
        appContext = this;
        // The analyzer process runs only LeakCanary's heap analysis, so all other setup is skipped
        // there.
        if (!com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            com.squareup.leakcanary.LeakCanary.install(this);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            //log相关
            com.lzy.okgo.interceptor.HttpLoggingInterceptor loggingInterceptor = new com.lzy.okgo.interceptor.HttpLoggingInterceptor("OkGo");     //log打印
            loggingInterceptor.setPrintLevel(com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.OFF);
            // Read, write and connect timeouts are each 10000 ms, which is 10 seconds.
            okHttpClientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
            okHttpClientBuilder.writeTimeout(10000, TimeUnit.MILLISECONDS);
            okHttpClientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            com.lzy.okgo.OkGo.getInstance().init(this).setRetryCount(1).setOkHttpClient(okHttpClientBuilder.build());
            // Adds MainActivity to Beta's list of activities that may show upgrade prompts.
            Beta.canShowUpgradeActs.add(MainActivity.class);
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(AppConstants.DEBUG_MODE);
            MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.openActivityDurationTrack(false);
            UMConfigure.setEncryptEnabled(true);
            MobclickAgent.setCatchUncaughtExceptions(false);
            // The database is opened last, so getDaoSession returns null until onCreate gets this
            // far.
            initDatabase();
        }
    }

    private void initDatabase() {
        // The file name matches the one in SampleApplicationLike, so both classes open the same
        // database.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "xfuli.db", null);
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

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so that classes in secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }
}
