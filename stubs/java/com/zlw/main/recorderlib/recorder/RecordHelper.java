// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib): holds the recorder states reported to RecordStateListener.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING
    }
}
