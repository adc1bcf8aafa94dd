/*
 * Shows the customer-service chat by reading every message from MessageDao into one list that the
 * adapter draws. It rereads that whole list after each change: a broadcast to msgReceiver, a pull
 * on the list, or a message the user sends. Typed text and held-button voice clips both end in
 * send, which marks the message as the user's own, writes it through the DAO and rereads. The
 * receiver is registered in initViews and must be unregistered in onDestroy, which also stops any
 * voice playback. Back may first open MainActivity when a stored flag asks for it.
 */
package com.galravik.xfuli.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.moor.imkf.db.dao.MessageDao;
import com.moor.imkf.model.entity.FromToMessage;
import com.galravik.xfuli.R;
import com.galravik.xfuli.chat.adapter.ChatMessageAdapter;
import com.galravik.xfuli.presenter.BasePresenter;
import com.galravik.xfuli.recordbutton.VoiceRecorder;
import com.galravik.xfuli.ui.activity.BaseActivity;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.utils.PreferenceUtils;
import com.galravik.xfuli.utils.ToastUtils;
import com.galravik.xfuli.utils.common.VoicePlayer;
import com.galravik.xfuli.view.ChatListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服: the text and voice chat kept in the 7moor MessageDao. Opened from Mine, order detail and the
 * new-message notification; when that notification found the app in the background, back goes to
 * MainActivity.
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lv_chat)
    ChatListView lvChat;
    @BindView(R.id.tv_record)
    TextView tvRecord;

    private ChatMessageAdapter adapter;
    /**
     * The adapter holds this same list object; refreshMessages clears and refills it in place, so
     * assigning a new list here would leave the adapter showing stale rows.
     */
    private List<FromToMessage> messages = new ArrayList<>();
    private VoiceRecorder voiceRecorder;

    /**
     * NewMsgReceiver rebroadcasts every new message under this action.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMessages();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        titleName.setText("在线客服");
        // Opening the chat sets the stored "sp_has_serivce_message" flag to false.
        PreferenceUtils.getInstance().putBoolean("sp_has_serivce_message", false);
        adapter = new ChatMessageAdapter(this, messages);
        lvChat.setAdapter(adapter);
        lvChat.setOnRefreshListener(new ChatListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessages();
                // The reload is a direct DAO read, so the refresh indicator can be closed right
                // after it.
                lvChat.finishRefresh();
            }
        });
        // Clips are recorded under a "voice" folder in the app's private files directory.
        voiceRecorder = VoiceRecorder.getInstance(getFilesDir().getPath() + "/voice");
        tvRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Without the microphone permission, ask for it; this press records nothing.
                        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                            return false;
                        }
                        tvRecord.setText("松开 结束");
                        voiceRecorder.startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tvRecord.setText("按住 说话");
                        voiceRecorder.stopRecording();
                        // The length is the gesture time in whole seconds, cut down by integer
                        // division: a 1999 ms hold gives 1, and an 800 ms hold gives 0, which
                        // sendVoice rejects.
                        sendVoice((int) ((event.getEventTime() - event.getDownTime()) / 1000));
                        break;
                }
                return true;
            }
        });
        final EditText etMessage = findViewById(R.id.et_message);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FromToMessage message = new FromToMessage();
                message.message = etMessage.getText().toString().trim();
                // The text is trimmed first, so a message of only spaces counts as empty and is
                // not sent.
                if (message.message.isEmpty()) {
                    ToastUtils.showShortToast("请输入内容");
                    return;
                }
                // The box is cleared only once the text has passed the check, so a rejected entry
                // stays for editing.
                etMessage.setText("");
                send(message);
            }
        });
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(msgReceiver, new IntentFilter("com.m7.imkfsdk.msgreceiver"));
        refreshMessages();
    }

    /**
     * Clips under one second are dropped with their files.
     */
    private void sendVoice(int seconds) {
        if (seconds < 1) {
            voiceRecorder.clearFiles();
            ToastUtils.showShortToast("录音时间太短");
            return;
        }
        FromToMessage message = new FromToMessage();
        message.filePath = voiceRecorder.getMp3Path();
        message.voiceSecond = String.valueOf(seconds);
        send(message);
    }

    /**
     * Keeps a message the user sent, a text or a voice clip, and shows it.
     */
    private void send(FromToMessage message) {
        // userType "0" makes the adapter draw it as a sent row, since only "1" is received, and
        // sendState "true" keeps its progress bar hidden.
        message.unread2 = "0";
        message.userType = "0";
        message.sendState = "true";
        MessageDao.getInstance().updateMsgToDao(message);
        refreshMessages();
    }

    private void refreshMessages() {
        messages.clear();
        messages.addAll(MessageDao.getInstance().getMessages());
        adapter.notifyDataSetChanged();
        // Jumps to the last row so the newest message is visible.
        lvChat.setSelection(lvChat.getCount() - 1);
    }

    public ChatMessageAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sends the message at position again (VoiceClickListener, tag type 4).
     */
    public void resendMessage(FromToMessage message, int position) {
        // Only the state is rewritten and the rows redrawn; the list is not reread from the DAO
        // here.
        message.sendState = "true";
        MessageDao.getInstance().updateMsgToDao(message);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared before MainActivity starts, so it applies to one back press only.
        if (PreferenceUtils.getInstance().getBoolean("sp_serivce_message_backhome", false)) {
            PreferenceUtils.getInstance().putBoolean("sp_serivce_message_backhome", false);
            startActivity(new Intent(this, MainActivity.class));
        }
        // super finishes the chat in both cases.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(msgReceiver);
        // Playback is stopped here so a clip does not keep sounding after the screen is gone.
        if (VoicePlayer.getInstance().isPlaying()) {
            VoicePlayer.getInstance().stop();
        }
        super.onDestroy();
    }
}
