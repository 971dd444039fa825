/*
 * Holds a Path together with a Paint; both are mutable and nullable.
 */
package com.evnero.geomfrog.view.ui.paint

import android.graphics.Paint
import android.graphics.Path

class PathBean(var path: Path?, var paint: Paint?)
