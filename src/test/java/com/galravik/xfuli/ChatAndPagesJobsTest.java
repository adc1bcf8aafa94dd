/*
 * Drives the customer-service chat, the new-message broadcast receiver, the web pages and a few
 * screens as a user would, through Robolectric. Each test starts from a fresh process made by
 * AppHost.newProcess. The mine helper launches and logs in user 1, then waits on the chat SDK flag
 * before any chat test touches MessageDao. The press and lastRow helpers feed touch events to the
 * record button and read the newest chat row. The receiver tests set Android's running task first,
 * because the receiver's choice between notifying and refreshing depends on which activity is on
 * top.
 */
package com.galravik.xfuli;

import static com.galravik.xfuli.AppHost.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galravik.xfuli.chat.ChatActivity;
import com.galravik.xfuli.chat.adapter.ChatMessageAdapter;
import com.galravik.xfuli.ui.activity.CardRechargeActivity;
import com.galravik.xfuli.ui.activity.ConfirmRemarkActivity;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.ui.activity.MyCardActivity;
import com.galravik.xfuli.ui.activity.PayRuleActivity;
import com.galravik.xfuli.ui.activity.TestActivity;
import com.galravik.xfuli.ui.fragment.MineFragment;
import com.galravik.xfuli.utils.common.VoicePlayer;
import com.moor.imkf.db.dao.MessageDao;
import com.moor.imkf.model.entity.FromToMessage;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Customer-service chat and its new-message receiver, the web pages, and the screens nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndPagesJobsTest {

    /** Launches the app with user 1 logged in, lets the chat SDK's start-up thread finish, and opens the Mine tab. */
    private static View mine() throws Exception {
        AppCompatActivity main = (AppCompatActivity) AppHost.launch().get();
        AppHost.login("13800000001");
        // Bounded to 100 settle rounds, so a start-up that never sets MyApplicaiton.initialized
        // cannot hang the test; it falls through and later assertions fail instead.
        for (int i = 0; i < 100 && !MyApplicaiton.initialized; i++) {
            AppHost.settle();
        }
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        AppHost.settle();
        // Scans all fragments for the MineFragment rather than looking one up by tag, and fails
        // with an AssertionError when the tab never attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Holds a finger on the record button for ms. */
    private static void press(ChatActivity chat, long ms) throws Exception {
        View record = chat.findViewById(R.id.tv_record);
        int[] at = new int[2];
        record.getLocationInWindow(at);
        // Uses the centre of the button in window coordinates, because the events go to the decor
        // view, which routes them down to whichever child lies under that point.
        float x = at[0] + record.getWidth() / 2f, y = at[1] + record.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = chat.getWindow().getDecorView();
        // Both events share the down time, and the up event's event time is down plus ms, so the
        // hold length is read from the timestamps without advancing the clock.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    private static View lastRow(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.lv_chat);
        // ListView only keeps the visible rows as children, so the last visible position is turned
        // into a child index relative to the first visible one; that child is the newest message.
        return list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
    }

    @Before
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void chatFromMineAndOrderDetailKeepsTextAndVoiceAndPlaysAClip() throws Exception {
        View mine = mine();
        mine.findViewById(R.id.rl_customer_service).performClick();
        AppHost.settle();
        ChatActivity chat = AppHost.open();
        // Stored history survives from earlier runs of the SDK, so every count below is taken
        // relative to this baseline.
        int kept = MessageDao.getInstance().getMessages().size();
        // An empty field only raises the enter-content toast and stores nothing.
        chat.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_message)).setText("卡怎么充值？");
        chat.findViewById(R.id.tv_send).performClick();
        AppHost.settle();
        assertTrue(texts(chat).contains("卡怎么充值？"));

        // RECORD_AUDIO is not granted yet, so holding the button asks for it, and the count grows
        // only by the text message sent above.
        press(chat, 3000);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(kept + 1, MessageDao.getInstance().getMessages().size());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A 500 ms hold is refused as too short; the 3000 ms hold that follows is stored and shows
        // its length as 3''.
        press(chat, 500);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        press(chat, 3000);
        List<FromToMessage> messages = MessageDao.getInstance().getMessages();
        assertEquals(kept + 2, messages.size());
        // Index kept is the text message and kept + 1 is the voice clip, so this reads the
        // recorded file's path.
        String clip = messages.get(kept + 1).filePath;
        assertTrue(texts(chat).contains("3''"));

        // Gives ShadowMediaPlayer a 3000 ms clip at that path so the player can prepare it and
        // later complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        lastRow(chat).findViewById(R.id.chatting_voice_play_anim_tv).performClick();
        ChatMessageAdapter adapter = chat.getAdapter();
        assertTrue(VoicePlayer.getInstance().isPlaying());
        // The adapter marks the clip's list position, kept + 1, as playing.
        assertEquals(kept + 1, adapter.playingPosition);
        // Idling 4 s runs past the 3 s clip, so completion fires and the adapter resets
        // playingPosition to -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(VoicePlayer.getInstance().isPlaying());
        assertEquals(-1, adapter.playingPosition);
        chat.finish();

        // Second route into chat: leaving the pay screen by its back button asks in a dialog, its
        // negative button leads on to the order detail, and the service icon there opens chat.
        AppHost.orderFilmSeats((Activity) mine.getContext());
        AppHost.open().findViewById(R.id.title_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_negative).performClick();
        Activity detail = AppHost.open();
        detail.findViewById(R.id.iv_cumstomer_service).performClick();
        chat = AppHost.open();
        List<String> texts = texts(chat);
        // Both the text and the voice message come back in a new chat screen because they are read
        // from MessageDao, not from the first activity.
        assertTrue(texts.toString(), texts.contains("卡怎么充值？") && texts.contains("3''"));
    }

    /** Android's running task, whose top activity the receiver checks. */
    private static void topActivity(Class<?> type) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the top activity is filled in; the receiver compares its component with the chat
        // screen.
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), type);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    @Test
    public void aNewMessageBroadcastMarksItUnreadAndNotifies() throws Exception {
        View mine = mine();
        // With the main screen on top, the receiver treats chat as closed, so it marks the message
        // unread and posts a notification.
        topActivity(MainActivity.class);
        FromToMessage in = new FromToMessage();
        in.message = "您好，请问有什么可以帮您？";
        in.userType = "1";
        MessageDao.getInstance().updateMsgToDao(in);
        // This is the action the receiver listens for; the message itself is read from MessageDao,
        // stored just before.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.galravik.KEFU_NEW_MSG"));
        AppHost.settle();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_service_msg).getVisibility());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 2; it must be posted on an existing channel and open ChatActivity when
        // tapped.
        Notification note = shadowOf(nm).getNotification(2);
        assertEquals("新消息", shadowOf(note).getContentTitle());
        assertNotNull("the channel it is posted on", nm.getNotificationChannel(note.getChannelId()));
        assertEquals(ChatActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());

        mine.findViewById(R.id.rl_customer_service).performClick();
        ChatActivity chat = AppHost.open();
        // Opening chat clears the unread dot on the Mine tab.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_service_msg).getVisibility());
        assertTrue(texts(chat).contains("您好，请问有什么可以帮您？"));
        // Now chat is on top, so the next broadcast refreshes the list in place and leaves no
        // notification with id 2 showing.
        topActivity(ChatActivity.class);
        FromToMessage clip = new FromToMessage();
        clip.filePath = "/voice/answer.mp3";
        clip.voiceSecond = "5";
        clip.userType = "1";
        clip.unread2 = "1";
        clip.sendState = "true";
        MessageDao.getInstance().updateMsgToDao(clip);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.galravik.KEFU_NEW_MSG"));
        AppHost.settle();
        assertNull(shadowOf(nm).getNotification(2));
        assertTrue(texts(chat).contains("5''"));
        // unread2 set to "1" shows the unread flag on the new voice row.
        assertEquals(View.VISIBLE, lastRow(chat).findViewById(R.id.chatting_unread_flag).getVisibility());
    }

    @Test
    public void webPagesOpenThePageTheyAreGiven() throws Exception {
        Activity main = AppHost.launch().get();
        AppHost.login("13800000001");
        Activity film = AppHost.orderFilmSeats(main);
        WebView web = film.findViewById(R.id.wv);
        // False means the WebView keeps this load itself rather than handing it to the app.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.app.store.example/movies?cinema=2"));
        Activity pay = AppHost.open();
        assertTrue(film.isFinishing());
        pay.findViewById(R.id.tv_rule).performClick();
        Activity rule = AppHost.open();
        web = rule.findViewById(R.id.wv);
        assertEquals(AppConstants.URL_H5_SINGLE, shadowOf(web).getLastLoadedUrl());
        // The chrome client copies the page's title into the screen's title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "支付规则");
        assertEquals("支付规则", ((TextView) rule.findViewById(R.id.title_name)).getText().toString());
    }

    private static <A extends Activity> A start(Class<A> type, String extra, String value) {
        // An empty extra name and value are accepted, so screens that read no extra can still be
        // started by this helper; setup runs the activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(extra, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void screensNothingStartsDoWhatTheirCodeDoes() throws Exception {
        // With an empty remark, the back button simply finishes the screen.
        ConfirmRemarkActivity remark = start(ConfirmRemarkActivity.class, "remark", "");
        remark.findViewById(R.id.title_back).performClick();
        assertTrue(remark.isFinishing());
        remark = start(ConfirmRemarkActivity.class, "remark", "少放糖");
        // The counter shows the length of the remark passed in, 3 characters.
        assertEquals("3", ((TextView) remark.findViewById(R.id.tv_edit_counts)).getText().toString());
        EditText field = remark.findViewById(R.id.et_remark_edit);
        // Only spaces count as no remark, so confirming raises the fill-in toast.
        field.setText("  ");
        remark.findViewById(R.id.title_right_button).performClick();
        assertEquals("您还没有填写备注", ShadowToast.getTextOfLatestToast());
        field.setText(" 不要香菜 ");
        // The counter counts the untrimmed text: 1 space + 4 characters + 1 space = 6.
        assertEquals("6", ((TextView) remark.findViewById(R.id.tv_edit_counts)).getText().toString());
        AppHost.settle();
        remark.findViewById(R.id.title_right_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        // The result carries the remark trimmed of the outer spaces.
        assertEquals("不要香菜", shadowOf(remark).getResultIntent().getStringExtra("remark"));

        AppHost.settle();
        CardRechargeActivity recharge = start(CardRechargeActivity.class, "", "");
        recharge.findViewById(R.id.rb_hundred).performClick();
        AppHost.settle();
        // With the hundred option checked, the pay button only toasts the chosen amount.
        recharge.findViewById(R.id.tv_go_bay).performClick();
        assertEquals("100", ShadowToast.getTextOfLatestToast());

        PayRuleActivity rules = start(PayRuleActivity.class, "", "");
        assertTrue(texts(rules).contains("支付规则"));
        rules.findViewById(R.id.title_back).performClick();
        assertTrue(rules.isFinishing());

        TestActivity test = start(TestActivity.class, "", "");
        // The test screen's list is filled with 50 items.
        assertEquals(50, ((RecyclerView) test.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void myCardsListsTheCardsAndReloadsAfterABind() throws Exception {
        AppHost.launch();
        AppHost.login("13800000001");
        // Started directly, after login, because nothing in the app opens this screen.
        MyCardActivity cards = start(MyCardActivity.class, "", "");
        AppHost.settle();
        List<String> texts = texts(cards);
        assertTrue(texts.toString(), texts.contains("福利通用卡") && texts.contains("蛋糕卡"));
        RecyclerView list = cards.findViewById(R.id.rv);
        // User 1 has three cards; binding a fourth one should raise this to 4.
        assertEquals(3, list.getAdapter().getItemCount());
        cards.findViewById(R.id.ll_new_card).performClick();
        Activity bind = AppHost.open();
        ((EditText) bind.findViewById(R.id.et_num)).setText("8800100000000005");
        ((EditText) bind.findViewById(R.id.et_password)).setText("555555");
        bind.findViewById(R.id.tv_bind).performClick();
        AppHost.settle();
        // Handing the bind screen's result back makes the card list reload from the server.
        AppHost.returnResult(cards, bind);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
