/*
 * Exercises the wallet tab and the card screens reached from it. wallet() launches the main
 * screen, logs the test user in, selects bottom tab 3 and returns the view of the CardListFragment
 * it finds there. next() reads the Intent that Robolectric recorded for a started activity, while
 * AppHost.open yields the activity itself. AppHost.server.recharge changes a card's balance on the
 * server between steps, and the tests check that the app reloads it.
 */
package com.galravik.xfuli;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galravik.xfuli.bean.RechargeRecordBean;
import com.galravik.xfuli.ui.activity.CardInformationActivity;
import com.galravik.xfuli.ui.activity.FilmWebViewActivity;
import com.galravik.xfuli.ui.activity.GoodsListActivity;
import com.galravik.xfuli.ui.fragment.CardListFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet tab, binding a card, a card's detail and records, and recharging a card, against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** Launches the app, logs user 1 in and opens the wallet tab as a user would. */
    private static View wallet() throws Exception {
        // The cast is needed for getSupportFragmentManager in the overload below.
        return wallet((AppCompatActivity) AppHost.launch().get());
    }

    private static View wallet(AppCompatActivity main) throws Exception {
        AppHost.login("13800000001");
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppHost.settle();
        // Searches the attached fragments for the wallet one; if none is there, the AssertionError
        // names the failing step.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardListFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no wallet tab");
    }

    private static View row(View tab, int position, int id) {
        // findViewByPosition gives null for a row that is not laid out, and findViewById on it
        // then throws NullPointerException.
        View item = ((RecyclerView) tab.findViewById(R.id.rv)).getLayoutManager().findViewByPosition(position);
        return item.findViewById(id);
    }

    private static Intent next() {
        // Each call takes one recorded start off the queue, so calls must match the clicks one for
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Before
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void walletTabListsTheCardsAndBannersAndOpensTheirLinks() throws Exception {
        View main = wallet();
        List<String> texts = AppHost.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("福利通用卡", "500", "蛋糕卡", "200", "旧福利卡", "50", "绑定新卡")));
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // With a single banner LMBanners does not loop, so the count is 1 and not 1 × 1000.
        assertEquals(1, pages.getAdapter().getCount());

        row(main, 1, R.id.ll_card_root).performClick();
        Intent detail = next();
        assertEquals(CardInformationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("card_type", -1));
        row(main, 1, R.id.tv_to_shopping).performClick();
        assertEquals("welfare://app.example/goods/list?category_id=2", next().getDataString());
        row(main, 0, R.id.tv_to_movie).performClick();
        Intent movies = next();
        assertEquals("welfare://app.example/movies?mobile=MTM4MDAwMDAwMDE=", movies.getDataString());
        assertEquals(FilmWebViewActivity.class.getName(), movies.getComponent().getClassName());
        row(main, 2, R.id.tv_to_show).performClick();
        Intent show = next();
        assertEquals(GoodsListActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("5", show.getStringExtra("category_id"));
        // The banner's first page is child 0 of its pager; tapping its image opens the link the
        // server gave that banner.
        pages.getChildAt(0).findViewById(R.id.iv_banner_image).performClick();
        assertEquals("welfare://app.example/goods/list?category_id=3", next().getDataString());
    }

    @Test
    public void bindingACardChecksItsFieldsAndReloadsTheWallet() throws Exception {
        View tab = wallet();
        tab.findViewById(R.id.rl_bind_new_card).performClick();
        Activity bind = AppHost.open();
        bind.findViewById(R.id.tv_bind).performClick();
        AppHost.settle();
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_num)).setText("8800100000000005");
        ((EditText) bind.findViewById(R.id.et_password)).setText("000000");
        bind.findViewById(R.id.tv_bind).performClick();
        AppHost.settle();
        assertEquals("卡号或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_password)).setText("555555");
        bind.findViewById(R.id.tv_bind).performClick();
        AppHost.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        List<String> texts = AppHost.texts(tab);
        // 300 is the new card's balance, so the tab reloaded after the bind screen finished.
        assertTrue(texts.toString(), texts.contains("300"));
    }

    @Test
    public void cardDetailShowsTheCardAndPagesItsRecords() throws Exception {
        AppCompatActivity main = (AppCompatActivity) AppHost.launch().get();
        // 25 recharges of 1 point raise card 0002 from 200 to 225 and give it 26 recharge records
        // with the one it already had.
        for (int i = 0; i < 25; i++) {
            AppHost.server.recharge("8800100000000002", 1);
        }
        View tab = wallet(main);
        row(tab, 1, R.id.ll_card_root).performClick();
        Activity detail = AppHost.open();
        List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("蛋糕卡", "225", "卡号：8800 1000 0000 0002", "有效期：2099年12月31日")));
        detail.findViewById(R.id.tv_recharge_record).performClick();
        Activity records = AppHost.open();
        RecyclerView rv = records.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page holds 20 records; scrolling to the last item loads the remaining 6.
        assertEquals(20, adapter.getData().size());
        rv.scrollToPosition(adapter.getItemCount() - 1);
        AppHost.settle();
        assertEquals(26, adapter.getData().size());
        // The last of the 26 is the older 300.00 recharge; the 25 new ones are 1.00 each.
        assertEquals("300.00", ((RechargeRecordBean) adapter.getData().get(25)).getRecharge_point());
        texts = AppHost.texts(records.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("充值记录") && texts.contains("1.00"));
        detail.findViewById(R.id.tv_consume_record).performClick();
        Activity consumes = AppHost.open();
        texts = AppHost.texts(consumes.getWindow().getDecorView());
        // An exact list: title, one record's time and amount, then the end footer, so there is
        // only one consume record.
        assertEquals(Arrays.asList("消费记录", "2024-02-14 12:00", "100.00", "没有更多了"), texts);
    }

    @Test
    public void rechargeOpensTheCardsPayPageAndLeavingReloadsTheWallet() throws Exception {
        View tab = wallet();
        row(tab, 0, R.id.ll_card_root).performClick();
        Activity detail = AppHost.open();
        detail.findViewById(R.id.tv_recharge).performClick();
        Activity recharge = AppHost.open();
        // Opening the recharge page finishes the card detail, so going back returns straight to
        // the tab.
        assertTrue(detail.isFinishing());
        WebView web = recharge.findViewById(R.id.wv);
        assertEquals("https://h5.app.store.example/recharge/pay?card_no=8800100000000001", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppHost.texts(recharge.getWindow().getDecorView()).contains("福利卡充值"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client takes an Alipay link; it does not take a WeChat link, and with no WeChat
        // client installed it shows a toast.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=20000067"));
        assertFalse(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Raised on the server while the page is open, so only a reload on leaving can show 600
        // (500 + 100).
        AppHost.server.recharge("8800100000000001", 100);
        recharge.findViewById(R.id.title_back).performClick();
        AppHost.settle();
        assertTrue(recharge.isFinishing());
        List<String> texts = AppHost.texts(tab);
        assertTrue(texts.toString(), texts.contains("600"));

        row(tab, 2, R.id.ll_card_root).performClick();
        AppHost.open().findViewById(R.id.tv_recharge).performClick();
        recharge = AppHost.open();
        // The card in row 2 gets the expiry message in place of a recharge page.
        assertTrue(AppHost.texts(recharge.getWindow().getDecorView()).contains("该卡已过期，不能充值"));
    }

    @Test
    public void anOrdersRechargeListsTheUsableCardsAndOpensThePickedOnesPage() throws Exception {
        Activity main = AppHost.launch().get();
        AppHost.login("13800000001");
        // Leaves the app on a film order's pay screen, from which the recharge link starts.
        AppHost.orderFilmSeats(main);
        Activity pay = AppHost.open();
        pay.findViewById(R.id.tv_go_recharge).performClick();
        Activity choose = AppHost.open();
        List<String> texts = AppHost.texts(choose.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("福利卡充值", "8800 1000 0000 0001", "200点")));
        assertFalse(texts.toString(), texts.contains("8800 1000 0000 0003"));
        choose.findViewById(R.id.tv_go_recharge).performClick();
        AppHost.settle();
        // Recharge with no card picked is refused with a toast.
        assertEquals("请选择要充值的卡", ShadowToast.getTextOfLatestToast());
        row(choose.getWindow().getDecorView(), 1, R.id.rl_acailable_cards_root).performClick();
        choose.findViewById(R.id.tv_go_recharge).performClick();
        Activity recharge = AppHost.open();
        assertEquals("https://h5.app.store.example/recharge/pay?card_no=8800100000000002",
                shadowOf((WebView) recharge.findViewById(R.id.wv)).getLastLoadedUrl());
        AppHost.server.recharge("8800100000000002", 50);
        recharge.findViewById(R.id.title_back).performClick();
        // After the chooser gets the result, card 0002 reads 250 points (200 + 50).
        AppHost.returnResult(choose, recharge);
        assertTrue(AppHost.texts(choose.getWindow().getDecorView()).contains("250点"));
    }
}
