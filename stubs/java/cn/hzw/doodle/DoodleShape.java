// Stand-in for Doodle's DoodleShape (library not served here): free-hand strokes only.
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
