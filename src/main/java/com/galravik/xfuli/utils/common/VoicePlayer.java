/*
 * Keeps one shared MediaPlayer behind a lazily created singleton. play always stops and releases
 * the current player before it creates a new one. Both normal completion and a failed start
 * release the player and then notify the single registered listener.
 */
package com.galravik.xfuli.utils.common;

import android.media.MediaPlayer;

/**
 * 语音消息播放，同一时间只播放一条
 */
public class VoicePlayer {
    private static VoicePlayer instance;
    private MediaPlayer mediaPlayer;
    private OnPlayCompleteListener listener;

    /**
     * synchronized makes concurrent first calls create only one instance.
     */
    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // A released player cannot be reused, so the field is cleared, and isPlaying and stop
            // treat null as idle.
            mediaPlayer = null;
        }
    }

    /**
     * 播放本地语音文件，looping 为 true 时循环播放。播完释放并回调 OnPlayCompleteListener。
     */
    public void play(String filePath, boolean looping) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released before the listener runs, so isPlaying already reports
                // false inside onPlayComplete.
                stop();
                if (listener != null) {
                    listener.onPlayComplete();
                }
            }
        });
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setLooping(looping);
            // prepare is synchronous and blocks the calling thread until the file is ready to
            // play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while setting the source, preparing or starting is reported as a
            // completion, so the listener gets the same callback whether playback ended or never
            // began.
            stop();
            if (listener != null) {
                listener.onPlayComplete();
            }
        }
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnPlayCompleteListener {
        void onPlayComplete();
    }
}
