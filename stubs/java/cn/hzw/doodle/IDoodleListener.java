// Stand-in for Doodle's IDoodleListener (library not served here).
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    /** Called once the view has its size and the background is placed. */
    void onReady(IDoodle doodle);
}
