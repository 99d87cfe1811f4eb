// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib): callback for the current sound level.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
