/*
 * Pairs a drawing path with the paint used to stroke it; either may be null.
 */
package com.evnero.geomfrog.function.ui.whiteboard

import android.graphics.Paint
import android.graphics.Path

class PathBean(
        var path: Path?,
        var paint: Paint?
)
