/*
 * Replaces buildAndInstall on LeakCanary's Android builder under Robolectric. The static
 * installedRefWatcher is set to null first. Then the builder's own method runs on the real object,
 * and the watcher it builds is returned.
 */
package com.galravik.xfuli;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.squareup.leakcanary.RefWatcher;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host shadow: on Android each start of the app is a new process, where LeakCanary is not installed yet. Robolectric
 * creates a new Application for every test in one JVM, so the install of the last one is forgotten first.
 */
@Implements(className = "com.squareup.leakcanary.AndroidRefWatcherBuilder", isInAndroidSdk = false)
public class LeakCanaryShadow {
    @RealObject
    private Object builder;

    @Implementation
    protected RefWatcher buildAndInstall() {
        LeakCanaryInternals.installedRefWatcher = null;
        return reflector(Builder.class, builder).buildAndInstall();
    }

    @ForType(className = "com.squareup.leakcanary.AndroidRefWatcherBuilder")
    interface Builder {
        @Direct
        RefWatcher buildAndInstall();
    }
}
