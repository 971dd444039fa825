// Stand-in for GSYVideoPlayer's VideoAllCallBack (library not served here): the player's callback
// type; the stand-in player plays nothing, so it has no events to report through it.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
