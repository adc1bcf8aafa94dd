// Stand-in for 7moor IM's MP3Recorder (not served by any registry). There is no microphone here:
// start() creates the PCM and MP3 files it was given, empty, the volume is 0, and stop() writes one
// silent MP3 frame (MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono) to the MP3 file.
package com.moor.imkf.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private final File mp3;
    private final File pcm;
    private boolean recording;

    public MP3Recorder(File mp3, File pcm) {
        this.mp3 = mp3;
        this.pcm = pcm;
    }

    public void start() throws IOException {
        if (recording) {
            throw new IllegalStateException("already recording");
        }
        new FileOutputStream(pcm).close();
        new FileOutputStream(mp3).close();
        recording = true;
    }

    public int getVolume() {
        return 0;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        byte[] frame = new byte[104];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC0;
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            out.write(frame);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
