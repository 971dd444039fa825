/*
 * Resolves a card's source to a local file path, publishing it when already local, downloading
 * otherwise, and showing a toast when the card or its source is missing.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils

import com.evnero.geomfrog.model.bean.CardBean

import timber.log.Timber

suspend fun CardViewModel.getFileLocalPathCoroutine(bean: CardBean?) {
    val path = bean?.source ?: ""
    val hash = bean?.hash
    if (!TextUtils.isEmpty(path)) {
        val localPath = getLocalPath(path, hash)
        Timber.i("-----------localpath=$localPath")
        if (TextUtils.isEmpty(localPath)) {
            Timber.i("-------download-------")
            download(bean)
        } else {

            pathLiveData.setValue(localPath)
        }
    } else {
        toastDataState.value = "没有获取到源文件！"
    }

}
