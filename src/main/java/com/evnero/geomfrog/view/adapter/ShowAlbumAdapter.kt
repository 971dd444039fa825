/*
 * Shows each album entry's path in a zoomable Sketch image view, and LoadMoreModule gives the
 * adapter load-more paging.
 */
package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.AlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.panpf.sketch.SketchImageView

/**
 * 列表相册适配器
 */
class ShowAlbumAdapter : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_rv_lib_album_show), LoadMoreModule {

	override fun convert(holder: BaseViewHolder, item: AlbumBean) {
		val ivItemCover = holder.getView<SketchImageView>(R.id.ivItemCover)
		// Zoom is turned on at every bind, so a reused view has it on whatever it showed before.
		ivItemCover.setZoomEnabled(true)
		ivItemCover.displayImage(item.path)
	}
}
