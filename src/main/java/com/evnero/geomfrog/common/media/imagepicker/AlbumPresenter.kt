/*
 * Loads the album list and the images of one album through ImageModel and passes each result to
 * the attached view. start must run after attachView, because it takes the context from the view
 * and only then builds imageModel. Until start has run, both loaders return without doing
 * anything.
 */
package com.evnero.geomfrog.common.media.imagepicker

import android.util.Log

import com.evnero.geomfrog.base.lisenter.OnResultLisenter

/**
 * 相册加载
 */
class AlbumPresenter : CommonPresenter<IAlbumContract.View>(), IAlbumContract.Presenter {
    private var imageModel: ImageModel? = null
    override fun start() {
        super.start()
        imageModel = ImageModel(context)
    }

    override fun getAlbumList() {
        if (imageModel == null) return
        imageModel!!.loaderAlbumList(object : OnResultLisenter<List<AlbumListBean>> {
            override fun success(albumListBeans: List<AlbumListBean>?) {
                if (mView != null) {
                    mView!!.setAlbumList(albumListBeans)
                }
            }

            // On failure the view still gets a call, with an empty list, so it receives a result
            // either way; the code and message are dropped.
            override fun error(code: Int, msg: String?) {
                if (mView != null) {
                    mView!!.setAlbumList(arrayListOf<AlbumListBean>())
                }
            }

        })
    }

    override fun getAlbumImage(title: String, position: Int) {
        if (imageModel == null) return
        imageModel!!.loaderImage(title, position, object : OnResultLisenter<List<String>> {
            override fun success(list: List<String>?) {
                Log.i("---succ--", "----");
                if (mView != null) {
                    mView!!.setAlbumImage(list)
                }
            }

            override fun error(code: Int, msg: String?) {
                Log.i("---error--", "----");
                if (mView != null) {
                    mView!!.setAlbumImage(arrayListOf<String>())
                }
            }
        })
    }
}
