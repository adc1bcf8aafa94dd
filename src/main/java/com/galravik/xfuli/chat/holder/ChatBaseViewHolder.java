/*
 * Holds the views every chat row shares, plus a viewType number fixed at construction; bindViews
 * here finds nothing and only returns the holder, leaving lookups to subclasses.
 */
package com.galravik.xfuli.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 聊天消息行的公共部分：时间、发送状态、上传进度。子类在 bindViews 中找到各自的控件。
 */
public class ChatBaseViewHolder {
    public TextView timeText;
    public ImageView stateImage;
    public ProgressBar progressBar;
    /**
     * Set from the constructor, e.g. 5 or 6 from ChatMessageAdapter.
     */
    public int viewType;

    public ChatBaseViewHolder(int type) {
        this.viewType = type;
    }

    public ChatBaseViewHolder bindViews(View view) {
        return this;
    }
}
