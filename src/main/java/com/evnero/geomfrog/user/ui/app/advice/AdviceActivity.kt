/*
 * Feedback form with a text field and a three-column grid of up to nine attached photos, sent
 * through AdvicePresenter. The images list holds photo paths followed by an "add" placeholder
 * tile. Picker results, deletions and the send call all read or change that list, and the adapter
 * is notified after each change. Tapping the placeholder opens the gallery picker, limited to the
 * free slots; tapping a photo opens a full-screen preview. The picker's answer comes back in
 * onActivityResult.
 */
package com.evnero.geomfrog.user.ui.app.advice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.AdviceImageAdapter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IAdviceContract
import com.evnero.geomfrog.user.presenter.AdvicePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_advice.*

class AdviceActivity : BaseActivity(), IAdviceContract.View {


    private var presenter: AdvicePresenter? = null

    // Photo paths plus the literal "add" marker that stands for the placeholder tile; the marker
    // is dropped once nine photos fill the grid.
    private var images: MutableList<String> = ArrayList()
    private var adapter: AdviceImageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advice)
        initView()
        initData()
    }

    private fun initView() {
        val gridLayoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = gridLayoutManager
        adapter = AdviceImageAdapter(this, images)
        recyclerView.adapter = adapter
        // Registers each tile's delete icon so that the child-click listener below receives its
        // taps.
        adapter?.addChildClickViewIds(R.id.rlItemDelete)
        adapter?.setOnItemChildClickListener { adapter, _, position ->
            adapter.removeAt(position)
            // After a deletion frees a slot, the "add" placeholder is appended again if a full
            // grid had removed it.
            if (!images.contains("add")) {
                images.add("add")
                adapter.notifyDataSetChanged()
            }
        }
        // Replaced by the listener set in initData, which runs after initView in onCreate, because
        // the adapter holds a single item-click listener.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val imgList = ArrayList<String>()
            for (s in images) {
                imgList.add(s)
            }
            ARouter.getInstance().build("/middleware/ShowImageActivity")
                    .withInt("index", position)
                    .withStringArrayList("imagePath", imgList)
                    .navigation()
        }


        backRl.setOnClickListener {
            finish()
        }
        sendRl.setOnClickListener {
            val content = contentEdit.text.toString()
            // Empty text stops the send; attached photos alone are not enough.
            if (TextUtils.isEmpty(content)) {
                showToast("反馈内容不能为空！")
                return@setOnClickListener
            }
            showToast("正在发送...")
            // The list is passed as held, so it includes the "add" marker whenever fewer than nine
            // photos are attached.
            presenter?.sendAdvice(content, images)
        }

        showSoftInput(contentEdit)
    }

    private fun initData() {
        presenter = AdvicePresenter()
        presenter?.attachView(this)
        presenter?.start()
        // Seeds the grid with only the placeholder tile so the user can start picking.
        images.add("add")
        adapter?.notifyDataSetChanged()
        adapter?.setOnItemClickListener(object : OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only the "add" tile opens the picker; photo taps open the preview.
                if ("add".equals(images[position], ignoreCase = true)) {
                    // The size counts the marker tile too, so both this limit and the count below
                    // work on photos plus one.
                    if (images.size > 9) {
                        showToast("最多只能选择9张图片哦！")
                    } else {
                        // Free slots: with 3 photos plus the marker the size is 4, so the picker
                        // allows 9 - 4 + 1 = 6 more.
                        selectImages(9 - images.size + 1)
                    }
                } else {
                    ARouter.getInstance().build("/middleware/ShowImageActivity")
                            .withInt("index", position)
                            .withStringArrayList("imagePath", ArrayList(images.filter { !"add".equals(it, ignoreCase = true) }))
                            .navigation()
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size != 0) {
                for (media in selectList) {
                    // Inserting each path at index 0 keeps the marker at the end; new photos land
                    // in reverse pick order ahead of the older ones.
                    images.add(0, media.realPath)
                }
                // Filling the last slot: 3 photos plus the marker plus 6 picks gives 10 entries.
                // Index 9 is then the marker, so removing it leaves exactly nine photos and no add
                // tile.
                if (images.size == 10) {
                    images.removeAt(9)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }


    // The picker shows only images, three per row, and allows at most maxSelectNum picks; its
    // result returns under PictureConfig.CHOOSE_REQUEST.
    private fun selectImages(maxSelectNum: Int) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(3)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    // Part of the contract view; here it simply closes the form.
    override fun back() {
        finish()
    }

}
