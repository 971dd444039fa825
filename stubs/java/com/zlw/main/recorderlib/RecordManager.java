// Stand-in for ZlwAudioRecorder's RecordManager (library not served here), written from the app's
// calls: records the microphone with android.media.MediaRecorder to an AAC file in the record dir
// and, on stop, hands that file to the result listener.
package com.zlw.main.recorderlib;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private String recordDir;
    private RecordResultListener resultListener;
    private MediaRecorder recorder;
    private File file;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    /** Throws when the recorder cannot start (no microphone, no permission, no dir). */
    public synchronized void start() throws IOException {
        if (recorder != null) return;
        File dir = new File(recordDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        file = new File(dir, name + ".aac");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getPath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw e;
        }
        recorder = r;
    }

    /** Ends the recording and reports its file; does nothing when not recording. */
    public synchronized void stop() {
        MediaRecorder r = recorder;
        if (r == null) return;
        recorder = null;
        boolean ok = true;
        try {
            r.stop();
        } catch (RuntimeException e) { // stopped right after start: no valid audio was written
            ok = false;
        } finally {
            r.release();
        }
        File result = file;
        RecordResultListener listener = resultListener;
        if (ok && listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }
}
