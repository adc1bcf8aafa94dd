/*
 * Drives the order screens under Robolectric, starting each test from a new app process. Orders
 * are seeded straight on the shop server through order, call and loggedIn, which come in through
 * the CheckoutJobsTest wildcard import, and through paid below. Mine's order list is then opened,
 * and the test acts by clicking texts in rows and dialogs. AppHost.settle runs pending work after
 * touches and scrolls, and AppHost.open yields the activity just started, so each step builds on
 * the one before. Assertions read back the flattened on-screen texts and the latest toast.
 */
package com.galravik.xfuli;

import static com.galravik.xfuli.AppHost.find;
import static com.galravik.xfuli.AppHost.texts;
import static com.galravik.xfuli.CheckoutJobsTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** Orders: the list, the detail by goods type, logistics, from Mine's order list, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderJobsTest {

    /** Test input: an order made and paid on the shop server with these cards. */
    static String paid(String sku, int n, String cards) throws Exception {
        String id = order(sku, n);
        // cards may hold several card numbers joined by a comma, which splits the payment, as the
        // cake order in the detail test does.
        call(AppConstants.URL_PAY, "order_id", id, "card_no", cards, "pay_password", "123456");
        return id;
    }

    /** Pulls the list down and lets go, as the user refreshes. */
    static void pull(View v) throws Exception {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // All events share one timestamp; only y moves, from 40 in steps of 120 (40, 160, … 880)
        // to exactly 1000, a drag of 990 pixels below the touch-down.
        for (int y = 40; y <= 1000; y += 120) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 1000, 0));
        // Lets the refresh request and the list reload finish before the caller reads the list.
        AppHost.settle();
    }

    /** The order list: status texts over two pages, cancel with confirmation, delete the cancelled order, pay now and the reload after it. */
    @Before
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void orderListPagesCancelsDeletesAndPaysNow() throws Exception {
        // Twelve orders in all: three paid, eight cancelled and the unpaid one made last, which
        // the assertion below expects at the top of the list.
        loggedIn();
        paid("10201", 1, "8800100000000001");
        paid("30101", 1, "8800100000000001");
        paid("20101", 1, "8800100000000002");
        for (int i = 0; i < 8; i++) call(AppConstants.URL_CANCEL_ORDER, "id", order("10301", 1));
        String unpaid = order("10101", 1);
        Activity list = orders();
        List<String> texts = texts(list);
        // Text 0 is skipped; texts 1 to 11 are the newest order's row, from its id and 未支付 status
        // through its two action buttons.
        assertEquals(texts.toString(), asList(unpaid, "未支付", "坚果礼盒1.2kg", "128点", "x1", "经典款", "运费: 0点", "1", "128", "取消订单", "立即支付"),
                texts.subList(1, 12));
        assertTrue(texts.contains("已取消"));
        // Only the first page is loaded yet, and the completed order is among the oldest, so it
        // must be absent until page 2 comes.
        assertFalse(texts.contains("已完成"));
        RecyclerView rv = list.findViewById(R.id.rv);
        for (int i = 0; i < 2; i++) { // to the footer, which loads page 2, then to its end
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            AppHost.settle();
        }
        texts = texts(list);
        assertTrue(texts.toString(), texts.containsAll(asList("待发货", "已完成", "已发货", "没有更多了")));
        // Back to the top, where the unpaid order's row is.
        rv.scrollToPosition(0);
        AppHost.settle();

        // First tries 取消 in the dialog, which must leave the order unpaid, then cancels again and
        // confirms with 确定.
        click(row(root(list), unpaid), "取消订单");
        assertTrue(texts(dialog()).contains("确定要取消订单吗？"));
        click(dialog(), "取消");
        assertTrue(texts(row(root(list), unpaid)).contains("未支付"));
        click(row(root(list), unpaid), "取消订单");
        click(dialog(), "确定");
        assertEquals("取消订单成功", toast());
        assertTrue(texts(row(root(list), unpaid)).containsAll(asList("已取消", "删除订单")));
        click(row(root(list), unpaid), "删除订单");
        assertEquals("删除订单成功", toast());
        // find gives null once the deleted order's row has gone from the list.
        assertEquals(null, find(root(list), unpaid));

        // Made after the list was loaded, so only the pull-to-refresh below brings it in.
        String next = order("10201", 1);
        pull(list.findViewById(R.id.srl));
        click(row(root(list), next), "立即支付");
        Activity pay = AppHost.open();
        click(pay.findViewById(R.id.iv_rule_choosed_state));
        click(row(root(pay), "8800 1000 0000 0001"));
        click(pay, "确认支付");
        password("123456");
        assertTrue(pay.isFinishing());
        // The row reads 已发货 without another pull, so the list is refreshed when payment returns to
        // it.
        assertTrue(texts(row(root(list), next)).contains("已发货"));

        AppHost.server.reset(); // the session is gone, as after a login elsewhere
        pull(list.findViewById(R.id.srl));
        // With the session reset, the refresh ends in the re-login toast.
        assertEquals("登录已失效，请重新登录", toast());
    }

    /** Opens the order's detail from the list, as a tap on its row does. */
    static Activity detail(Activity list, String id) throws Exception {
        // Clicks the row's root view, where a user's tap lands, then takes the detail activity
        // that the click starts.
        click(row(root(list), id).findViewById(R.id.rl_order_item_root));
        return AppHost.open();
    }

    /** The order detail by goods type (card codes, cake delivery and pay info of two cards, film ticket), then the countdown and cancel. */
    @Test
    public void orderDetailShowsEachGoodsTypeCountsDownAndCancels() throws Exception {
        loggedIn();
        // A ticket order has its own create call, so paid() (which uses order()) cannot make it;
        // it is paid through the same URL_PAY call.
        String ticket = (String) call(AppConstants.URL_CREATE_TICKET_ORDER, "id", "9001");
        call(AppConstants.URL_PAY, "order_id", ticket, "card_no", "8800100000000001", "pay_password", "123456");
        String card = paid("30101", 2, "8800100000000001");
        // Two cakes at 168 points cost 2 × 168 = 336, and the detail must show this split as
        // 210.00 on the first card and 126.00 on the second.
        String cake = paid("20101", 2, "8800100000000001,8800100000000002");
        String unpaid = order("10201", 1);
        Activity list = orders();

        Activity d = detail(list, card);
        List<String> texts = texts(d);
        assertTrue(texts.toString(), texts.containsAll(asList("已完成", "购物卡100点", "x2", "200点", "13800000001", card)));
        assertEquals(texts.toString(), 2, texts.stream().filter(t -> t.matches("\\d{4} \\d{4}")).count()); // a code for each card bought
        // A card order has no delivery address, so that block stays hidden.
        assertFalse(d.findViewById(R.id.rl_addres).isShown());

        texts = texts(detail(list, cake));
        assertTrue(texts.toString(), texts.containsAll(asList("待发货", "黑森林蛋糕", "6寸", "168点", "x2", "张三", "北京市北京市朝阳区建国路88号",
                "2030-01-02 10:00-12:00", "336点", "福利通用卡", "8800 1000 0000 0001", "210.00点", "蛋糕卡", "8800 1000 0000 0002", "126.00点")));
        // Not shipped yet, so the detail offers no logistics button.
        assertFalse(texts.contains("查看物流"));

        d = detail(list, ticket);
        texts = texts(d);
        assertTrue(texts.toString(), texts.containsAll(asList("已完成", "星际远航", "3号厅", "星光影城(国贸店)", "5排7座,5排8座", "x2", "90点", "13800000001")));
        // The film code is not a fixed value, so only its ten-digit form is checked.
        assertTrue(((TextView) d.findViewById(R.id.tv_film_cood)).getText().toString().matches("\\d{10}"));

        d = detail(list, unpaid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String left = ((TextView) d.findViewById(R.id.tv_remains_times)).getText().toString();
        // The pattern takes any minute from 10 to 14, so the check does not hang on the exact
        // seconds already gone.
        assertTrue(left, left.matches("剩余时间: 1[0-4]:\\d\\d"));
        texts = texts(d);
        assertTrue(texts.toString(), texts.containsAll(asList("未支付", "每日坚果30包", "10点", "99点", "立即支付", "取消订单")));
        click(d, "取消订单");
        click(dialog(), "确定");
        assertEquals("取消订单成功", toast());
        assertEquals("已取消", ((TextView) d.findViewById(R.id.tv_order_state)).getText().toString());
        assertFalse(find(root(d), "立即支付") != null);
        assertFalse(d.findViewById(R.id.rl_remain_times).isShown()); // the countdown stops with the order
        click(d.findViewById(R.id.title_back));
        // Once the detail's result reaches the list, the row reads 已取消.
        AppHost.returnResult(list, d);
        assertTrue(texts(row(root(list), unpaid)).contains("已取消"));
    }

    /** Order detail: an unpaid order paid from its detail shows its new state there, which the countdown leaves alone. */
    @Test
    public void anOrderPaidFromItsDetailKeepsItsNewState() throws Exception {
        loggedIn();
        String unpaid = order("10201", 1);
        Activity d = detail(orders(), unpaid);
        click(d, "立即支付");
        Activity pay = AppHost.open();
        click(pay.findViewById(R.id.iv_rule_choosed_state));
        click(row(root(pay), "8800 1000 0000 0001"));
        click(pay, "确认支付");
        password("123456");
        // Read from the detail screen itself, which stays open under the pay screen.
        TextView state = d.findViewById(R.id.tv_order_state);
        assertEquals("已发货", state.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15)); // past the time to pay it had
        // settle runs the countdown's pending callbacks at the advanced time, and their expiry
        // must not overwrite 已发货.
        AppHost.settle();
        assertEquals("已发货", state.getText().toString());
    }

    /** Logistics of shipped orders, goods and a show: carrier, waybill, the item and the tracking entries. */
    @Test
    public void logisticsOfShippedGoodsAndShow() throws Exception {
        loggedIn();
        String goods = paid("10201", 1, "8800100000000001");
        String show = paid("50101", 1, "8800100000000001");
        Activity list = orders();
        Activity d = detail(list, goods);
        // The pay time shown on the detail is the expected time of both tracking entries.
        String paidAt = ((TextView) d.findViewById(R.id.tv_detail_paytime)).getText().toString();
        click(d, "查看物流");
        // The waybill comes from the order id as SF followed by 7000000000 + id × 7919; for id 12
        // that is SF7000095028.
        assertEquals(asList("物流信息", "物流：顺丰速运", "运单号：SF" + (7000000000L + Long.parseLong(goods) * 7919), "每日坚果30包", "89点", "30包", "x 1",
                "【北京市】快件已从仓库发出，正在发往朝阳区", paidAt, "商家已接单，等待揽收", paidAt), texts(AppHost.<Activity>open()));
        click(detail(list, show), "查看物流");
        List<String> texts = texts(AppHost.<Activity>open());
        assertTrue(texts.toString(), texts.containsAll(asList("周末流行演唱会", "380点", "2030.09.01-09.02", "x 1", "国家体育场", "商家已接单，等待揽收")));
    }
}
