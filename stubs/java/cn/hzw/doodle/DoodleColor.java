// Stand-in for Doodle's DoodleColor (library not served here): a plain ARGB pen colour.
package cn.hzw.doodle;

public class DoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
