/*
 * Normalises an icon URL and downloads it as the share thumbnail, posting an empty thumbnail for
 * empty, SVG or GIF icons or when the download throws.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils

import timber.log.Timber

fun CardViewModel.getShareCardThumbCoroutine(icon: String) {
    var icon = icon
    Timber.i("---------icon=$icon")
    if (TextUtils.isEmpty(icon) || icon.endsWith("svg", ignoreCase = true) || icon.endsWith(".gif", ignoreCase = true)) {
        thumbLiveData.postValue("")
        return
    }
    // The suffixes are stripped in this order, so .../x/icon/mini becomes .../x.
    if (icon.endsWith("/mini"))
        icon = icon.substring(0, icon.lastIndexOf("/mini"))
    if (icon.endsWith("/icon"))
        icon = icon.substring(0, icon.lastIndexOf("/icon"))
    Timber.i("---------icon2=$icon")
    try {
        download(icon)
    } catch (e: Exception) {
        thumbLiveData.postValue("")
    }
}
