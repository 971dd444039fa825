// Stand-in for GSYVideoPlayer's GSYVideoManager (library not served here): remembers the player
// that went full screen in its window, so that Back can bring it out again.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> fullscreenPlayer;

    public static void setWindowFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = new WeakReference<>(player);
    }

    /** Leaves window full screen if a player of this context is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer == null ? null : fullscreenPlayer.get();
        if (player == null || !player.isWindowFullscreen() || player.getContext() != context) {
            return false;
        }
        player.exitWindowFullscreen(context);
        fullscreenPlayer = null;
        return true;
    }

    /** Frees the shared player; here nothing is decoded, so only the full-screen one is forgotten. */
    public static void releaseAllVideos() {
        fullscreenPlayer = null;
    }
}
