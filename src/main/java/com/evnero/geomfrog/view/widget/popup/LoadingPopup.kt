/*
 * Shows a spinner popup from the popup_loading layout, labelled with the given title until
 * setLoadingProgress is called.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.widget.TextView

import com.evnero.geomfrog.R
import com.github.ybq.android.spinkit.SpinKitView

import razerdp.basepopup.BasePopupWindow

class LoadingPopup(context: Context, title: String) : BasePopupWindow(context) {

    private lateinit var tvContent: TextView
    private lateinit var vLoading: SpinKitView

    init {
        setContentView(createPopupById(R.layout.popup_loading))
        tvContent = findViewById(R.id.tvLoading)
        vLoading = findViewById(R.id.vLoading)
        tvContent.text = title
    }

    /**
     * Overwrites the title with a fixed label and the percentage; for example, 75 shows "正在加载
     * 75%". Values outside 0 to 100 are not clamped.
     */
    fun setLoadingProgress(progress: Int) {
        tvContent.text = "正在加载 $progress%"
    }
}
