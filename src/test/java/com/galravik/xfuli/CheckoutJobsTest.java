/*
 * Exercises the cart, order confirmation, address choice, recharge and payment against the app's
 * server, reaching each job the way a user would. Test data is put on the server through call,
 * which posts with the app's own OkGo client and JsonCallback as the logged-in user, so cart and
 * order both go through the same request path. Screens are then driven through shared helpers:
 * click and row find views by their visible text and climb to the clickable view or list row, pick
 * and AppHost.returnResult pass an activity's result back to its caller, and wait3 lets the app's
 * two-second guard against repeat taps expire between submits. The static main and mainController
 * are set by loggedIn in each test, after the per-test fresh process.
 */
package com.galravik.xfuli;

import static com.galravik.xfuli.AppHost.find;
import static com.galravik.xfuli.AppHost.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lzy.okgo.OkGo;
import com.galravik.xfuli.bean.BaseBean;
import com.galravik.xfuli.network.JsonCallback;
import com.galravik.xfuli.ui.activity.*;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, checkout and paying, each job from where the user reaches it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckoutJobsTest {

    /** Test input: a call to the shop server through the app's own client, as the logged-in user. */
    static Object call(String url, String... kv) throws Exception {
        com.lzy.okgo.request.PostRequest<BaseBean<Object>> r = OkGo.post(url);
        // Arguments come as name, value pairs; an odd count would read past the end of kv.
        for (int i = 0; i < kv.length; i += 2) r.params(kv[i], kv[i + 1]);
        // A one-element array lets the anonymous callback hand its data out of the inner class.
        Object[] data = new Object[1];
        r.execute(new JsonCallback<BaseBean<Object>>() {
            @Override public void onSuccess(BaseBean<Object> b) { data[0] = b.getData(); }
            @Override public void onError(int code, String msg) { fail(msg); }
        });
        // Settling lets the request and its callback finish before returning; if onSuccess never
        // ran, the result is null.
        AppHost.settle();
        return data[0];
    }

    static void cart(String sku, int n) throws Exception {
        // Type "1" is passed with every cart add these tests make.
        call(AppConstants.URL_CART_ADD, "goods_detail_id", sku, "number", "" + n, "type", "1");
    }

    /** The list row under root that shows text. */
    static View row(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " in " + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void click(View v) throws Exception {
        assertNotNull(v);
        v.performClick();
        AppHost.settle();
    }

    /** Clicks the text, or the row or button around it that takes the click. */
    static void click(View root, String text) throws Exception {
        View v = find(root, text);
        assertNotNull(text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    static void click(Activity a, String text) throws Exception {
        click(root(a), text);
    }

    static View root(Activity a) { return a.getWindow().getDecorView(); }

    /**
     * Reads and consumes the next intent this activity started, so a second call returns the one
     * after.
     */
    static String started(Activity a) { return shadowOf(a).getNextStartedActivity().getComponent().getClassName(); }

    static void tab(int position) throws Exception {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        AppHost.settle();
    }

    /** Lets the 2 s guard against a second tap run out. */
    static void wait3() {
        // Three seconds covers the two-second guard with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static Activity main;
    static ActivityController<Activity> mainController;

    static void loggedIn() throws Exception {
        loggedIn("13800000001");
    }

    static void loggedIn(String mobile) throws Exception {
        main = (mainController = AppHost.launch()).get();
        AppHost.login(mobile);
    }

    /** The cart by source, one source checked at a time, quantity by +, by the number dialog, edit-mode delete, checkout. */
    @Before
    public void newProcess() throws Exception {
        // Each test gets a fresh process, so the cart, orders and balances left by one test do not
        // reach the next.
        AppHost.newProcess();
    }

    @Test
    public void cartGroupsBySourceEditsQuantitiesDeletesAndChecksOut() throws Exception {
        loggedIn();
        cart("10101", 2);
        cart("10201", 1);
        cart("20101", 1);
        tab(2);
        // The cart fragment is the one tagged "2", matching tab 2.
        View cartView = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        List<String> texts = texts(cartView);
        assertTrue(texts.toString(), texts.containsAll(asList("福利商城", "坚果礼盒1.2kg", "经典款", "128点",
                "每日坚果30包", "89点", "甜心蛋糕坊", "黑森林蛋糕", "6寸", "168点", "合计:0点")));
        click(cartView, "结算");
        // Checking out with nothing selected only raises the no-goods toast.
        assertEquals("您还没有选择商品", toast());
        click(row(cartView, "福利商城").findViewById(R.id.cb_chose_all));
        // Both goods of the first source: 2 x 128 + 89 = 345.
        assertTrue(texts(cartView).contains("合计:345点"));
        click(row(cartView, "甜心蛋糕坊").findViewById(R.id.cb_chose_all)); // another source: the first is unchecked
        assertTrue(texts(cartView).contains("合计:168点"));
        // Back to the first source, which unchecks the cake source again.
        click(row(cartView, "福利商城").findViewById(R.id.cb_chose_all));
        click(row(cartView, "每日坚果30包").findViewById(R.id.tv_by_count_add));
        // The + button raises the nuts to 2: 2 x 128 + 2 x 89 = 434.
        assertTrue(texts(cartView).toString(), texts(cartView).contains("合计:434点"));
        click(row(cartView, "坚果礼盒1.2kg").findViewById(R.id.tv_by_count));
        Dialog numbers = ShadowDialog.getLatestDialog();
        EditText count = numbers.findViewById(R.id.ed_by_count);
        count.setText("");
        click(numbers.findViewById(R.id.id_dialog_positive));
        assertEquals("请输入购买数量", toast());
        count.setText("9"); // over the limit of 5
        // The dialog checks while typing: 9 raises the out-of-stock toast and the field is set
        // back to 5.
        assertEquals("库存不足", toast());
        assertEquals("5", count.getText().toString());
        click(numbers.findViewById(R.id.id_dialog_positive));
        // 5 x 128 + 2 x 89 = 640 + 178 = 818.
        assertTrue(texts(cartView).toString(), texts(cartView).contains("合计:818点"));
        click(cartView, "结算");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrder2Activity.class.getName(), next.getComponent().getClassName());
        // Only the two checked goods of one source go into the goods extra.
        assertEquals(2, ((List<?>) next.getSerializableExtra("goods")).size());

        click(cartView, "编辑");
        click(row(cartView, "甜心蛋糕坊").findViewById(R.id.cb_chose_all)); // edit mode keeps the selection and adds a source
        // Unchecking the gift box leaves the daily nuts and the cake checked, so delete removes
        // those two and keeps the gift box with quantity 5.
        click(row(cartView, "坚果礼盒1.2kg").findViewById(R.id.cb_chose_all_goods));
        click(cartView, "删除");
        texts = texts(cartView);
        assertTrue(texts.toString(), texts.contains("坚果礼盒1.2kg") && texts.contains("5"));
        assertFalse(texts.toString(), texts.contains("黑森林蛋糕") || texts.contains("每日坚果30包"));
    }

    /** Cart: a quantity already over the stock left takes no more from +. */
    @Test
    public void cartQuantityOverTheStockLeftTakesNoMore() throws Exception {
        loggedIn();
        cart("10201", 3);
        // Ordering 98 of the item leaves 2 in stock, below the 3 already in the cart.
        order("10201", 98); // holds all but 2 of the stock
        tab(2);
        View cartView = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        assertTrue(texts(cartView).toString(), texts(cartView).contains("只剩2件"));
        click(row(cartView, "每日坚果30包").findViewById(R.id.tv_by_count_add));
        assertEquals("超过最大购买数量", toast());
        // The quantity stays at 3 after the refused +.
        assertEquals("3", ((TextView) row(cartView, "每日坚果30包").findViewById(R.id.tv_by_count)).getText().toString());
    }

    static void address(String name, String province, String city, String district) throws Exception {
        // Street and contact mobile are fixed; only the name and region codes vary per test.
        call(AppConstants.URL_SAVE_SHIPPING_ADDRESS, "province", province, "city", city, "district", district,
                "address", "人民路1号", "contact_name", name, "contact_mobile", "13900000009");
    }

    /** Checks the cart's source group and checks out; the confirm screen opens. */
    static Activity checkout(String source) throws Exception {
        tab(2);
        View cartView = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2").getView();
        click(row(cartView, source).findViewById(R.id.cb_chose_all));
        click(cartView, "结算");
        return AppHost.open();
    }

    static View dialog() { return root(ShadowDialog.getLatestDialog()); }

    static View root(Dialog d) { return d.getWindow().getDecorView(); }

    /** Opens the started activity and hands its result back to caller, as picking in it would. */
    static void pick(Activity caller, String text) throws Exception {
        Activity picker = AppHost.open();
        // Tapping a row in the picker must finish it before its result is handed back.
        click(row(root(picker), text));
        assertTrue(picker.isFinishing());
        AppHost.returnResult(caller, picker);
    }

    /** Checkout of goods with the default address, another address picked, its fee and goods it can't get. */
    @Test
    public void goodsCheckoutTakesAnotherAddressWithItsFeeAndCreatesTheOrder() throws Exception {
        loggedIn();
        // A second address whose region the shop charges more for and cannot deliver these goods
        // to.
        address("李四", "650000", "650100", "650102");
        cart("10201", 1);
        cart("10301", 1);
        Activity confirm = checkout("福利商城");
        List<String> texts = texts(confirm);
        // User 1's default address; goods total 158 with a fee of 0.
        assertTrue(texts.toString(), texts.containsAll(asList("张三", "13800000001", "北京市北京市朝阳区建国路88号",
                "每日坚果30包", "五常大米5kg", "158点", "0点")));
        click(confirm.findViewById(R.id.rl_addres));
        Activity select = AppHost.open();
        assertTrue(texts(select).containsAll(asList("选择收货地址", "张三", "李四", "新疆维吾尔自治区乌鲁木齐市天山区人民路1号")));
        click(row(root(select), "李四"));
        ImageView mark = row(root(select), "李四").findViewById(R.id.iv_address_choosed_state);
        // Compares the drawable resource the mark was created from, which shows the selected state
        // has moved to the tapped row.
        assertEquals(R.drawable.icon_card_seleted, shadowOf(mark.getDrawable()).getCreatedFromResId()); // the mark moves to the tap
        AppHost.returnResult(confirm, select);
        texts = texts(confirm);
        // With the new address the fee is 30, so the total is 158 + 30 = 188, and a goods row
        // shows it cannot be delivered there.
        assertTrue(texts.toString(), texts.containsAll(asList("李四", "不支持配送", "30点", "188点")));
        click(confirm, "提交订单");
        // Submitting with an address that cannot receive the goods is refused with a toast.
        assertEquals("地址不支持配送，请更换地址", toast());
        wait3();
        click(confirm.findViewById(R.id.rl_addres));
        pick(confirm, "张三");
        click(confirm, "提交订单");
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // Back on the default address, the pay screen gets 158, order type normal and source id 1.
        assertEquals("158", pay.getStringExtra("payPrice"));
        assertEquals("normal", pay.getStringExtra("orderType"));
        assertEquals("1", pay.getStringExtra("sourceId"));
        assertTrue(confirm.isFinishing());
    }

    /** Checkout: an address just picked holds the order back until its own fee has come. */
    @Test
    public void aNewlyPickedAddressHoldsTheOrderUntilItsFeeHasCome() throws Exception {
        loggedIn();
        address("李四", "650000", "650100", "650102");
        cart("10201", 1);
        Activity confirm = checkout("福利商城");
        // The single item with the default address: 89 + a 10 fee = 99.
        assertTrue(texts(confirm).containsAll(asList("张三", "10点", "99点")));
        click(confirm.findViewById(R.id.rl_addres));
        Activity select = AppHost.open();
        click(row(root(select), "李四"));
        // Hands the result over without settling, so the fee request for the new address is still
        // pending when pay is tapped.
        shadowOf(confirm).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        confirm.findViewById(R.id.tv_go_bay).performClick(); // the fee for 李四 is still on its way
        assertEquals("请重新选择或修改地址", toast());
        AppHost.settle();
        // Once settled, the new fee arrives: 89 + 30 = 119.
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(asList("李四", "30点", "119点")));
        wait3();
        click(confirm, "提交订单");
        assertEquals("119", shadowOf(confirm).getNextStartedActivity().getStringExtra("payPrice"));
    }

    /** Checkout for cakes and cards: delivery date and time, 2202 for an address out of range, the phone for card goods, 2304. */
    @Test
    public void cakeNeedsADeliveryTimeAndAnAddressInRangeCardGoodsAPhone() throws Exception {
        loggedIn();
        address("王五", "310000", "310100", "310101");
        cart("20101", 1);
        cart("30101", 2);
        Activity confirm = checkout("甜心蛋糕坊");
        click(confirm, "提交订单");
        // A cake order cannot be submitted without a delivery time.
        assertEquals("请选择送货时间", toast());
        click(confirm.findViewById(R.id.rl_take_times));
        click(dialog(), "后天");
        // The first dialog picks the day, the second the time slot.
        click(dialog(), "14:00-16:00");
        wait3();
        String time = ((TextView) confirm.findViewById(R.id.tv_choosed_time)).getText().toString();
        // The chosen day is written as year-month-day, followed by the slot.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d 14:00-16:00"));
        click(confirm.findViewById(R.id.rl_addres));
        pick(confirm, "王五");
        // The server's out-of-range answer shows as a dialog, and confirming it keeps the user on
        // this screen.
        assertTrue(texts(dialog()).contains("该地址不在配送范围内，请更换地址"));
        click(dialog(), "确定"); // stays to change the address
        click(confirm, "提交订单");
        assertEquals("请重新选择或修改地址", toast());
        wait3();
        click(confirm.findViewById(R.id.rl_addres));
        pick(confirm, "张三");
        click(confirm, "提交订单");
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        // 168 for the single cake, with order type cake.
        assertEquals("168", pay.getStringExtra("payPrice"));
        assertEquals("cake", pay.getStringExtra("orderType"));

        // A second checkout from the same main screen, this time for the card goods.
        confirm = checkout("卡券中心");
        // Two cards at 100 each: 200.
        assertTrue(texts(confirm).containsAll(asList("购物卡100点", "x2", "200点")));
        assertFalse(confirm.findViewById(R.id.rl_addres).isShown());
        EditText phone = confirm.findViewById(R.id.tv_by_phone);
        // Card goods need no address; the phone is prefilled with the logged-in mobile.
        assertEquals("13800000001", phone.getText().toString());
        // Seven digits are refused as a phone number.
        phone.setText("1380000");
        click(confirm, "提交订单");
        assertEquals("请输入正确的手机号码", toast());
        wait3();
        phone.setText("13800000001");
        click(confirm, "提交订单"); // the cake order is still unpaid
        assertTrue(texts(dialog()).contains("您有未支付的订单，请先支付"));
        click(dialog(), "去支付");
        // The unpaid-order dialog's pay button opens the order list and finishes the confirm
        // screen.
        assertEquals(OrderListActivity.class.getName(), started(confirm));
        assertTrue(confirm.isFinishing());
    }

    /** Ticket checkout: a film ticket from the seat page's link, then a show with delivery: 2202 for an address out of range, 2304. */
    @Test
    public void ticketAndShowCheckoutWithTheirErrorDialogs() throws Exception {
        loggedIn();
        address("李四", "650000", "650100", "650102");
        // Built directly with the seat page's address on the server as its url extra.
        Activity web = Robolectric.buildActivity(FilmWebViewActivity.class,
                new Intent().putExtra("url", AppHost.server.baseUrl() + "/film")).setup().get();
        WebView page = web.findViewById(R.id.wv);
        // The seat link is taken over by the app (true) and opens the order confirmation.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://film.example/seat?orderId=9001"));
        Activity confirm = AppHost.open();
        List<String> texts = texts(confirm);
        assertTrue(texts.toString(), texts.containsAll(asList("星际远航", "45点", "2030-02-01 19:30", "x2",
                "星光影城(国贸店)", "5排7座,5排8座", "13800000001", "90点")));
        click(confirm, "提交订单");
        // Submitting first asks in a dialog; continuing opens the pay screen.
        click(dialog(), "继续提交");
        Activity pay = AppHost.open();
        assertEquals("ticket", pay.getIntent().getStringExtra("orderType"));
        assertTrue(texts(pay).toString(), texts(pay).contains("90点"));

        Activity show = Robolectric.buildActivity(TicketDetailActivity.class,
                new Intent().putExtra("goods_id", "502")).setup().get();
        AppHost.settle();
        click(show.findViewById(R.id.rl_choose_goods_type));
        // Picks the 280 option, raises the count to 2 and orders directly.
        click(dialog(), "280");
        click(dialog(), "+");
        click(dialog(), "直接下单");
        confirm = AppHost.open();
        texts = texts(confirm);
        // 2 x 280 + a 15 fee = 575.
        assertTrue(texts.toString(), texts.containsAll(asList("话剧《茶馆》", "首都剧场", "280点", "x2", "张三", "15点", "575点")));
        click(confirm.findViewById(R.id.rl_addres));
        pick(confirm, "李四");
        assertTrue(texts(dialog()).contains("该地址不在配送范围内，请更换地址"));
        click(dialog(), "确定");
        click(confirm, "提交订单");
        assertEquals("请重新选择或修改地址", toast());
        wait3();
        click(confirm.findViewById(R.id.rl_addres));
        pick(confirm, "张三");
        click(confirm, "提交订单"); // the ticket order is still unpaid
        assertTrue(texts(dialog()).contains("您有未支付的订单，请先支付"));
        click(dialog(), "去支付");
        assertEquals(OrderListActivity.class.getName(), started(confirm));
    }

    /** Test input: an order made on the shop server, as checkout would make it. */
    static String order(String sku, int n) throws Exception {
        // The goods go as a one-item JSON array; address 1 and the delivery date and slot are
        // fixed, and the returned data is taken as a String.
        return (String) call(AppConstants.URL_CREATE_ORDER, "goods", "[{\"goods_detail_id\":\"" + sku + "\",\"goods_number\":\"" + n + "\"}]",
                "address_id", "1", "express_date", "2030-01-02", "express_time", "10:00-12:00");
    }

    /** Mine tab, then the order list. */
    static Activity orders() throws Exception {
        tab(4);
        // The order entry on the Mine tab opens the order list.
        click(main.findViewById(R.id.tv_order));
        return AppHost.open();
    }

    static void password(String digits) throws Exception {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText(digits);
        // Settling lets the dialog act on the digits just typed.
        AppHost.settle();
    }

    /** Paying, recharging and the Alipay step: too little balance, recharge through Alipay, two cards, a wrong pay password, paid. */
    @Test
    public void payWithCardsAfterARechargeAndAWrongPasswordThenSeeTheResult() throws Exception {
        loggedIn();
        order("20102", 3); // a cake: the source checks the order is payable first
        Activity list = orders();
        click(list, "立即支付");
        Activity pay = AppHost.open();
        List<String> texts = texts(pay);
        // Three units at 238 make 714; the third card is shown as expired.
        assertTrue(texts.toString(), texts.containsAll(asList("714点", "8800 1000 0000 0001", "500点", "2099-12-31 23:59:59",
                "8800 1000 0000 0002", "200点", "8800 1000 0000 0003", "已过期")));
        click(row(root(pay), "8800 1000 0000 0001"));
        // Choosing a card before agreeing to the pay rules is refused.
        assertEquals("请先阅读并同意支付规则", toast());
        click(pay.findViewById(R.id.iv_rule_choosed_state));
        click(pay, "确认支付");
        // With the rules agreed, the first tap above chose no card, so confirming asks for a
        // payment method.
        assertEquals("请选择支付方式", toast());
        click(row(root(pay), "8800 1000 0000 0001"));
        wait3();
        click(pay, "确认支付");
        // Card 1 holds 500, less than 714, so confirming offers a recharge.
        assertTrue(texts(dialog()).contains("卡余额不足，请重新选择卡或者去充值"));
        click(dialog(), "去充值");
        Activity choose = AppHost.open();
        click(choose, "去充值");
        // Recharging needs a card chosen first.
        assertEquals("请选择要充值的卡", toast());
        click(row(root(choose), "8800 1000 0000 0001"));
        click(choose, "去充值");
        Activity recharge = AppHost.open();
        WebView page = recharge.findViewById(R.id.wv);
        String payPage = shadowOf(page).getLastLoadedUrl();
        assertEquals("https://h5.app.store.example/recharge/pay?card_no=8800100000000001", payPage);
        assertTrue(texts(recharge).contains("福利卡充值"));
        // An Alipay scheme link carrying the recharge page, as the page would open it.
        String alipay = "alipays://platformapi/startApp?appId=20000067&url=" + android.net.Uri.encode(payPage);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, alipay));
        AppHost.settle();
        // With no paid return address set, the link is taken over but the page stays where it was.
        assertEquals("unpaid: the page stays", payPage, shadowOf(page).getLastLoadedUrl());
        try {
            // With a paid return address set and the card topped up by 100 on the server, the same
            // link ends on that address; the loop settles up to 100 times until the load changes.
            PayTask.setPaidReturnUrl("https://h5.app.store.example/recharge/done");
            AppHost.server.recharge("8800100000000001", 100);
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, alipay));
            for (int i = 0; i < 100 && payPage.equals(shadowOf(page).getLastLoadedUrl()); i++) AppHost.settle();
            assertEquals("https://h5.app.store.example/recharge/done", shadowOf(page).getLastLoadedUrl());
        } finally {
            // Cleared in finally so a failed assertion cannot leave the paid state for other
            // tests.
            PayTask.setPaidReturnUrl(null);
        }
        click(recharge.findViewById(R.id.title_back));
        AppHost.returnResult(choose, recharge);
        // 500 + 100 = 600 after the recharge result reaches the chooser.
        assertTrue(texts(choose).contains("600点"));
        click(choose.findViewById(R.id.title_back));
        AppHost.returnResult(pay, choose);
        assertTrue(texts(pay).contains("600点"));
        click(row(root(pay), "8800 1000 0000 0001"));
        // Both cards together hold 600 + 200 = 800, enough for 714.
        click(row(root(pay), "8800 1000 0000 0002"));
        wait3();
        click(pay, "确认支付");
        password("111111");
        // A wrong password shows a dialog whose retry button lets the user type again.
        assertTrue(texts(dialog()).contains("支付密码错误"));
        click(dialog(), "重新输入");
        password("123456");
        // The right password pays and opens the result screen, finishing the pay screen.
        Activity done = AppHost.open();
        assertTrue(pay.isFinishing());
        texts = texts(done);
        assertTrue(texts.toString(), texts.contains("714点"));
        click(done, "查看订单");
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("orderId"));
        ((BottomNavigationBar) done.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        assertTrue(done.isFinishing());
        // The started intent is delivered to the running main screen, which switches to tab 3.
        mainController.newIntent(shadowOf(done).getNextStartedActivity());
        AppHost.settle();
        assertEquals(3, ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
        texts = texts(main);
        assertEquals(texts.toString(), "0", texts.get(texts.indexOf("福利通用卡") + 2)); // 600, then 114 of the cake card's 200
        // The cake card pays the 114 left after card 1's 600: 200 - 114 = 86.
        assertEquals(texts.toString(), "86", texts.get(texts.indexOf("蛋糕卡") + 2));
    }

    /** Paying for a user without a pay password: the password screen opens instead of the password dialog. */
    @Test
    public void payWithoutAPayPasswordOpensThePasswordScreen() throws Exception {
        // User 2 has no pay password set.
        loggedIn("13800000002");
        order("30101", 1);
        click(orders(), "立即支付");
        Activity pay = AppHost.open();
        // One card-goods item at 100 and user 2's single card.
        assertTrue(texts(pay).containsAll(asList("100点", "8800 1000 0000 0004")));
        click(pay.findViewById(R.id.iv_rule_choosed_state));
        click(row(root(pay), "8800 1000 0000 0004"));
        click(pay, "确认支付");
        assertEquals("您还没有设置密码", toast());
        // Instead of the password dialog, a toast shows and the password screen is started.
        assertEquals(ManagePasswordActivity.class.getName(), started(pay));
    }
}
