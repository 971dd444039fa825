/*
 * Shows a folder's discovery screen, filled in by the presenter through the View callbacks: folder
 * name, cards, labels, description, size, counts and creation time. Cards go into a five-column
 * image grid capped at five entries. The first card's icon becomes both the foreground image and a
 * blurred background. The data field links setCards to the grid's click handler, which opens an
 * image viewer. The join button routes to the folder screen with the same folderId.
 */
package com.evnero.geomfrog.folder.ui.folder

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.FolderCoverImageAdapter
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.adapter.FolderCoverLabelAdapter
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IFolderDiscoveryContract
import com.evnero.geomfrog.folder.presenter.FolderDiscoveryPresenter
import com.blankj.utilcode.util.TimeUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.activity_folder_discovery.*

import java.text.SimpleDateFormat

class FolderDiscoveryActivity : BaseActivity(), IFolderDiscoveryContract.View {

    private var presenter: FolderDiscoveryPresenter? = null
    private var adapter: FolderCoverLabelAdapter? = null
    private var imageAdapter: FolderCoverImageAdapter? = null
    /**
     * Stays 0 when the intent has no "folderId" extra, because onCreate passes the current value
     * as the default.
     */
    private var folderId = 0
    /**
     * Must match what imageAdapter shows, since the click handler maps grid positions onto this
     * list.
     */
    private var data: MutableList<CardBean> = mutableListOf()
    private var cover: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_discovery)
        folderId = intent.getIntExtra("folderId", folderId)
        // Views and adapters are built before initData starts the presenter, so the view callbacks
        // find the adapters ready instead of skipping their ?. updates.
        initView()
        initData()
    }

    private fun initView() {
        clFolderDiscoveryBack.setOnClickListener { finish() }
        tvFolderDiscoveryCome.setOnClickListener {
            ARouter.getInstance().build("/folder/FolderActivity")
                .withInt("folderId", folderId)
                .navigation()
            // Closes this screen, so going back from the folder screen does not return here.
            finish()
        }
        rvFolderDiscoveryLabel.layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        adapter = FolderCoverLabelAdapter(this)
        rvFolderDiscoveryLabel.adapter = adapter
        rvFolderDiscoveryImage.layoutManager = GridLayoutManager(this, 5)
        imageAdapter = FolderCoverImageAdapter(this)
        rvFolderDiscoveryImage.adapter = imageAdapter
        // Null icons are left out of the viewer list, so the index counts only non-null icons
        // before the tapped card. Example: icons [a, null, c], tap position 2, list becomes [a, c]
        // and index is 1, which points at c.
        imageAdapter?.setOnItemClickListener { _, _, position ->
            if (data.size != 0) {
                val list = arrayListOf<String>()
                for (i in data) {
                    i.icon?.let { list.add(it) }
                }
                ARouter.getInstance()
                    .build("/middleware/ShowImageActivity")
                    .withInt("index", data.take(position).count { it.icon != null })
                    .withStringArrayList("imagePath", list)
                    .navigation()
            }
        }
    }

    private fun initData() {
        presenter = FolderDiscoveryPresenter()
        // The view and folderId are handed over before start and getFolder, so those calls have
        // both available.
        presenter?.attachView(this)
        presenter?.setFolderId(folderId)
        presenter?.start()
        presenter?.getFolder(0)
    }

    override fun setFolderName(name: String) {
        tvFolderDiscoveryTitle.text = name
    }

    override fun setCover(c: String?) {

    }

    override fun setCards(list: MutableList<CardBean>?) {
        Log.i("---size---", "---0---")
        if (list == null || list.size == 0) {
            tvFolderDiscoveryImage.visibility = View.GONE
            rvFolderDiscoveryImage.visibility = View.GONE
        } else {
            Log.i("---size---", "-----" + list.size)
            tvFolderDiscoveryImage.visibility = View.VISIBLE
            rvFolderDiscoveryImage.visibility = View.VISIBLE
            // Only the first five cards are shown
            data = if (list.size > 5) {
                // subList returns a view backed by the presenter's list, not a copy, so data stays
                // tied to that list.
                list.subList(0, 5)
            } else {
                list
            }
            imageAdapter?.setNewInstance(data)
            // The list is non-empty in this branch, so index 0 exists, but the icon itself may be
            // null.
            cover = data[0].icon
        }
        // A local copy lets the null check smart-cast. On an empty list, cover keeps its earlier
        // value, and that image is loaded again.
        val cover = this.cover
        if (cover != null) {
            GlideUtils.loadImage(this, cover, ivFolderDiscovery)
            GlideUtils.loadBlurDeep(this, cover, ivFolderDiscoveryBg)
        }
    }

    override fun setCardNum(size: Int) {
        item_count_tv.text = size.toString()
    }

    override fun setMember(size: Int, flag: Boolean) {
        if (flag) {
            item_member_iv.visibility = View.VISIBLE
            item_member_tv.text = size.toString()
        } else {
            item_member_iv.visibility = View.GONE
            // Clearing the text along with hiding the icon leaves no stale count from an earlier
            // call.
            item_member_tv.text = ""
        }

    }

    override fun setLabels(list: List<String>) {
        // An empty list only hides the heading; the label adapter keeps whatever it showed before.
        if (list.size == 0) {
            tvFolderDiscoveryLabel.visibility = View.GONE
        } else {
            tvFolderDiscoveryLabel.visibility = View.VISIBLE
            // This local data shadows the field, so the image grid's list is not touched.
            val data = arrayListOf<SignBean>()
            for (i in list) {
                val bean = SignBean()
                bean.name = i
                bean.state = 1
                data.add(bean)
            }
            adapter?.setNewInstance(data)
        }
    }

    override fun setDesc(content: String) {
        if (TextUtils.isEmpty(content)) {
            // Shows a placeholder text when the description is empty.
            tvFolderDiscoveryDesc.text = "暂无简介"
        } else {
            tvFolderDiscoveryDesc.text = content
        }
    }

    override fun setSize(size: String) {
        if (size.isEmpty()) {
            item_size_iv.visibility = View.GONE
            item_size_tv.text = ""
        } else {
            item_size_iv.visibility = View.VISIBLE
            item_size_tv.text = size
        }
    }

    override fun setCreateTime(time: Long) {
        // Zero or negative times leave the text unchanged. A formatting exception is only logged,
        // which also leaves the previous text.
        if (time > 0) {
            try {
                val date = TimeUtils.millis2String(time, SimpleDateFormat("yyyy-MM-dd"))
                tvFolderDiscoveryCreateTime.text = date
            } catch (e: Exception) {
                Log.i("--error--", "---" + e.message)
            }
        }

    }
}
