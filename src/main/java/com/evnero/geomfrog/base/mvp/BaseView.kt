/*
 * Defines the view contract for loading indicators, toasts and Context access.
 */
package com.evnero.geomfrog.base.mvp

import android.content.Context

interface BaseView {

    fun showLoading()

    fun showLoading(content:String?)

    fun hideLoading()

    fun showToast(content: String?)

    fun getContext(): Context?
}
