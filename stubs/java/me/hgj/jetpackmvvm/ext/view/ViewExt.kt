// Stand-in for JetpackMvvm's view extensions (me.hgj.jetpackmvvm.ext.view): visibility helpers and
// a click listener that ignores repeated clicks on the same view.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Runs [action] on a click unless this view was clicked less than [interval] ms before. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClick != 0L && now - lastClick < interval) return@setOnClickListener
        lastClick = now
        action(it)
    }
}
