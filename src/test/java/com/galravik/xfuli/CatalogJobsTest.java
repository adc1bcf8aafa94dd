/*
 * Runs the catalogue screens end to end against the ShopServer: categories and their goods lists,
 * search with its history, goods and show detail with their spec popups, and the show city picker.
 * Each test starts from AppHost.newProcess, then launches or builds an activity and does what a
 * user would: clicks, typing, touches and editor actions, settling after each step. It then checks
 * the shown texts, toasts, dialogs, started intents and the search-history table. The static
 * helpers wrap that loop: tap climbs from a text to whatever takes the click, open and next read
 * the queue of started activities, and rv and goods reach into the SingleGoodslistFragment of a
 * tab. The names, prices and counts expected are what the server answers for these requests.
 */
package com.galravik.xfuli;

import static com.galravik.xfuli.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravik.xfuli.bean.InventoryBean;
import com.galravik.xfuli.ui.activity.GoodsDetailActivity;
import com.galravik.xfuli.ui.activity.GoodsListActivity;
import com.galravik.xfuli.ui.activity.SearchGoodsActivity;
import com.galravik.xfuli.ui.activity.ShoppingCartActivity;
import com.galravik.xfuli.ui.fragment.SingleGoodslistFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Categories, goods lists, search, goods and show detail with their SKU popups, the show city. */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The null check makes a missing view fail as an assertion rather than a NullPointerException,
     * and the settle lets any request the click started answer before the next step.
     */
    static void click(View v) throws Exception {
        assertNotNull(v);
        v.performClick();
        AppHost.settle();
    }

    /** Taps what shows text as a finger would: the nearest view that takes the click, or the list row. */
    static void tap(View root, String text) throws Exception {
        // Climbs from the matched text view until a view has a click listener or its parent is an
        // AdapterView. In that second case the list's item click is fired with the row's position
        // and id, as a finger tap on the row would do.
        View v = find(root, text);
        // The failure message lists every shown text under root, so a missing label reports what
        // was there instead.
        assertNotNull(text + " in " + AppHost.texts(root), v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int p = list.getPositionForView(v);
            list.performItemClick(v, p, list.getItemIdAtPosition(p));
            AppHost.settle();
        } else {
            click(v);
        }
    }

    static void type(Activity a, int id, String text) throws Exception {
        ((EditText) a.findViewById(id)).setText(text);
        AppHost.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each text only has to appear somewhere among the shown texts; order and extra texts do not
     * matter, and on failure the message is the whole shown list.
     */
    static void assertShows(View root, String... texts) {
        List<String> shown = AppHost.texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    /** The intent of the activity the app started last. */
    static Intent next() {
        // Consumes the intent, unlike peekNextStartedActivity, so a later next or AppHost.open
        // sees the one started after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Index 1 of the bottom bar is the tab whose category grid these tests read.
     */
    static Activity classifyTab() throws Exception {
        Activity main = AppHost.launch().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        AppHost.settle();
        return main;
    }

    /** The goods list of the tab titled name. */
    static RecyclerView rv(Activity list, String name) {
        // The fragment is matched by its category_name argument, not by tab index, so the lookup
        // holds whatever order the tabs come in; a name that no fragment carries fails with that
        // name as the message.
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments())
            if (f instanceof SingleGoodslistFragment && name.equals(f.getArguments().getString("category_name")))
                return f.getView().findViewById(R.id.rv);
        throw new AssertionError(name);
    }

    static List<?> goods(Activity list, String name) {
        // This is the adapter's data list, so its size counts the loaded items and grows by a page
        // when the list is scrolled to its end.
        return ((BaseQuickAdapter<?, ?>) rv(list, name).getAdapter()).getData();
    }

    /** The goods detail screen of goods id, as a list opens it. */
    static Activity detail(Activity from, String id) throws Exception {
        // Builds the detail screen straight from a goods_id extra without going through a list, so
        // any goods id can be opened, including one the list does not show.
        Intent intent = new Intent(from, GoodsDetailActivity.class).putExtra("goods_id", id);
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        AppHost.settle();
        return detail;
    }

    static void selectTab(Activity list, int i) throws Exception {
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(i).select();
        AppHost.settle();
    }

    /** Pulls the list down past the refresh header and lets go, as a finger would. */
    static void pull(View layout) {
        // All events share one timestamp and the horizontal middle. The down is at y 10, then
        // fifteen moves run from y 40 to 600 in steps of 40, and the up is at 600, a drag of 590
        // pixels.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 600; y += 40) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /** The category tabs and grid, the goods list of a sub-category, its tabs, paging and pull to refresh. */
    @Before
    public void newProcess() throws Exception {
        // Runs before each test, so every test starts with fresh statics, Dao holders and a reset
        // server.
        AppHost.newProcess();
    }

    @Test
    public void categoryGridOpensItsGoodsListWithTabsPagingAndRefresh() throws Exception {
        Activity main = classifyTab();
        assertShows(root(main), "食品饮料", "蛋糕甜点", "卡券", "家居日用", "演出", "休闲零食", "粮油调味");
        tap(root(main), "粮油调味");
        // peek leaves the intent in the queue, so AppHost.open below can still consume it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("1", next.getStringExtra("category_id"));
        Activity list = AppHost.open();
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertFalse(list.findViewById(R.id.rl_select_city).isShown()); // only shows pick a city
        assertEquals("粮油调味", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // The preselected sub-category tab holds 9 goods; the all tab holds its first page of 10.
        assertEquals(9, goods(list, "粮油调味").size());
        assertShows(root(list), "五常大米5kg", "69");

        selectTab(list, 0);
        assertEquals(10, goods(list, "全部").size());
        RecyclerView rv = rv(list, "全部");
        // Scrolling to position 10, past the tenth item, loads the next page, which adds one item
        // for 11 in all; scrolling to 11 then brings the end-of-list footer into view.
        rv.scrollToPosition(10);
        AppHost.settle();
        assertEquals(11, goods(list, "全部").size());
        rv.scrollToPosition(11);
        AppHost.settle();
        assertShows(rv, "井矿盐400g", "没有更多了");
        // The list is scrolled back to the top so that the refresh layout takes the downward drag.
        rv.scrollToPosition(0);
        AppHost.settle();
        SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
        pull(srl);
        // The refresh is ongoing as soon as the finger lifts; after settle the list is back to
        // page 1 with 10 items.
        assertTrue(srl.isRefreshing());
        AppHost.settle();
        assertEquals(10, goods(list, "全部").size()); // page 1 again
        // The header closes on main-looper time, so the clock is moved on by a second before
        // checking that the refresh has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(srl.isRefreshing());

        // The main screen stays behind the list, so its grid can still be tapped; this
        // sub-category has no goods, and its list shows the empty message.
        tap(root(main), "卡券");
        tap(root(main), "餐饮券");
        Activity empty = AppHost.open();
        assertShows(root(empty), "没找到您要的商品");
    }

    /** After a configuration change, the classify tab of the new screen shows its category grid again. */
    @Test
    public void categoryGridShowsAgainAfterTheScreenIsRecreated() throws Exception {
        ActivityController<Activity> main = AppHost.launch();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        AppHost.settle();
        // recreate destroys the activity and builds a new one, after which main.get() returns the
        // new instance, so the tab is selected again on it.
        main.recreate();
        AppHost.settle();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        AppHost.settle();
        assertShows(root(main.get()), "食品饮料", "休闲零食", "粮油调味");
    }

    /** The texts of the history chips, in their order. */
    static List<String> history(Activity search) {
        return AppHost.texts(search.findViewById(R.id.fl_history));
    }

    /**
     * Search: suggestions as the user types, results of a suggestion and of a typed search, the history newest first in
     * the database table that MyApplicaiton's DaoSession holds, deleting one entry and clearing them all.
     */
    @Test
    public void searchSuggestsFindsAndKeepsHistoryNewestFirst() throws Exception {
        Activity main = classifyTab();
        click(main.findViewById(R.id.ll_search));
        Activity search = AppHost.open();
        EditText et = search.findViewById(R.id.et_search);
        // Searching with the field empty only gives a toast.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", toast());
        // Each search starts with a tap on the search bar, which returns the screen to its input
        // state. Typing one character brings two suggestions, in the order the server gives them.
        click(search.findViewById(R.id.ll_search));
        type(search, R.id.et_search, "米");
        View suggestions = search.findViewById(R.id.rv_auto_result);
        assertEquals(Arrays.asList("五常大米5kg", "东北小米2.5kg"), AppHost.texts(suggestions));
        // Tapping a suggestion searches for it at once and records it in the history.
        tap(suggestions, "东北小米2.5kg");
        View results = search.findViewById(R.id.rv);
        assertShows(results, "东北小米2.5kg", "39", "没有更多了");

        click(search.findViewById(R.id.ll_search));
        type(search, R.id.et_search, "坚果");
        // A typed search goes through the editor action, and the settle after it lets both results
        // with their prices load.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        assertShows(results, "坚果礼盒1.2kg", "128", "每日坚果30包", "89");
        tap(results, "每日坚果30包");
        // Tapping a result starts goods detail with that goods id; next consumes the intent.
        assertEquals("102", next().getStringExtra("goods_id"));

        click(search.findViewById(R.id.ll_search));
        // Clearing the field shows the history again: the latest search comes first, and the table
        // holds the same two rows.
        click(search.findViewById(R.id.iv_clear));
        assertEquals(Arrays.asList("坚果", "东北小米2.5kg"), history(search));
        assertEquals(2, MyApplicaiton.getDaoSession().getSearchHistoryBeanDao().count());

        View chip = find(search.findViewById(R.id.fl_history), "东北小米2.5kg");
        while (!chip.isLongClickable()) chip = (View) chip.getParent();
        chip.performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertShows(confirm.getWindow().getDecorView(), "确定删除该历史记录？");
        tap(confirm.getWindow().getDecorView(), "确定");
        assertEquals(Arrays.asList("坚果"), history(search));

        // Deleting everything hides the whole history block and leaves the table empty.
        click(search.findViewById(R.id.iv_delete_history));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertFalse(search.findViewById(R.id.ll_search_history).isShown());
        assertEquals(0, MyApplicaiton.getDaoSession().getSearchHistoryBeanDao().count());
    }

    /** Search: a show's venue and dates go with its row; the goods found next show none. */
    @Test
    public void goodsFoundAfterAShowShowNoVenue() throws Exception {
        Activity main = classifyTab();
        click(main.findViewById(R.id.ll_search));
        Activity search = AppHost.open();
        EditText et = search.findViewById(R.id.et_search);
        View results = search.findViewById(R.id.rv);
        // A show search runs first and then a goods search in the same results list; the test
        // checks that no row of the goods results carries the show's venue text.
        for (String words : new String[]{"演唱会", "坚果"}) {
            click(search.findViewById(R.id.ll_search));
            type(search, R.id.et_search, words);
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppHost.settle();
        }
        assertShows(results, "坚果礼盒1.2kg", "每日坚果30包");
        assertFalse(AppHost.texts(results).toString(), AppHost.texts(results).contains("国家体育场"));
    }

    /** A search link that names two sources: the goods of its categories are found in every source. */
    @Test
    public void searchLinkNamingTwoSourcesFindsTheGoods() throws Exception {
        // The activity is built straight from a VIEW intent carrying the link, as a deep link
        // would start it. The link names two sources, and the goods of category 12 must still be
        // listed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("welfare://app.example/search?category_ids=12&source_id=1,2"));
        Activity search = Robolectric.buildActivity(SearchGoodsActivity.class, link).setup().get();
        AppHost.settle();
        assertShows(search.findViewById(R.id.rv), "五常大米5kg", "69");
    }

    /**
     * Goods detail from its list, the spec popup's choice of an inventory (out of stock values closed,
     * count within stock and limit), add to cart with its badge; goods off sale show as sold out.
     */
    @Test
    public void goodsDetailChoosesAnInventoryInTheSpecPopupAndAddsItToTheCart() throws Exception {
        Activity main = classifyTab();
        // The user logs in before adding to the cart. The two taps on the grid, category then
        // sub-category, open the kitchen goods list.
        AppHost.login("13800000001");
        tap(root(main), "家居日用");
        tap(root(main), "厨房用品");
        Activity list = AppHost.open();
        tap(root(list), "不粘炒锅");
        Activity detail = AppHost.open();
        assertShows(root(detail), "不粘炒锅", "少油烟，电磁炉燃气灶通用", "159", "1/2", "选择规格");
        WebView web = detail.findViewById(R.id.webview_detail);
        // The description HTML is loaded with loadDataWithBaseURL, so the check searches the last
        // data passed that way for the paragraph.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>麦饭石涂层。</p>"));

        click(detail.findViewById(R.id.tv_add_shopping));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertShows(popup, "尺寸", "28cm", "32cm", "颜色", "红色", "黑色", "请选择规格属性");
        // Adding to the cart before any value is chosen only gives a toast.
        tap(popup, "加入购物车");
        assertEquals("请选择商品属性", toast());
        tap(popup, "28cm");
        tap(popup, "黑色"); // 28cm black is out of stock
        // Only the size stays selected, because the out-of-stock colour is closed for 28cm and its
        // tap takes no effect.
        assertShows(popup, "已选：28cm");
        tap(popup, "红色");
        // The count starts at 1. The first plus raises it to 2 and the second passes the limit and
        // gives a toast, so the price shown is 2 × 159 = 318 points.
        click(popup.findViewById(R.id.tv_by_count_add));
        click(popup.findViewById(R.id.tv_by_count_add));
        assertEquals("超过最大购买数量", toast());
        assertShows(popup, "已选：28cm;红色", "价格：159", "2", "售价: 318点");
        // The detail screen mirrors the popup's choice and count.
        assertShows(root(detail), "已选择: 28cm;红色 x2");
        tap(popup, "加入购物车");
        assertEquals("加入购物车成功", toast());
        // The badge on the cart icon shows once the add has succeeded.
        assertTrue(detail.findViewById(R.id.iv_has_goods).isShown());
        click(detail.findViewById(R.id.tv_shopping_cart));
        assertEquals(ShoppingCartActivity.class.getName(), next().getComponent().getClassName());
        click(detail.findViewById(R.id.tv_go_bay)); // buying now takes the same inventory
        Intent buy = next();
        assertEquals("10501", ((InventoryBean) buy.getSerializableExtra("sku")).getSku_id());
        assertEquals(2, buy.getIntExtra("goodsCount", 0));

        assertTrue(detail(detail, "101").findViewById(R.id.iv_has_goods).isShown()); // the badge stays for the next goods
        // Goods 106 is off sale, so its detail shows the sold-out text.
        assertShows(root(detail(detail, "106")), "该商品已售罄了哦~");
    }

    /** The show list of category 5, opened from the classify tab's grid, on its "全部" tab. */
    static Activity shows(Activity main) throws Exception {
        // The grid's show category and sub-category open the show list, and tab 0 is the all tab.
        tap(root(main), "演出");
        tap(root(main), "演唱会");
        Activity list = AppHost.open();
        selectTab(list, 0);
        return list;
    }

    /**
     * The show city picked in CityTicketActivity (by pinyin search, then from its list) reloads the
     * show list; show detail, the ticket popup's date and price with a sold-out pair closed, the count within the buy
     * limit, add to cart (the cart tab lists it) and buy now.
     */
    @Test
    public void showCityReloadsTheListAndTheTicketPopupAddsWithinTheLimit() throws Exception {
        Activity main = classifyTab();
        AppHost.login("13800000001");
        Activity list = shows(main);
        assertShows(root(list), "全部", "演唱会", "话剧", "儿童亲子");
        // The city picker is shown only for the show category, and it receives source_id 5.
        assertTrue(list.findViewById(R.id.rl_select_city).isShown());
        click(list.findViewById(R.id.rl_select_city));
        assertEquals("5", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("source_id"));
        Activity city = AppHost.open();
        assertShows(root(city), "选择城市", "B", "北京", "S", "上海", "W", "乌鲁木齐");
        // A pinyin search with no match shows the not-found text, while sh narrows the search list
        // so that Shanghai can be tapped.
        type(city, R.id.id_city_search, "guangzhou");
        assertShows(root(city), "没有找到该城市");
        type(city, R.id.id_city_search, "sh");
        tap(city.findViewById(R.id.id_lv_search_list), "上海");
        // The picked city comes back as an activity result, which is what makes the list reload:
        // Shanghai has a single show.
        AppHost.returnResult(list, city);
        assertEquals("上海", ((TextView) list.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals(1, goods(list, "全部").size());
        assertShows(rv(list, "全部"), "儿童剧《小王子》", "上海大剧院", "2030.08.01-08.03");
        click(list.findViewById(R.id.rl_select_city));
        city = AppHost.open();
        // The second pick comes from the indexed list instead of the search, and Beijing has two
        // shows.
        tap(city.findViewById(R.id.id_indexable), "北京");
        AppHost.returnResult(list, city);
        assertEquals(2, goods(list, "全部").size());

        tap(rv(list, "全部"), "周末流行演唱会");
        Activity detail = AppHost.open();
        assertShows(root(detail), "周末流行演唱会", "2030.09.01-09.02", "国家体育场", "380", "680", "两场连演", "选择观看日期及票价");

        click(detail.findViewById(R.id.rl_choose_goods_type));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertShows(popup, "场次", "2030-09-01 19:30", "2030-09-02 19:30", "票价", "380", "680");
        // Plus before a session and price are chosen only gives a toast.
        click(popup.findViewById(R.id.tv_by_count_add));
        assertEquals("请选择商品属性", toast());
        tap(popup, "2030-09-02 19:30");
        tap(popup, "680"); // sold out on the 2nd
        // The price line stays empty because the 680 price is closed for that session.
        assertShows(popup, "已选：2030-09-02 19:30", "价格：");
        tap(popup, "380");
        // From a count of 1, three taps raise it to 4 and the fourth passes the limit and gives a
        // toast, so 4 × 380 = 1520 points.
        for (int i = 0; i < 4; i++) click(popup.findViewById(R.id.tv_by_count_add));
        assertEquals("超过最大购买数量", toast());
        assertShows(popup, "已选：2030-09-02 19:30;380", "价格：380", "4", "售价: 1520点");
        assertShows(root(detail), "已选择: 2030-09-02 19:30;380 x4", "售价: 1520点");
        tap(popup, "加入购物车");
        // Adding to the cart closes the popup.
        assertFalse(popup.isShown());

        // Buy now carries the chosen inventory, 50103, with the count of 4.
        click(detail.findViewById(R.id.tv_go_bay));
        Intent buy = next();
        assertEquals("50103", ((InventoryBean) buy.getSerializableExtra("sku")).getSku_id());
        assertEquals(4, buy.getIntExtra("goodsCount", 0));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // Tab 2 of main is the cart; once it settles, it lists the show with its session, price
        // and count.
        AppHost.settle();
        assertShows(root(main), "周末流行演唱会", "2030-09-02 19:30 380", "4");
    }

    /** The show city from the shows link with no network for the category tree: the city picked is taken. */
    @Test
    public void showCityFromTheShowsLinkWithoutTheCategoryTree() throws Exception {
        // The port is kept so that the server can come back on the same one. The list opens from
        // the link while nothing answers, so its category tree never loads.
        int port = Uri.parse(AppHost.server.baseUrl()).getPort();
        AppHost.server.stop(); // no network
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("welfare://app.example/goods/list?category_id=5"));
        Activity list = Robolectric.buildActivity(GoodsListActivity.class, link).setup().get();
        AppHost.settle();
        // The server is back before the picker opens, so only the category tree was missed, and
        // the picked city must still reach the list's city name.
        AppHost.server.start(port);
        click(list.findViewById(R.id.rl_select_city));
        Activity city = AppHost.open();
        type(city, R.id.id_city_search, "sh");
        tap(city.findViewById(R.id.id_lv_search_list), "上海");
        AppHost.returnResult(list, city);
        assertEquals("上海", ((TextView) list.findViewById(R.id.tv_city_name)).getText().toString());
    }
}
