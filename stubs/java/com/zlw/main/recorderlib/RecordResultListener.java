// Stand-in for ZlwAudioRecorder's result listener (library not served here): gets the finished
// recording.
package com.zlw.main.recorderlib;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
