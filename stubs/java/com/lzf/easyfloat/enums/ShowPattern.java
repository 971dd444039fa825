// Stand-in for EasyFloat's ShowPattern (library not served here).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ALL_TIME
}
