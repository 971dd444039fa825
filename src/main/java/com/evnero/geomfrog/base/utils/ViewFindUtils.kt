package com.evnero.geomfrog.base.utils

import android.view.View

/** Finds a view by id under a root view. */
object ViewFindUtils {
    fun <T : View> find(view: View, id: Int): T = view.findViewById(id)
}
