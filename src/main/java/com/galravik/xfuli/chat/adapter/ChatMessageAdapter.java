/*
 * Feeds the chat list from the list ChatActivity owns, reading it live on each call. Rows come in
 * three view types. Text rows are a single recycled TextView aligned left or right by direction.
 * Voice rows keep a ChatVoiceViewHolder in the view's tag and leave filling it to
 * ChatVoiceViewHolder.bindVoiceMessage. One VoiceClickListener is made per adapter and handed out
 * through getVoiceClickListener.
 */
package com.galravik.xfuli.chat.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravik.xfuli.R;
import com.galravik.xfuli.chat.ChatActivity;
import com.galravik.xfuli.chat.holder.ChatVoiceViewHolder;
import com.galravik.xfuli.chat.listener.VoiceClickListener;
import com.moor.imkf.model.entity.FromToMessage;

import java.util.List;

/**
 * 客服聊天的消息列表：文字和语音（有 filePath 的是语音）。userType 为 "1" 的是收到的消息，其余是自己发出的。
 */
public class ChatMessageAdapter extends BaseAdapter {
    /**
     * 正在播放的行，-1 表示没有
     */
    public int playingPosition = -1;
    private ChatActivity activity;
    private List<FromToMessage> messages;
    /**
     * Made once with the activity and null, and shared by every voice row.
     */
    private View.OnClickListener voiceClickListener;

    public ChatMessageAdapter(ChatActivity activity, List<FromToMessage> messages) {
        this.activity = activity;
        this.messages = messages;
        this.voiceClickListener = new VoiceClickListener(activity, null);
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public View.OnClickListener getVoiceClickListener() {
        return voiceClickListener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public FromToMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0, 1 and 2), because
        // the list only recycles a row into a row of the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        FromToMessage msg = getItem(position);
        // Example: no filePath gives 2 whatever userType is; a filePath with userType "1" gives 0;
        // a filePath with any other userType gives 1.
        return msg.filePath == null ? 2 : isFrom(msg) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FromToMessage msg = getItem(position);
        boolean isFrom = isFrom(msg);
        if (msg.filePath == null) {
            // Type 2 only recycles text rows, so a reused convertView is always this TextView.
            TextView text = (TextView) (convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.chat_row_text, parent, false));
            text.setGravity(isFrom ? Gravity.LEFT : Gravity.RIGHT);
            text.setText(msg.message);
            return text;
        }
        ChatVoiceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(isFrom ? R.layout.chat_row_voice_from : R.layout.chat_row_voice_to, parent, false);
            // Received rows get holder type 5 and sent rows get 6.
            holder = new ChatVoiceViewHolder(isFrom ? 5 : 6);
            holder.bindViews(convertView, isFrom);
            convertView.setTag(holder);
        } else {
            // A recycled voice row has the same view type, so its holder was bound for the same
            // direction.
            holder = (ChatVoiceViewHolder) convertView.getTag();
        }
        // Shown only on received rows whose unread2 is "1"; rows written by send have "0".
        holder.unreadFlag.setVisibility(isFrom && "1".equals(msg.unread2) ? View.VISIBLE : View.GONE);
        // Checked because a holder may have no progress bar.
        if (holder.progressBar != null) {
            // A state other than "true" or "false", null included, counts as still sending.
            boolean sending = !"true".equals(msg.sendState) && !"false".equals(msg.sendState);
            holder.progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        }
        ChatVoiceViewHolder.bindVoiceMessage(holder, msg, position, activity, isFrom);
        return convertView;
    }

    /**
     * Any userType other than "1", null included, is treated as the user's own message.
     */
    private boolean isFrom(FromToMessage msg) {
        return "1".equals(msg.userType);
    }
}
