// Stand-in for DKPlayer's VideoView (library not served here): a plain player that decodes nothing.
// It keeps the URL it is given and moves through the play states that the app reads
// (idle -> playing <-> paused -> idle on release).
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView<P> extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String url;
    private int currentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Plays the URL that was set, or resumes after pause; without a URL nothing starts. */
    public void start() {
        if (url != null && !url.isEmpty()) currentPlayState = STATE_PLAYING;
    }

    public void pause() {
        if (currentPlayState == STATE_PLAYING) currentPlayState = STATE_PAUSED;
    }

    public void release() {
        currentPlayState = STATE_IDLE;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }
}
