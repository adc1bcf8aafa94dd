/*
 * Records audio into an MP3 file and a PCM file under one output directory through one shared
 * instance. It also reports a stepped volume level while recording and can delete both files.
 * Callers start with startRecording, may poll getVolumeLevel, and finish with stopRecording or
 * clearFiles. The listener fires after the recorder starts.
 */
package com.galravik.xfuli.recordbutton;

import com.moor.imkf.mp3recorder.MP3Recorder;

import java.io.File;
import java.util.UUID;

/**
 * 此类描述的是：录音
 */
public class VoiceRecorder {
    MP3Recorder recorder;
    private String outputDir;//总的路径
    private VoiceRecorder() {

    }
    private VoiceRecorder(String outputDir) {
        this.outputDir = outputDir;
    }
    /**
     * Only the first call builds the instance, so an outputDir passed on later calls is ignored
     * and the first directory stays in use.
     */
    public static VoiceRecorder getInstance(String outputDir) {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                instance = new VoiceRecorder(outputDir);
            }
        }
        return instance;
    }

    private static VoiceRecorder instance;
    /**
     * 录音路径
     */
    private String mp3Path, pcmPath;
    /**
     * 是否正在录制
     */
    private boolean recording;
    private RecordStartListener listener;

    public void setListener(RecordStartListener listener) {
        this.listener = listener;
    }

    public void startRecording() {
        try {
            // Cleared first so getVolumeLevel returns 1 until start succeeds; if a step below
            // throws, the flag stays false.
            recording = false;
            File file = new File(outputDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Each name gets its own random UUID, so every recording gets fresh files and the MP3
            // and PCM names differ.
            File mp3 = new File(file, createMp3FileName());
            mp3Path = mp3.getAbsolutePath();
            File pcm = new File(file, createPcmFileName());
            pcmPath = pcm.getAbsolutePath();
            recorder = new MP3Recorder(mp3, pcm);
            recorder.start();
            if (listener != null) listener.onStart();
            recording = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String createMp3FileName() {
        return UUID.randomUUID().toString() + ".mp3";
    }

    private String createPcmFileName() {
        return UUID.randomUUID().toString() + ".pcm";
    }

    /**
     * 正在录制声音大小，number个等级，1~number
     */
    public int getVolumeLevel(int number) {
        // Maps the recorder volume onto 1..number: volume 50 with number 7 gives 350/100 = 3, plus
        // 1 is 4; volume 100 gives 8, capped at 7. After stopRecording the recorder is null, so
        // this returns 1.
        if (recording && recorder != null)
            return Math.min(recorder.getVolume() * number / 100 + 1, number);

        return 1;
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    /**
     * 清除俩文件
     */
    public void clearFiles() {
        // Stops first so the recorder is released before its files are deleted; the paths are
        // nulled so a repeated call deletes nothing.
        stopRecording();
        if (mp3Path != null) {
            File file = new File(mp3Path);
            file.delete();
            mp3Path = null;
        }
        if (pcmPath != null) {
            File file = new File(pcmPath);
            file.delete();
            pcmPath = null;
        }
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public String getPcmPath() {
        return pcmPath;
    }

    public interface RecordStartListener {
        void onStart();
    }
}
