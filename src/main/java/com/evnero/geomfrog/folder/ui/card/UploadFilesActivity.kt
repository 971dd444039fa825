/*
 * Shows a three-column grid of local image paths waiting to be uploaded as cards, and lets the
 * user add more from the camera or gallery, reorder them by dragging, or delete one by dragging it
 * onto a bar at the bottom. The path list `data` comes from the launching intent and feeds the
 * adapter, while `card_data` lives in the companion object so a caller can hand cards over through
 * goUploadFilesActivity before navigating. On upload, a card is built for every path past
 * card_data's length, and the cards are either given to the presenter for the known folder or
 * passed on to SelectFolderActivity. An ItemTouchHelper callback keeps data and card_data aligned
 * by index on moves and deletes, and a DragListener switches between the delete bar and the bottom
 * button while a drag runs.
 */
package com.evnero.geomfrog.folder.ui.card

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.GridImageAdapter
import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IUploadFilesContract
import com.evnero.geomfrog.folder.presenter.UploadFilesPresenter
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_upload_files.*

import java.util.ArrayList
import java.util.Collections

/**
 * 批量上传卡片
 */
@Route(path = "/folder/UploadFilesActivity")
class UploadFilesActivity : BaseActivity(), IUploadFilesContract.View {

    companion object {
        /**
         * Static and shared across launches, so it outlives this activity; onCreate clears it
         * unless the launch carried flag 1.
         */
        var card_data:MutableList<CardEditBean> = mutableListOf()
        /**
         * Stores the given cards before navigating and sends flag 1, so onCreate keeps them
         * instead of clearing. The current static type is sent as an extra, and onCreate reads it
         * back.
         */
        fun goUploadFilesActivity(folderId:Int,images:ArrayList<String>,list:MutableList<CardEditBean>){
            card_data= list
            Log.i("-----size-----","${card_data.size}--11111-")
            ARouter.getInstance()
                .build("/folder/UploadFilesActivity")
                .withStringArrayList("imagePath",images)
                .withInt("folderId",folderId)
                .withInt("flag",1)
                .withInt("type", type)
                .navigation()
        }
        var type:Int = 0   //0：为拍照，1为批量选择
    }

