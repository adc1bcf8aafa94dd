/*
 * Shows one voice message in the chat list, for both incoming and outgoing rows. bindViews looks
 * up the child views once and records viewType as 5 for incoming or 6 for outgoing.
 * bindVoiceMessage then fills the row for each message: duration text, a VoiceItemTag plus click
 * listener on playAnimText, and whether the voice animation runs. It decides that by comparing the
 * row position with the adapter's playingPosition, which VoiceClickListener sets and clears.
 * getVoiceWidth turns a length in seconds into a bubble width in dp.
 */
package com.galravik.xfuli.chat.holder;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.moor.imkf.model.entity.FromToMessage;
import com.galravik.xfuli.R;
import com.galravik.xfuli.chat.ChatActivity;
import com.galravik.xfuli.utils.DensityUtils;
import com.galravik.xfuli.view.VoiceAnimImageView;

public class ChatVoiceViewHolder extends ChatBaseViewHolder {
    /**
     * playAnimText is the tap target; it carries the VoiceItemTag that VoiceClickListener reads
     * back with getTag.
     */
    public TextView playAnimText;
    public TextView durationText;
    public TextView contentText;
    public ProgressBar uploadProgress;
    /**
     * unreadFlag is hidden by VoiceClickListener when an unread voice message is tapped.
     */
    public ImageView unreadFlag;
    public VoiceAnimImageView voiceAnim;

    public ChatVoiceViewHolder(int type) {
        super(type);
    }

    /**
     * isFrom true means an incoming message: viewType becomes 5 and progressBar is not looked up.
     * False gives viewType 6 and binds the upload progress bar. Returns this so the call can be
     * chained.
     */
    public ChatBaseViewHolder bindViews(View view,boolean isFrom) {
        super.bindViews(view);
        timeText = view.findViewById(R.id.chatting_time_tv);
        playAnimText = view.findViewById(R.id.chatting_voice_play_anim_tv);
        stateImage = view
                .findViewById(R.id.chatting_state_iv);
        contentText = view
                .findViewById(R.id.chatting_content_itv);
        voiceAnim = view
                .findViewById(R.id.chatting_voice_anim);
        voiceAnim.resetBackground();
        unreadFlag = view
                .findViewById(R.id.chatting_unread_flag);
        durationText = view
                .findViewById(R.id.chatting_voice_second_tv);
        if(isFrom){
            viewType=5;
            voiceAnim.setVoiceFrom(true);
        }else{
            progressBar = view
                    .findViewById(R.id.uploading_pb);
            voiceAnim.setVoiceFrom(false);
            viewType=6;
        }return this;
    }

