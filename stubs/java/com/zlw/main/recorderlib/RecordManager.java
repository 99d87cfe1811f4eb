// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib): no microphone; start/stop report state changes, and stop
// writes the recorded time as silent MP3 frames into the record folder and hands that file to the result listener.
package com.zlw.main.recorderlib;

import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordDataListener dataListener;
    private long startedAt;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        startedAt = System.currentTimeMillis();
        setState(RecordState.RECORDING);
    }

    public void stop() {
        if (state != RecordState.RECORDING) return;
        setState(RecordState.IDLE);
        File file = new File(recordDir, "record_" + System.currentTimeMillis() + ".mp3");
        // MPEG-2 layer III frames, 16 kHz mono 32 kbit/s: 144 bytes and 36 ms each, all-zero side info = silence
        byte[] frame = new byte[144];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF3;
        frame[2] = (byte) 0x48;
        frame[3] = (byte) 0xC0;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (long t = 0; t <= System.currentTimeMillis() - startedAt; t += 36) out.write(frame);
        } catch (IOException e) {
            if (stateListener != null) stateListener.onError(e.toString());
            return;
        }
        // the library encodes on its own thread and reports on the main thread, after stop() has returned
        new Handler(Looper.getMainLooper()).post(() -> {
            if (resultListener != null) resultListener.onResult(file);
        });
    }

    private void setState(RecordState newState) {
        state = newState;
        if (stateListener != null) stateListener.onStateChange(newState);
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        dataListener = listener;
    }
}
