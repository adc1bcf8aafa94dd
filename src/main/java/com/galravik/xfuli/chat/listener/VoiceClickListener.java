/*
 * Handles taps on voice rows by reading the VoiceItemTag stored on the tapped view. Type 2 toggles
 * playback through the shared VoicePlayer and moves the adapter's playingPosition, and type 4 asks
 * the activity to resend the message. Every change of playingPosition is followed by
 * notifyDataSetChanged, so bindVoiceMessage redraws rows with the right animation state.
 */
package com.galravik.xfuli.chat.listener;

import android.view.View;

import com.moor.imkf.db.dao.MessageDao;
import com.moor.imkf.model.entity.FromToMessage;
import com.galravik.xfuli.chat.ChatActivity;
import com.galravik.xfuli.chat.adapter.ChatMessageAdapter;
import com.galravik.xfuli.chat.holder.VoiceItemTag;
import com.galravik.xfuli.utils.common.VoicePlayer;

public class VoiceClickListener implements View.OnClickListener {
    private ChatActivity activity;
    public VoiceClickListener(ChatActivity activity, String sender){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // The tag is set by ChatVoiceViewHolder.bindVoiceMessage; types other than 2 and 4 do
        // nothing.
        VoiceItemTag tag=(VoiceItemTag)v.getTag();
        final FromToMessage message=tag.message;
        switch(tag.type){
            case 2:
                if(message!=null){
                    final VoicePlayer voicePlayer=VoicePlayer.getInstance();
                    final ChatMessageAdapter adapter=activity.getAdapter();
                    // Any sound already playing is stopped first, so at most one message plays at
                    // a time.
                    if(voicePlayer.isPlaying()){
                        voicePlayer.stop();
                    }
                    // Tapping the row that is already playing only stops it: playingPosition goes
                    // back to -1 and nothing new starts.
                    if(adapter.playingPosition ==tag.position){
                        adapter.playingPosition =-1;
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    // A message is marked read on its first play by setting unread2 from "1" to
                    // "0" and hiding the dot at once.
                    if(message.unread2!=null&&message.unread2.equals("1")){
                        message.unread2="0";
                        tag.holder.unreadFlag.setVisibility(View.GONE);
                    }
                    // The message is saved each time playback starts, whether or not unread2
                    // changed.
                    MessageDao.getInstance().updateMsgToDao(message);
                    adapter.notifyDataSetChanged();
                    // When playback ends, playingPosition is reset so the refresh stops the
                    // animation on that row.
                    voicePlayer.setOnPlayCompleteListener(new VoicePlayer.OnPlayCompleteListener() {
                        @Override
                        public void onPlayComplete() {
                            adapter.playingPosition =-1;
                            adapter.notifyDataSetChanged();
                        }
                    });
                    voicePlayer.play(tag.message.filePath,false);
                    // playingPosition is set after play, and the refresh then makes
                    // bindVoiceMessage start the animation on this row.
                    adapter.setPlayingPosition(tag.position);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 4:
                activity.resendMessage(message,tag.position);
                break;
        }
    }
}
