/*
 * A plain value object stored as a voice row's tag; create fills the message, action type, list
 * position, view type, direction and holder in one call so a click listener can read them back
 * from the view.
 */
package com.galravik.xfuli.chat.holder;

import com.moor.imkf.model.entity.FromToMessage;

/**
 * 语音消息行上的 tag，供 VoiceClickListener 使用。type：2 = 播放/停止，4 = 重发。
 */
public class VoiceItemTag {
    public FromToMessage message;
    public int type;
    public int position;
    public int viewType;
    public boolean isFrom;
    public ChatVoiceViewHolder holder;

    public static VoiceItemTag create(FromToMessage message, int type, int position, int viewType, boolean isFrom, ChatVoiceViewHolder holder) {
        VoiceItemTag tag = new VoiceItemTag();
        tag.message = message;
        tag.type = type;
        tag.position = position;
        tag.viewType = viewType;
        tag.isFrom = isFrom;
        tag.holder = holder;
        return tag;
    }
}
