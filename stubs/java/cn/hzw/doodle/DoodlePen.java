// Stand-in for Doodle's DoodlePen (library not served here): the brush paints in the pen colour,
// the eraser paints the background image back.
package cn.hzw.doodle;

public enum DoodlePen {
    BRUSH, ERASER
}
