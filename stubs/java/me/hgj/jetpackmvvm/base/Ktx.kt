// Stand-in for JetpackMvvm's me.hgj.jetpackmvvm.base appContext: the running Application, which
// the library set up by itself; here it is read from the Android host (ActivityThread).
package me.hgj.jetpackmvvm.base

import android.app.Application

val appContext: Application
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
