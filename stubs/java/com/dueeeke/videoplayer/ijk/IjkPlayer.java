// Stand-in for DKPlayer's IjkPlayer (library not served here): only the player type that VideoView
// is declared with; this stand-in decodes nothing.
package com.dueeeke.videoplayer.ijk;

public class IjkPlayer {
}
