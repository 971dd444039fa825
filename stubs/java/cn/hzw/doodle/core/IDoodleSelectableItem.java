// Stand-in for Doodle's IDoodleSelectableItem (library not served here): only a type in a listener
// signature; the brush and eraser strokes of this stand-in are never selectable.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem {
}
