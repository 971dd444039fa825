// Stand-in for Doodle's IDoodleTouchDetector (library not served here): DoodleView hands its touch
// events to it.
package cn.hzw.doodle.core;

import android.view.MotionEvent;

public interface IDoodleTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
