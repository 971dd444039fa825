// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served here): a plain player
// that decodes nothing. It keeps the URL and title it is given, has the back and full-screen
// buttons, and shows its state (未播放 / 播放中 / 已暂停) in place of the picture.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView stateView;
    private String url;
    private String title = "";
    private String state = "未播放";
    private VideoAllCallBack videoAllCallBack;
    private boolean windowFullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setContentDescription("返回");
        backButton.setVisibility(GONE);
        bar.addView(backButton, new LinearLayout.LayoutParams(size, size));
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setContentDescription("全屏");
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        show();
    }

    /** Keeps the URL and title; nothing is fetched. Returns whether a URL was given. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title == null ? "" : title;
        state = "未播放";
        show();
        return url != null && !url.isEmpty();
    }

    public void startPlayLogic() {
        if (url != null && !url.isEmpty()) {
            state = "播放中";
            show();
        }
    }

    public void onVideoPause() {
        if ("播放中".equals(state)) {
            state = "已暂停";
            show();
        }
    }

    public void onVideoResume() {
        if ("已暂停".equals(state)) {
            state = "播放中";
            show();
        }
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    /** Full screen within the window: hides the status bar when asked; GSYVideoManager undoes it. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // GSYVideoPlayer builds a new player view over the window content and returns that; this
        // stub only flags itself, returns this and ignores actionBar.
        windowFullscreen = true;
        if (statusBar && context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        GSYVideoManager.setWindowFullscreenPlayer(this);
        return this;
    }

    public boolean isWindowFullscreen() {
        return windowFullscreen;
    }

    public void exitWindowFullscreen(Context context) {
        windowFullscreen = false;
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void show() {
        stateView.setText(title.isEmpty() ? state : title + "\n" + state);
    }
}
