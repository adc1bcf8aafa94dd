/*
 * Robolectric tests that drive the real screens, starting from MainActivity's bottom tabs, against
 * the fake server at AppHost.server. Each test launches or opens activities, types into fields and
 * clicks, then settles before it checks toasts, shown texts, started intents and UserUtils state.
 * Verification codes are read back from the server with lastCode, and wrongCode makes one that
 * surely differs. A child screen's result is handed back to its caller with AppHost.returnResult,
 * because these tests deliver it by hand.
 */
package com.galravik.xfuli;

import static com.galravik.xfuli.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galravik.xfuli.ui.activity.LoginActivity;
import com.galravik.xfuli.ui.fragment.PasswordOneFragment;
import com.galravik.xfuli.ui.fragment.PasswordThreeFragment;
import com.galravik.xfuli.ui.fragment.PasswordTwoFragment;
import com.galravik.xfuli.utils.UserUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs from MainActivity's tabs and Mine: log in, pay password, Mine, settings, addresses, token expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void newProcess() throws Exception {
        // Runs before every test, so no test depends on state left by another.
        AppHost.newProcess();
    }

    private static View root(Activity a) {
        // Lookups start from the window's decor view, so views inside any fragment of the activity
        // are found as well.
        return a.getWindow().getDecorView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View view) throws InterruptedException {
        // Every click is followed by AppHost.settle, so the next assertion sees the click's toast,
        // dialog or started activity.
        view.performClick();
        AppHost.settle();
    }

    private static void click(View root, int id) throws InterruptedException {
        click(root.findViewById(id));
    }

    private static String toast() {
        // Only the newest toast is read, so each check must follow the action that produced that
        // toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent started() {
        // Takes the next start request recorded by the shadow application. Each call consumes one
        // request, and null means nothing new was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks a button of the dialog shown last and returns the texts it showed. */
    private static List<String> answerDialog(int button) throws InterruptedException {
        // The texts are collected before the click because the button may dismiss the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = AppHost.texts(dialog.getWindow().getDecorView());
        click(dialog.findViewById(button));
        return shown;
    }

    private static String wrongCode(String code) {
        // Any code other than the real one will do. "000000" is used unless it happens to be the
        // real code.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static BottomNavigationBar bar(Activity main) {
        return main.findViewById(R.id.bottom_navigation_bar);
    }

    private static Activity mineTab(ActivityController<Activity> main) throws InterruptedException {
        // The tab at index 4 is used as Mine throughout these tests.
        bar(main.get()).selectTab(4);
        AppHost.settle();
        // Mine's content lives in MainActivity's window, so the activity itself is returned for
        // text and view lookups.
        return main.get();
    }

    /** Logs in on the LoginActivity the app opened, with the code the server sent. */
    private static LoginActivity logIn(String mobile) throws Exception {
        // AppHost.open takes the activity the app has just started, so logIn must be called right
        // after an action that leads to login.
        LoginActivity login = AppHost.open();
        type(root(login), R.id.et_phone, mobile);
        click(root(login), R.id.tv_get_code);
        assertEquals("验证码已发送", toast());
        type(root(login), R.id.et_code, AppHost.server.lastCode(mobile));
        click(root(login), R.id.tv_login);
        // A finishing LoginActivity means the login succeeded and the screen closed itself.
        assertTrue(login.isFinishing());
        return login;
    }

    /**
     * Choosing a tab that needs login opens LoginActivity. Cancelling falls back to home, while a
     * successful login keeps the chosen tab and shows its content.
     */
    @Test
    public void logInFromTheCartAndWalletTabsOpensTheTab() throws Exception {
        Activity main = AppHost.launch().get();
        bar(main).selectTab(2);
        LoginActivity login = AppHost.open();
        click(root(login), R.id.title_back);
        // The cancelled result reaches MainActivity only when handed over by returnResult.
        AppHost.returnResult(main, login);
        assertEquals("a cancelled login falls back to home", 0, bar(main).getCurrentSelectedPosition());

        bar(main).selectTab(3);
        login = AppHost.open();
        type(root(login), R.id.et_phone, "13800000001");
        click(root(login), R.id.tv_get_code);
        assertEquals("验证码已发送", toast());
        type(root(login), R.id.et_code, wrongCode(AppHost.server.lastCode("13800000001")));
        click(root(login), R.id.tv_login);
        assertEquals("验证码错误或已过期", toast());
        // A rejected code neither logs the user in nor closes the screen, so the right code can
        // still be entered in the same LoginActivity.
        assertFalse(UserUtils.isLoggedIn() || login.isFinishing());
        type(root(login), R.id.et_code, AppHost.server.lastCode("13800000001"));
        click(root(login), R.id.tv_login);
        assertTrue(UserUtils.isLoggedIn() && login.isFinishing());
        AppHost.returnResult(main, login);
        assertEquals(3, bar(main).getCurrentSelectedPosition());
        // After the login the tab lists the card names the server offers.
        assertTrue(texts(main).toString(), texts(main).containsAll(Arrays.asList("福利通用卡", "蛋糕卡")));
    }

    /**
     * Mine shows a login prompt while logged out. A tap on an entry leads to login, and once
     * logged in Mine shows the user, offers two avatar sources and opens each entry's screen.
     */
    @Test
    public void mineLogsInAndShowsTheUserAndHisScreens() throws Exception {
        ActivityController<Activity> main = AppHost.launch();
        Activity mine = mineTab(main);
        assertTrue(texts(mine).contains("登录"));
        // This tap goes to LoginActivity while logged out, and logIn completes the login there.
        click(root(mine), R.id.tv_order);
        logIn("13800000001");
        assertTrue(texts(mine).contains("测试用户") && !texts(mine).contains("登录"));
        // Camera and storage permissions are granted up front, so the avatar click goes straight
        // to its source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        click(root(mine), R.id.iv_head); // the avatar offers its two sources
        Dialog sources = ShadowDialog.getLatestDialog();
        assertTrue(sources != null && AppHost.texts(sources.getWindow().getDecorView()).containsAll(Arrays.asList("拍照", "从相册选择")));
        sources.dismiss();

        // entries and screens are parallel arrays: tapping entries[i] must start screens[i]. Each
        // screen is given as a short class name or, for the dial action, as the intent's data
        // string.
        int[] entries = {R.id.tv_order, R.id.tv_address, R.id.tv_safety, R.id.tv_setting, R.id.rl_contact_us, R.id.rl_customer_service};
        String[] screens = {".ui.activity.OrderListActivity", ".ui.activity.ManageAddressActivity", ".ui.activity.SecurityActivity",
                ".ui.activity.SettingActivity", "tel:4000000000", ".chat.ChatActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(root(mine), entries[i]);
            Intent next = started();
            // The wait stops after 100 rounds. If no intent came by then, next is still null and
            // the lookup below fails the test.
            for (int wait = 0; wait < 100 && next == null; wait++) { // customer service may first start the chat SDK
                AppHost.settle();
                next = started();
            }
            // An intent with a component is compared by short class name, and one without, such as
            // the dial intent, by its data string.
            String screen = next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString();
            assertEquals(screens[i], screen);
        }
    }

    /**
     * Finds a step's fragment by type among those already added and fails the test when it is
     * missing.
     */
    private static View page(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not added");
    }

    /**
     * Setting a pay password takes a verified code, a six-digit password and a matching repeat.
     * The RadioGroup's checked button shows which of the three steps is current.
     */
    @Test
    public void securityCodeThenPayPasswordInThreeSteps() throws Exception {
        ActivityController<Activity> main = AppHost.launch();
        AppHost.login("13800000002");
        assertFalse(UserUtils.hasPayPassword());
        click(root(mineTab(main)), R.id.tv_safety);
        Activity security = AppHost.open();
        assertTrue(texts(security).contains("13800000002"));
        click(root(security), R.id.rl_pay_password);
        FragmentActivity manage = AppHost.open();
        RadioGroup steps = manage.findViewById(R.id.rg);

        View one = page(manage, PasswordOneFragment.class);
        click(one, R.id.tv_get_code);
        assertEquals("验证码已发送", toast());
        type(one, R.id.et_code, wrongCode(AppHost.server.lastCode("13800000002")));
        click(one, R.id.tv_next);
        assertEquals("验证码错误或已过期", toast());
        // A wrong code keeps the flow on step one.
        assertEquals(R.id.rb_one, steps.getCheckedRadioButtonId());
        type(one, R.id.et_code, AppHost.server.lastCode("13800000002"));
        click(one, R.id.tv_next);
        assertEquals(R.id.rb_two, steps.getCheckedRadioButtonId());

        View two = page(manage, PasswordTwoFragment.class);
        // Five digits are rejected at step two with a toast, and the step does not advance.
        type(two, R.id.et_password, "65432");
        click(two, R.id.tv_next);
        assertEquals("请输入6位数字密码", toast());
        type(two, R.id.et_password, "654321");
        click(two, R.id.tv_next);
        assertEquals(R.id.rb_three, steps.getCheckedRadioButtonId());

        View three = page(manage, PasswordThreeFragment.class);
        type(three, R.id.et_password, "654320");
        click(three, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", toast());
        // Back from step three returns to step two and clears the repeat field, so the second try
        // starts empty.
        manage.onBackPressed();
        assertEquals("back from step three is step two", R.id.rb_two, steps.getCheckedRadioButtonId());
        assertEquals("", ((TextView) three.findViewById(R.id.et_password)).getText().toString());
        click(two, R.id.tv_next);
        type(three, R.id.et_password, "654321");
        click(three, R.id.tv_confirm);
        assertEquals("支付密码设置成功", toast());
        assertTrue(manage.isFinishing() && UserUtils.hasPayPassword());
        // Logging in again reloads the user, so hasPayPassword now reflects what the server
        // stored.
        AppHost.login("13800000002");
        assertTrue("the server keeps it", UserUtils.hasPayPassword());
    }

    /**
     * Settings shows the version and cache size. Clearing the cache empties it after a
     * confirmation, the update check offers a newer version, and logging out clears the session so
     * Mine shows the login prompt again.
     */
    @Test
    public void settingsVersionCacheUpdateAndLogOut() throws Exception {
        ActivityController<Activity> main = AppHost.launch();
        AppHost.login("13800000001");
        Activity mine = mineTab(main);
        // A 3072-byte file in the internal cache makes the shown size nonzero, with the label
        // ending in KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        click(root(mine), R.id.tv_setting);
        Activity settings = AppHost.open();
        TextView cacheSize = settings.findViewById(R.id.tv_cache_size);
        assertTrue(texts(settings).contains("v 3.0.3"));
        assertTrue(cacheSize.getText().toString(), cacheSize.getText().toString().endsWith("KB"));

        click(root(settings), R.id.rl_clear);
        assertTrue(answerDialog(R.id.id_dialog_positive).contains("清除缓存后需要重新加载数据,请尽量在wifi环境下操作"));
        // Polls until the label reads 0.00 or 100 rounds have passed. After that the file itself
        // must also be gone.
        for (int wait = 0; wait < 100 && !"0.00".equals(cacheSize.getText().toString()); wait++) { // cleared on a worker thread
            AppHost.settle();
        }
        assertEquals("0.00", cacheSize.getText().toString());
        assertFalse(cached.exists());

        click(root(settings), R.id.tv_update);
        // The negative button turns the update offer down, and only the dialog's text is checked.
        assertTrue(answerDialog(R.id.id_dialog_negative).toString().contains("发现新版本：3.1.0"));
        click(root(settings), R.id.rl_contact_us);
        assertEquals("tel:4000000000", started().getDataString());

        click(root(settings), R.id.tv_login_out);
        assertTrue(answerDialog(R.id.id_dialog_positive).contains("您确定退出登录吗？"));
        assertTrue(settings.isFinishing());
        // Logging out clears the login flag and the stored user, and leaves an empty token.
        assertFalse(UserUtils.isLoggedIn() || UserUtils.getUser() != null || !UserUtils.getToken().isEmpty());
        // Moving MainActivity through stop and restart lets Mine redraw in its logged-out state.
        main.pause().stop().restart().start().resume();
        AppHost.settle();
        assertTrue(texts(mine).contains("登录") && !texts(mine).contains("测试用户"));
    }

    /**
     * Feedback must not be empty, and it is stored on the server with the user's id. When the
     * session is gone, the text stays typed and nothing is stored.
     */
    @Test
    public void feedbackFromSettingsReachesTheServer() throws Exception {
        ActivityController<Activity> main = AppHost.launch();
        AppHost.login("13800000001");
        click(root(mineTab(main)), R.id.tv_setting);
        Activity settings = AppHost.open();
        click(root(settings), R.id.rl_feedback);
        Activity feedback = AppHost.open();
        click(root(feedback), R.id.tv_submit);
        assertEquals("请输入反馈内容", toast());
        type(root(feedback), R.id.et_feedback, "希望多上新蛋糕");
        click(root(feedback), R.id.tv_submit);
        assertEquals("感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
        // The first entry stored on the server is the one just submitted, with the content and uid
        // fields checked.
        Map<String, Object> taken = AppHost.server.feedback().get(0);
        assertEquals("希望多上新蛋糕", taken.get("content"));
        assertEquals(UserUtils.getUserId(), taken.get("uid"));

        click(root(settings), R.id.rl_feedback);
        feedback = AppHost.open();
        type(root(feedback), R.id.et_feedback, "配送再快一点");
        AppHost.server.reset(); // the session ends on the server
        click(root(feedback), R.id.tv_submit);
        assertEquals("登录已失效，请重新登录", toast());
        // On an expired session the screen stays open and keeps the typed text, so nothing is
        // lost.
        assertFalse(feedback.isFinishing());
        assertEquals("配送再快一点", ((EditText) feedback.findViewById(R.id.et_feedback)).getText().toString());
        assertTrue(AppHost.server.feedback().isEmpty());
    }

    /**
     * Searches only the rows currently attached to the list, so the wanted row must be on screen.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppHost.texts(list));
    }

    /** Picks province, city and district in the area picker, which closes itself. */
    private static void pickArea(Activity edit, String... areas) throws Exception {
        // Opens the area picker, picks one level per name in order and checks that the picker
        // closed itself.
        click(root(edit), R.id.rl_choose_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String area : areas) {
            // Each pick selects one level and loads the next, and the picker closes after the last
            // pick.
            click(row((RecyclerView) picker.findViewById(R.id.rv_area), area));
        }
        // Moves the main looper on by 200 ms, so a close scheduled after the last pick has time to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(picker.isShowing());
    }

    private static Activity addresses(ActivityController<Activity> main) throws Exception {
        // Logs in, opens the address list from Mine and returns the address screen that opened.
        AppHost.login("13800000001");
        click(root(mineTab(main)), R.id.tv_address);
        return AppHost.open();
    }

    /** Saves the open EditAddressActivity and hands its result back to ManageAddressActivity. */
    private static void save(Activity manage, Activity edit) throws Exception {
        // title_right_button is the save action. The result is handed back so the list reloads
        // with the saved address.
        click(root(edit), R.id.title_right_button);
        assertEquals("保存成功", toast());
        AppHost.returnResult(manage, edit);
    }

    /**
     * Checks that required fields are asked for in a fixed order, area first and name later.
     * Adding, editing and deleting an address each refresh the list.
     */
    @Test
    public void addEditAndDeleteOneAddressWithTheAreaPicker() throws Exception {
        Activity manage = addresses(AppHost.launch());
        RecyclerView list = manage.findViewById(R.id.rv);
        click(root(manage), R.id.ll_new_address);
        Activity edit = AppHost.open();
        // Saving with nothing filled asks for the area first.
        click(root(edit), R.id.title_right_button);
        assertEquals("请选择所在区域", toast());
        pickArea(edit, "上海市", "上海市", "浦东新区");
        assertTrue(texts(edit).contains("上海市上海市浦东新区"));
        type(root(edit), R.id.et_phone, "13900000000");
        type(root(edit), R.id.et_area_detail, "世纪大道1号");
        click(root(edit), R.id.title_right_button);
        // With area, phone and street detail filled, the name is the next missing field.
        assertEquals("请填写姓名", toast());
        type(root(edit), R.id.et_name, "李四");
        save(manage, edit);
        assertTrue(texts(manage).containsAll(Arrays.asList("张三", "李四", "上海市上海市浦东新区世纪大道1号")));

        // Edit opens the form filled with the saved values.
        click(row(list, "李四").findViewById(R.id.tv_edit));
        edit = AppHost.open();
        assertTrue(texts(edit).containsAll(Arrays.asList("编辑地址", "李四", "13900000000", "上海市上海市浦东新区", "世纪大道1号")));
        type(root(edit), R.id.et_area_detail, "世纪大道2号");
        save(manage, edit);
        assertTrue(texts(manage).contains("上海市上海市浦东新区世纪大道2号"));

        click(row(list, "李四").findViewById(R.id.tv_edit));
        edit = AppHost.open();
        click(root(edit), R.id.tv_delete);
        // Deleting from the form asks for confirmation first, then shows a toast and closes the
        // form.
        assertTrue(answerDialog(R.id.id_dialog_positive).contains("您确定要删除该地址吗？"));
        assertEquals("删除成功", toast());
        assertTrue(edit.isFinishing());
        AppHost.returnResult(manage, edit);
        assertTrue(texts(manage).contains("张三") && !texts(manage).contains("李四"));
    }

    /**
     * Checks that going back in the area picker discards a late reply. Setting a default moves
     * that address to the top and switches the marks. Deleting happens only after the confirmation
     * is accepted.
     */
    @Test
    public void manageAddressesSetDefaultAndDeleteWithConfirmation() throws Exception {
        Activity manage = addresses(AppHost.launch());
        RecyclerView list = manage.findViewById(R.id.rv);
        click(root(manage), R.id.ll_new_address);
        Activity edit = AppHost.open();
        click(root(edit), R.id.rl_choose_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        // These clicks run without settling, so the province's cities are still pending when the
        // first tab is tapped.
        row((RecyclerView) picker.findViewById(R.id.rv_area), "新疆维吾尔自治区").performClick();
        ((RecyclerView) picker.findViewById(R.id.rv_tab)).getChildAt(0).performClick(); // back before its cities come
        AppHost.settle();
        // After settling, the list must still show the provinces, so the late city reply did not
        // replace them.
        assertEquals(Arrays.asList("北京市", "上海市", "新疆维吾尔自治区"), AppHost.texts(picker.findViewById(R.id.rv_area)));
        picker.dismiss();
        pickArea(edit, "北京市", "北京市", "海淀区");
        type(root(edit), R.id.et_name, "李四");
        type(root(edit), R.id.et_phone, "13900000000");
        type(root(edit), R.id.et_area_detail, "中关村大街1号");
        save(manage, edit);
        // The list now holds the address that was already there and the new one.
        assertEquals(2, list.getChildCount());

        click(row(list, "李四").findViewById(R.id.ll_default));
        assertEquals("设置成功", toast());
        assertTrue("the default comes first", AppHost.texts(list.getChildAt(0)).contains("李四"));
        ImageView mark = row(list, "李四").findViewById(R.id.iv_default);
        // getCreatedFromResId tells which drawable each row's mark was set from.
        assertEquals(R.drawable.icon_selected_address, shadowOf(mark.getDrawable()).getCreatedFromResId());
        mark = row(list, "张三").findViewById(R.id.iv_default);
        assertEquals(R.drawable.icon_not_selected, shadowOf(mark.getDrawable()).getCreatedFromResId());

        click(row(list, "张三").findViewById(R.id.tv_delete));
        assertTrue(answerDialog(R.id.id_dialog_negative).contains("您确定要删除该地址吗？"));
        // Declining the confirmation keeps both rows.
        assertEquals(2, list.getChildCount());
        click(row(list, "张三").findViewById(R.id.tv_delete));
        answerDialog(R.id.id_dialog_positive);
        assertEquals("删除成功", toast());
        assertTrue(texts(manage).contains("李四") && !texts(manage).contains("张三"));
    }

    /**
     * A session lost on the server is noticed at the next request that needs it. The user is
     * logged out and MainActivity is started again, returning to the home tab.
     */
    @Test
    public void r5_anExpiredSessionLogsOutAndReturnsHome() throws Exception {
        ActivityController<Activity> main = AppHost.launch();
        AppHost.login("13800000001");
        AppHost.server.reset(); // the server forgets every session
        bar(main.get()).selectTab(3);
        AppHost.settle();
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(UserUtils.isLoggedIn());
        // The restart is only recorded by the shadow application, so it is fed to the running
        // MainActivity by hand.
        Intent restart = started();
        assertEquals(".ui.activity.MainActivity", restart.getComponent().getShortClassName());
        main.newIntent(restart); // singleTask: the running MainActivity gets it
        AppHost.settle();
        assertEquals(0, bar(main.get()).getCurrentSelectedPosition());
        assertTrue(texts(mineTab(main)).contains("登录"));
    }
}
