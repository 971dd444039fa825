/*
 * Shows a folder's cover page, reading type and folderId from the launching intent, and for type 1
 * also a notice id and status. It builds the label and image lists, then creates a
 * FolderCoverPresenter that loads the folder and calls back the set* view methods to fill in the
 * title, cover, counts, labels, description, creation date and preview images. For type 1 the
 * enter and join buttons start hidden, and setIdentity picks one from identity, membership of the
 * stored uid and noticeStatus. Joining goes through addTeamFolder, and addTeamSuccess then
 * switches to the enter button.
 */
package com.evnero.geomfrog.folder.ui.folder

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.FolderCoverImageAdapter
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.adapter.FolderCoverLabelAdapter
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IFolderCoverContract
import com.evnero.geomfrog.folder.presenter.FolderCoverPresenter
import com.blankj.utilcode.util.TimeUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.activity_folder_cover.*

import java.text.SimpleDateFormat

@Route(path = "/folder/FolderCoverActivity")
class FolderCoverActivity : BaseActivity(), IFolderCoverContract.View {

    /**
     * Created in initData, which runs after initView, so the click listeners reach it through safe
     * calls.
     */
    private var presenter: FolderCoverPresenter? = null
    private var folderId = 0
    private var type = 0
    private var noticeId = 0
    private var noticeStatus = 0
    private var adapter: FolderCoverLabelAdapter? = null
    private var imageAdapter: FolderCoverImageAdapter? =null
    private var data = mutableListOf<CardBean>()
    /**
     * Only checked when type is 1: false means the enter button is shown but tapping it only shows
     * a failure toast.
     */
    private var state = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_cover)
        // Missing extras default to 0, and only type 1 reads the notice fields, so noticeId and
        // noticeStatus stay 0 otherwise.
        type = intent.getIntExtra("type", 0)
        folderId = intent.getIntExtra("folderId", 0)
        if (type==1) {
            noticeId = intent.getIntExtra("noticeId",0)
            noticeStatus = intent.getIntExtra("noticeStatus",0)
        }
        // initView must run first because the presenter callbacks fill the adapters through safe
        // calls, and data sent before the adapters exist would be silently dropped.
        initView()
        initData()
    }

    private fun initView() {

        tvFolderCoverAdd.setOnClickListener {
            Log.i("--1--", "-----")
            // noticeId is 0 unless the activity was opened with type 1.
            presenter?.addTeamFolder(noticeId)
        }

        clFolderCoverBack.setOnClickListener {
            finish()
        }

        tvFolderCoverCome.setOnClickListener {
            // Outside type 1, entering always opens FolderActivity for the same folderId, and
            // finishing means back does not return to this cover.
            if (type==1 && !state) {
                showToast("进入失败！")
            } else {
                val intent = Intent(this, FolderActivity::class.java)
                intent.putExtra("folderId", folderId)
                startActivity(intent)
                this.finish()
            }
        }
        //标签
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.alignItems = AlignItems.STRETCH
        manager.justifyContent = JustifyContent.FLEX_START

        rvFolderCoverLabel.layoutManager = manager
        adapter = FolderCoverLabelAdapter(this)
        rvFolderCoverLabel.adapter = adapter

        // In the type 1 flow neither button shows until setIdentity or addTeamSuccess chooses one.
        if (type==1) {
            tvFolderCoverCome.visibility = View.GONE
            tvFolderCoverAdd.visibility = View.GONE
        }
        //图片
        val layoutManager = GridLayoutManager(this, 5)
        rvFolderCoverImage.layoutManager=layoutManager
        imageAdapter = FolderCoverImageAdapter(this)
        rvFolderCoverImage.adapter = imageAdapter
        imageAdapter?.setOnItemClickListener { adapter, view, position ->

            if (data.isNotEmpty() && data.getOrNull(position)?.icon != null) {
                val imageList = ArrayList<String>()
                data.forEach {it1->
                    it1.icon?.let {
                        imageList.add(it)
                    }
                }
                ARouter.getInstance().build("/middleware/ShowImageActivity")
                    .withInt("index", data.take(position).count { it.icon != null })
                    .withStringArrayList("imagePath", imageList)
                    .navigation()
            }
        }
    }

    private fun initData() {
        presenter = FolderCoverPresenter()
        presenter?.attachView(this)
        presenter?.start()
        // The folder id is handed over before getFolder so the request targets this folder.
        presenter?.setFolderId(folderId)
        presenter?.getFolder(0)
    }

    override fun setFolderName(name: String) {
        tvFolderCoverTitle.text = name
    }

    /**
     * Null or empty falls back to the default image; otherwise the same URL fills the cover and a
     * deeply blurred background.
     */
    override fun setCover(cover: String?) {
        if (TextUtils.isEmpty(cover)) {
            ivFolderCover.setImageResource(R.mipmap.default_image)
        }else {
            cover?.apply {
                GlideUtils.loadImage(this@FolderCoverActivity, cover, ivFolderCover)
                GlideUtils.loadBlurDeep(this@FolderCoverActivity, cover, ivFolderCoverBg)
            }
        }
    }

    override fun setCardNum(size: Int) {
        item_count_tv.text = "$size"
    }

    /**
     * Displays one more than the given size, so 3 shows "4"; when flag is false the icon is hidden
     * and the text cleared.
     */
    override fun setMember(size: Int, flag: Boolean) {
        if (flag) {
            item_member_iv.visibility = View.VISIBLE
            item_member_tv.text = "${size+1}"
        }else {
            item_member_iv.visibility = View.GONE
            item_member_tv.text = ""
        }
    }

    override fun setLabels(list: MutableList<String>) {
        if (list.size == 0) {
            tvFolderCoverLabel.visibility = View.GONE
        } else {
            tvFolderCoverLabel.visibility = View.VISIBLE
            // Each label becomes a SignBean with state 1 before it is handed to the label adapter.
            val newData = mutableListOf<SignBean>()
            list.forEach {
                val signBean =  SignBean()
                signBean.name = it
                signBean.state = 1
                newData.add(signBean)
            }
            adapter?.setNewInstance(newData)
        }
    }

    override fun setDesc(content: String) {
        if (TextUtils.isEmpty(content)) {
            tvFolderCoverDesc.text = "暂无简介"
        }else {
            tvFolderCoverDesc.text = content
        }
    }

    /**
     * Only type 1 reacts. Identity 0 shows the enter button. Otherwise a user whose stored uid is
     * in the member list gets the enter button with state true. A non-member, or a user facing an
     * empty or null list, gets the join button when noticeStatus is 0, and otherwise the enter
     * button with state false.
     */
    override fun setIdentity(identity: Int ,list:MutableList<FolderBean.MemberBean>?) {
        Log.i("--2--","-----")
        if (type==1) {
            Log.i("--2--","---1--")
            if (identity == 0) {
                tvFolderCoverCome.visibility = View.VISIBLE
                tvFolderCoverAdd.visibility = View.GONE
            }else {
                Log.i("--2--","---2--")
                var flag = false
                val uid = SpMyInfo.getUid()
                if (list == null || list.size == 0) {
                    Log.i("--2--","---3--")
                    if (noticeStatus == 0) {
                        Log.i("--5--","-----")
                        state = true
                        tvFolderCoverCome.visibility = View.GONE
                        tvFolderCoverAdd.visibility = View.VISIBLE
                    }else {
                        Log.i("--6--","-----")
                        state = false
                        tvFolderCoverCome.visibility = View.VISIBLE
                        tvFolderCoverAdd.visibility = View.GONE
                    }
                }else {
                    Log.i("--2--","---4--")
                    // flag becomes true if any member's uid equals the stored uid.
                    list.forEach {
                        if (it.uid == uid) {
                            flag = true
                            return@forEach
                        }
                    }
                    Log.i("--2--","---5--")
                    if (flag) {
                        Log.i("--3--","-----")
                        state = true
                        tvFolderCoverCome.visibility = View.VISIBLE
                        tvFolderCoverAdd.visibility = View.GONE
                    }else {
                        Log.i("--4--","-----")
                        if (noticeStatus == 0) {
                            Log.i("--5--","-----")
                            state = true
                            tvFolderCoverCome.visibility = View.GONE
                            tvFolderCoverAdd.visibility = View.VISIBLE
                        }else {
                            Log.i("--6--","-----")
                            state = false
                            tvFolderCoverCome.visibility = View.VISIBLE
                            tvFolderCoverAdd.visibility = View.GONE
                        }
                    }
                }

            }
        }
    }

    /**
     * After a successful join, entering is allowed and the join button is replaced by the enter
     * button.
     */
    override fun addTeamSuccess() {
        state = true
        tvFolderCoverCome.visibility = View.VISIBLE
        tvFolderCoverAdd.visibility = View.GONE
    }

    override fun setCreateTime(time: Long) {
        // Zero or negative times leave the creation-date text unchanged, and formatting errors are
        // only logged.
        if (time>0) {
            try {
                val format = TimeUtils.millis2String(time, SimpleDateFormat("yyyy-MM-dd"))
                tvFolderCoverCreateTime.text = "创建于 $format"
            }catch (e: Exception) {
                Log.i("--error--","---${e.message}")
            }
        }
    }

    override fun setImageData(list: MutableList<CardBean>?) {
        if (list == null || list.size == 0) {
            tvFolderCoverImage.visibility = View.GONE
            rvFolderCoverImage.visibility = View.GONE
        }else {
            tvFolderCoverImage.visibility = View.VISIBLE
            rvFolderCoverImage.visibility = View.VISIBLE
            // At most the first five cards are kept, so 8 cards leave positions 0 to 4. data is
            // replaced so the click handler indexes the same list the adapter shows.
            data = if (list.size>5) {
                list.subList(0,5)
            }else {
                list
            }
            imageAdapter?.setNewInstance(data)
        }
    }

    override fun setSize(size: String) {
        // Empty size hides the icon and clears the text; otherwise both show.
        if (TextUtils.isEmpty(size)) {
            item_size_iv.visibility = View.GONE
            item_size_tv.text = ""
        }else {
            item_size_iv.visibility = View.VISIBLE
            item_size_tv.text = size
        }
    }

}
