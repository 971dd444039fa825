// Stand-in for EasyFloat's SidePattern (library not served here): after a drag the float settles
// at the nearer left or right edge.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_HORIZONTAL
}
