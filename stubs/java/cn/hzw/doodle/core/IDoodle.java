// Stand-in for Doodle's IDoodle (library not served here): the drawing board type that the
// listeners receive; DoodleView is the one implementation.
package cn.hzw.doodle.core;

public interface IDoodle {
}