    /**
     * Created in initData, so it stays null while initView wires the click handlers; the upload
     * handler calls it through a safe call.
     */
    private var presenter: UploadFilesPresenter? = null
    /**
     * Image paths in grid order; index i of this list corresponds to index i of card_data wherever
     * card_data is long enough.
     */
    var data = arrayListOf<String>()
    var adapter: GridImageAdapter? = null
    private var flag = 0
    /**
     * Upper bound on the number of paths: the add button refuses at 20, and the gallery is limited
     * to the remaining slots.
     */
    private val maxSelectNum = 20
    private var cameraName = ""
    /**
     * Stays -1 when the intent has no folderId; any value of 0 or less sends the upload to
     * SelectFolderActivity instead of the presenter.
     */
    private var folderId:Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_files)
        // A missing extra gives an empty list, so the grid starts empty rather than failing on
        // null.
        data = intent.getStringArrayListExtra("imagePath") ?: arrayListOf()
        folderId = intent.getIntExtra("folderId",-1)
        flag = intent.getIntExtra("flag",0)
        type = intent.getIntExtra("type",0)
        // A launch that does not carry flag 1 (default 0) starts with no cards left over from an
        // earlier screen.
        if(flag == 0){
            card_data.clear()
        }
        Log.i("---image---","--------${data.size}")
        // initView ends by calling initData, so the presenter and the touch helper both exist once
        // onCreate returns.
        initView()
    }




    private fun initView() {
        // Type 0 makes the bottom button offer another camera shot; any other value makes it offer
        // more gallery picks, matching the branch taken in addImage.
        if(type == 0){
            ivUploadFilesBootom.setImageResource(R.mipmap.camera_ic_white)
            tvUploadFilesBootom.text = "继续拍照"
        }else{
            ivUploadFilesBootom.setImageResource(R.mipmap.add_image_white)
            tvUploadFilesBootom.text = "继续添加"
        }
        llUploadFilesBack.setOnClickListener { finish() }
        llUploadFilesUpload.setOnClickListener {
            if(data.size == 0){
                showToast("还没有要上传的图片！")
                return@setOnClickListener
            }
            // card_data gets a card for each image in data past its current size. Cards passed in
            // through goUploadFilesActivity are kept as given.
            if(card_data.size < data.size){
                // Only the tail of data gets new cards. For example, 5 paths and 2 cards build
                // cards for paths 2 to 4, each named after the text following the last "/", so
                // "/a/b/c.jpg" gives "c.jpg". A path with no "/" gives lastIndexOf -1 plus 1,
                // which is 0, so the whole path is used as the name.
                for(s in data.subList(card_data.size, data.size)){
                    val name = s.substring(s.lastIndexOf("/") + 1)
                    val file = CardEditBean(s,name)
                    card_data.add(file)
                }
            }
            // With a real folder the presenter uploads and the screen stays open; otherwise the
            // cards go to folder selection with 0L and "" and this screen closes.
            if(folderId > 0){
                presenter?.addImageCard(card_data,folderId)
            }else if(card_data.size != 0) {
                SelectFolderActivity.goSelectFolderAndUploadCard(
                    this,
                    card_data, 0L, ""
                )
                finish()
            }
        }
        llUploadFilesBootom.setOnClickListener {
            // Checked before opening any picker, so the camera path, which has no count limit of
            // its own, still stops at maxSelectNum paths.
            if(data.size >= maxSelectNum){
                showToast("一次最多只能上传${maxSelectNum}张图片!")
                return@setOnClickListener
            }
            addImage()
        }
        // Three columns per row.
        val manager = GridLayoutManager(this,3)
        rvUploadFiles.layoutManager = manager
        adapter = GridImageAdapter(this)
        adapter?.setList(data)
        rvUploadFiles.adapter = adapter

        tvUploadFilesTitle.text = "准备上传${data.size}个文件"
        adapter?.setOnItemClickListener(object :GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View, position: Int) {
                // Hands over the live data and card_data lists together with the tapped index,
                // then closes this screen.
                CardPreviewEditActivity.goCardPrivewEditActivity(folderId,data,position, card_data)
                finish()
            }
        })
        //长按拖拽
        adapter?.setItemLongClickListener(object : GridImageAdapter.OnItemLongClickListener{
            override fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, v: View) {
               // mItemTouchHelper is set only in initData; the safe call makes a long press before
               // that do nothing.
               mItemTouchHelper?.startDrag(holder)
            }

        })
        // Must run after the adapter is set on rvUploadFiles, because the touch helper attaches to
        // that RecyclerView.
        initData()
    }
    private fun addImage() {
        // Type 0 opens the camera with no selection limit; any other type opens the gallery with
        // the camera tile hidden.
        if (type == 0) {
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        // An empty or null result leaves the list and the title unchanged.
                        if (result == null || result.size == 0) {
                            return
                        }
                        val images = arrayListOf<String>()
                        result?.forEach {
                            Log.i(
                                "---path---",
                                "$it-----" + "${it.realPath}-------" + "${it.path}-------" + "${it.androidQToPath}---" + "${it.compressPath}---${it.fileName}"
                            )
                            // Only entries with a non-empty realPath are added, so the count can
                            // grow by less than the number of results.
                            if (!(it.realPath == null || it.realPath.isEmpty())) {
                                data.add(it.realPath)
                            }
                        }
                        adapter?.notifyDataSetChanged()
                        // The title count is refreshed by hand after every change to data.
                        tvUploadFilesTitle.text = "准备上传${data.size}个文件"
                    }

                    override fun onCancel() {

                    }
                })
        } else {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectNum - data.size)
                .imageSpanCount(3)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        if (result == null || result.size == 0) {
                            return
                        }
                        val images = arrayListOf<String>()
                        result?.forEach {
                            Log.i(
                                "---path---",
                                "$it-----" + "${it.realPath}-------" + "${it.path}-------" + "${it.androidQToPath}---" + "${it.compressPath}---${it.fileName}"
                            )
                            if (!(it.realPath == null || it.realPath.isEmpty())) {
                                data.add(it.realPath)
                            }
                        }
                        adapter?.notifyDataSetChanged()
                        tvUploadFilesTitle.text = "准备上传${data.size}个文件"
                    }

                    override fun onCancel() {

                    }
                })
        }
    }


    /**
     * Lets the presenter read the folder id taken from the intent.
     */
    override fun getFolderId(): Int {
        return folderId
    }

    /**
     * Contract callback that closes this screen.
     */
    override fun backActivity() {
        finish()
    }

    //可拖拽排序删除
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Set to true by getAnimationDuration and cleared by resetState; onChildDraw deletes only
     * while it is true.
     */
    var isDrag: Boolean = false
    private var isUpward: Boolean = false
    private var mDragListener: DragListener? = null

    private fun initData() {
        presenter = UploadFilesPresenter()
        // The view is attached before start so the presenter can reach it as soon as it starts.
        presenter?.attachView(this)
        presenter?.start()
        mDragListener = object : DragListener {
            override fun deleteState(isDelete: Boolean) {
                // Both branches set the same drawable; only the hint text tells the over-bar state
                // from the normal one.
                if (isDelete) {
                    mTvDeleteText.text = "松手即可删除"
                    mTvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.delete_ic_white, 0, 0);
                } else {
                    mTvDeleteText.text = "拖动到此处删除"
                    mTvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.delete_ic_white, 0, 0);
                }
            }

            override fun dragState(isStart: Boolean) {
                val visibility = mTvDeleteText.visibility
                // Acts only when visibility actually changes, so the repeated calls made on every
                // draw frame do nothing once the bar is in the right state.
                if (isStart) {
                    if (visibility == View.GONE) {
                        mTvDeleteText.animate().alpha(1f).setDuration(300).setInterpolator(
                            AccelerateInterpolator()
                        );
                        // The delete bar and the bottom add button take turns: one is shown while
                        // the other is hidden.
                        mTvDeleteText.visibility = View.VISIBLE
                        llUploadFilesBootom.visibility = View.GONE
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        mTvDeleteText.animate().alpha(0f).setDuration(300).setInterpolator(
                            AccelerateInterpolator()
                        );
                        mTvDeleteText.visibility = View.GONE
                        llUploadFilesBootom.visibility = View.VISIBLE
                    }
                }
            }
        }
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            /**
             * 数据交换
             */
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                try {
                    // Moves the item one step at a time with adjacent swaps. For example, from 0
                    // to 2 swaps (0,1) and then (1,2), so the dragged item ends at 2 and the
                    // others shift back one place.
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition
                    val targetItemType = target.itemViewType
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(adapter?.data, i, i + 1)
                            // card_data is swapped only when both indices exist in it, because it
                            // can be shorter than data until the upload builds the missing cards.
                            if (card_data.size > i + 1) {
                                Collections.swap(card_data, i, i + 1)
                            }
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(adapter?.data, i, i - 1)
                            if (card_data.size > i) {
                                Collections.swap(card_data, i, i - 1)
                            }
                        }
                    }
                    adapter?.notifyItemMoved(fromPosition, toPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val itemViewType = viewHolder.itemViewType
                // Dims the item on every flag query; clearView restores full opacity.
                viewHolder.itemView.alpha = (0.7f)
                // Allows dragging in all four directions and no swipe, so onSwiped is never used.
                return ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    0
                )
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            /**
             * 拖到底部删除区域时删除该项
             */
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                if (mDragListener == null) return
                // Delete line: screen height minus 100dp minus the bar's height. For example, a
                // 2000 px screen, 300 px for 100dp and a 150 px bar give 1550, and an item whose
                // bottom is at 1200 dragged down by 400 reaches 1600, which counts as over the
                // bar.
                val hideTopY = mTvDeleteText.top - SizeUtils.dp2px(110f)
                val hideHeight =
                    ScreenUtils.getScreenHeight() - SizeUtils.dp2px(100f) - mTvDeleteText.height
                val selfHeight = viewHolder.itemView.bottom + dY

                Log.i(
                    "-----i-----",
                    "----dy==" + dY + "----ry3===" + hideHeight + "---dy3====" + selfHeight + "--bottom===" + viewHolder.itemView.bottom
                )
                if (selfHeight >= hideHeight) {
                    mDragListener?.deleteState(true)
                    // isUpward becomes true only once ItemTouchHelper asks for an animation
                    // duration, which happens when the item is let go, so hovering over the bar
                    // alone does not delete.
                    if (isUpward) {
                        Log.i("-----i-----", "----3----")
                        viewHolder.itemView.visibility = View.INVISIBLE
                        // Removes the card at the same index as the image when card_data is long
                        // enough, then returns without calling super, so this deleted item gets no
                        // further drag drawing.
                        if(card_data.size > viewHolder.adapterPosition){
                            card_data.removeAt(viewHolder.adapterPosition)
                        }
                        adapter?.delete(viewHolder.adapterPosition)
                        resetState()
                        return
                    }
                } else {
                        Log.i("-----i-----", "----4----")
                        // An item hidden by a delete is back outside the zone, so the delete bar
                        // is hidden again.
                        if (View.INVISIBLE == viewHolder.itemView.visibility) {
                            mDragListener?.dragState(false)
                        }
                        Log.i("-----i-----", "----5----")
                        mDragListener?.deleteState(false)
                }
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // Only the start of a drag shows the delete bar; other action states just pass
                // through to super.
                if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                    if (mDragListener != null) {
                        mDragListener?.dragState(true)
                    }
                }
                super.onSelectedChanged(viewHolder, actionState)
            }

            override fun getAnimationDuration(
                recyclerView: RecyclerView,
                animationType: Int,
                animateDx: Float,
                animateDy: Float
            ): Long {
                // Arms deletion for the next onChildDraw frame.
                isUpward = true
                return super.getAnimationDuration(
                    recyclerView,
                    animationType,
                    animateDx,
                    animateDy
                )
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                viewHolder.itemView.alpha = (1f)
                // Refreshes the whole grid and the title after a drag ends, then resets the delete
                // bar and the isUpward flag.
                adapter?.notifyDataSetChanged()
                tvUploadFilesTitle.text = "准备上传${data.size}个文件"
                resetState()
            }
        })
        mItemTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(rvUploadFiles)
    }

    /**
     * Returns the delete bar to its normal text, hides it, shows the bottom button, and disarms
     * deletion.
     */
    private fun resetState() {
        Log.i("-----i-----", "----7----")
        mDragListener?.deleteState(false)
        mDragListener?.dragState(false)
        isUpward = false
    }


    /**
     * Callbacks from the drag code: deleteState reports whether the item is over the delete bar,
     * and dragState reports whether a drag is in progress.
     */
    interface DragListener {
        fun deleteState(isDelete: Boolean)
        fun dragState(isStart: Boolean)
    }

}
