/*
 * Starts the app once under Robolectric through whatever activity the manifest names, running
 * against the shared ShopServer. It prints the launched class, the server's base URL, every shown
 * text in layout order and the path of a PNG of the window. Native graphics mode lets the
 * screenshot draw real pixels.
 */
package com.galravik.xfuli;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): `mvn test -Dtest=AppLauncher`. It starts the app as its host would and shows the first
 * screen: the texts of the visible views, and a screenshot of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch().get();
        System.out.println("== " + activity.getClass().getName() + " against " + AppHost.server.baseUrl());
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        // The path is made absolute so that the printed line names the file wherever the run
        // starts from.
        File png = AppHost.screenshot(activity, new File("target/app-start.png").getAbsoluteFile());
        System.out.println("== screenshot: " + png);
    }
}
