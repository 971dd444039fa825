/*
 * Pairs the album screen with its loader: the presenter's getAlbumList and getAlbumImage deliver
 * their results to the view's setAlbumList and setAlbumImage.
 */
package com.evnero.geomfrog.common.media.imagepicker

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

/**
 * 相册加载
 */
interface IAlbumContract {

    interface View: BaseView {
        fun setAlbumList(list: List<AlbumListBean>?)

        fun setAlbumImage(list: List<String>?)
    }

    interface Presenter : BasePresenter<View> {
        fun getAlbumList()

        fun getAlbumImage(title: String, position: Int)
    }
}
