// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib): callback for raw audio data.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