    /**
     * Only stateImage and contentText are touched; isFrom does not change the result.
     */
    private static void setStatusVisibility(ChatVoiceViewHolder holder,int statusVisibility,int contentVisibility,boolean isFrom){
        holder.stateImage.setVisibility(statusVisibility);
        holder.contentText.setVisibility(contentVisibility);
    }
    /**
     * Any earlier look of a recycled row is overwritten in both branches, because every path sets
     * voiceAnim visibility and either starts or stops the animation.
     */
    public static void bindVoiceMessage(ChatVoiceViewHolder holder, FromToMessage msg, int position,
                                        ChatActivity activity, boolean isFrom){

        if(holder==null){
            return;
        }
        // A stored duration is shown as given, followed by two apostrophes, for example "7''".
        if(msg.voiceSecond!=null&&!msg.voiceSecond.equals("")){//已有语音时长
            holder.durationText.setText(msg.voiceSecond+"''");
        }else{//自己加载计算语音时长
            // Without a stored duration, the file at msg.filePath is prepared synchronously on
            // this thread to read its length. Any exception releases the player and leaves
            // durationText holding whatever text it had before.
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(msg.filePath);
                mp.prepare();
                int duration =mp.getDuration();
                // Integer division drops the fraction, so 2900 ms shows as 2''.
                duration/=1000;
                // The player is released on both the success path and in the catch block, so each
                // MediaPlayer created here is freed.
                mp.release();
                holder.durationText.setText(duration+"''");
            } catch (Exception e) {
                mp.release();
                e.printStackTrace();
            }
        }
        if(!isFrom){//发出的消息
            holder.voiceAnim.setVisibility(View.GONE);
            // Type 2 is the case VoiceClickListener treats as play or stop. It also stores
            // position and holder so the listener can compare with playingPosition and hide
            // unreadFlag.
            VoiceItemTag tag=VoiceItemTag.create(msg, 2
                    ,position,holder.viewType,isFrom,holder);
            holder.playAnimText.setTag(tag);
            holder.playAnimText.setOnClickListener(activity.getAdapter().getVoiceClickListener());
            //如果当前播放动画显示在界面上，状态置为正动画播放
            if(activity.getAdapter().playingPosition ==position){
                setStatusVisibility(holder, View.GONE, View.VISIBLE,isFrom);
                holder.voiceAnim.setVisibility(View.VISIBLE);
                holder.voiceAnim.playVoice();

                // Every caller passes 1, and getVoiceWidth(1) returns 80, so the width is 80 dp
                // converted to pixels.
                holder.voiceAnim.setWidth(DensityUtils.dp2px(activity, getVoiceWidth(1)));
                holder.contentText.setTextColor(Color.parseColor("#7390A0"));
                holder.contentText.setShadowLayer(2,1.2f, 1.2f, Color.parseColor("#ffffffff"));
                holder.contentText.setVisibility(View.VISIBLE);
                holder.playAnimText.setWidth(DensityUtils.dp2px(activity,
                        getVoiceWidth(1)));
            }else {
                //取消播放动画播放
                holder.voiceAnim.stopVoice();
                holder.voiceAnim.setVisibility(View.GONE);
                // sendState selects the look. "true" shows the content text, "false" hides both
                // the state icon and the content text, and any other value shows the state icon
                // instead of the content text.
                if (msg.sendState.equals("true")) {
                    holder.contentText.setTextColor(Color.parseColor("#7390A0"));
                    holder.contentText.setShadowLayer(2,1.2f, 1.2f, Color.parseColor("#ffffffff"));
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.voiceAnim.setWidth(DensityUtils.dp2px(activity, getVoiceWidth(1)));
                    holder.playAnimText.setWidth(DensityUtils.dp2px(activity, getVoiceWidth(1)));
                    setStatusVisibility(holder,View.GONE,View.VISIBLE,isFrom);
                } else {
                    holder.contentText.setShadowLayer(0, 0, 0, 0);
                    if (msg.sendState.equals("false")) {
                        setStatusVisibility(holder,View.GONE,View.VISIBLE,isFrom);
                        holder.contentText.setVisibility(View.GONE);
                    } else {
                        setStatusVisibility(holder,View.VISIBLE,View.GONE,isFrom);
                    }
                    // Here 80 is passed straight to setWidth, without the dp2px conversion used in
                    // the other branches.
                    holder.voiceAnim.setWidth(80);
                    holder.playAnimText.setWidth(80);
                }
                // The idle outgoing background is set on both the animation view and the tap
                // target each time a non-playing row is bound.
                holder.voiceAnim.setBackgroundResource(R.drawable.kf_chatto_bg_normal);
                holder.playAnimText.setBackgroundResource(R.drawable.kf_chatto_bg_normal);
                holder.contentText.setBackgroundColor(0);
            }
        }else{//目标用户的消息
            holder.voiceAnim.setVisibility(View.GONE);
            VoiceItemTag tag=VoiceItemTag.create(msg, 2
                    ,position,holder.viewType,isFrom,holder);
            holder.playAnimText.setTag(tag);
            holder.playAnimText.setOnClickListener(activity.getAdapter().getVoiceClickListener());
            // Incoming rows always show the content text with the same colour, shadow and width,
            // whether or not they are playing.
            holder.contentText.setTextColor(Color.parseColor("#7390A0"));
            holder.contentText.setShadowLayer(2,1.2f, 1.2f, Color.parseColor("#ffffffff"));
            holder.contentText.setVisibility(View.VISIBLE);
            holder.playAnimText.setWidth(DensityUtils.dp2px(activity, getVoiceWidth(1)));
            //如果当前播放动画显示在界面上，状态置为正动画播放
            if(activity.getAdapter().playingPosition ==position){
                holder.voiceAnim.setVisibility(View.VISIBLE);
                holder.voiceAnim.playVoice();

                holder.voiceAnim.setWidth(DensityUtils.dp2px(activity, getVoiceWidth(1)));
                holder.contentText.setTextColor(Color.parseColor("#7390A0"));
                holder.contentText.setShadowLayer(2,1.2f, 1.2f, Color.parseColor("#ffffffff"));
                holder.contentText.setVisibility(View.VISIBLE);
                holder.playAnimText.setWidth(DensityUtils.dp2px(activity,
                        getVoiceWidth(1)));
            }else{
                //取消播放动画播放
                holder.voiceAnim.stopVoice();
                holder.voiceAnim.setVisibility(View.GONE);
                // Incoming rows use the chatfrom background; outgoing rows use chatto.
                holder.voiceAnim.setBackgroundResource(R.drawable.kf_chatfrom_bg_normal);
                holder.playAnimText.setBackgroundResource(R.drawable.kf_chatfrom_bg_normal);
                holder.contentText.setBackgroundColor(0);
            }
        }
    }

    /**
     * Width grows 9 dp per second up to 9 s, then 9 dp per ten seconds, and is capped at 204.
     * Examples: 2 → 80, 5 → 80+3·9 = 107, 9 → 143, 10 → 80+8·9 = 152, 59 → 80+12·9 = 188, 60 or
     * more → 204.
     */
    public static int getVoiceWidth(int second) {
        if (second <= 2) {
            return 80;
        }
        if (second < 10) {
            return 80 + (second - 2) * 9;
        }
        if (second < 60) {
            return 80 + (7 + (second / 10)) * 9;
        }
        return 204;
    }
}
