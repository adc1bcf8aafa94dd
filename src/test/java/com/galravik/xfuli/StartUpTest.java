/*
 * Starts a fresh app process, launches the main screen and checks the home tab's server texts, the
 * five tab labels and the banner's indicators.
 */
package com.galravik.xfuli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts as the start command starts it, and its home tab shows what the shop server sends. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void homeTabShowsTheServersBannersAndModulesUnderFiveTabs() throws Exception {
        Activity main = AppHost.launch().get();
        List<String> texts = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("精选好物") && texts.contains("热门演出"));
        assertTrue(texts.containsAll(Arrays.asList("首页", "商品", "购物车", "账户中心", "个人中心")));
        ViewGroup banners = main.findViewById(R.id.banner);
        // The banner's child 0 is its pager and child 1 its indicator row with one dot an item, so
        // two children mean two banners.
        assertEquals("one indicator a banner at position 1", 2, ((ViewGroup) banners.getChildAt(1)).getChildCount());
    }
}
