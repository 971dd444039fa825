package com.evnero.geomfrog.view.ui.lib.folder.center

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.event.FinishFolderEvent
import com.evnero.geomfrog.model.event.SwitchMainModelEvent
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginOtherImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.widget.popup.FolderCopyAttentionPopup
import com.evnero.geomfrog.view.widget.popup.SharePreviewPopup
import com.lorvetor.estationmaker.base.BaseActivity
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(), CardSelectCheckListener, FolderSelectCheckListener {
    private var isShareFolder = false  //默认只分享卡片信息
    private var folderId = 0
    private var name: String? = null
    private var identity: Int = 0
    private var teamFolder: Boolean = false //是否团队版

    private var isNeedRefresh = false     //标记是否强制要求刷新

    private var sharePreviewPopup: SharePreviewPopup? = null

    private var selectFormat = false //是否是筛选条件
    private var selectCreatTime = false
    private var isShowChildCard = false
    private var selectLabel = false
    private var selectMeasure = false
    private var selectSize = false  //大小
    private var isFilter = false  //是否筛选

    private var copyAttentionPopup: FolderCopyAttentionPopup?=null
    private var selectFolderId = 0  //正在复制的文件ID

    private fun showCopySuccess(flag: Boolean) {
        // An identity of 2 or less only gets a toast; higher values get the popup that can jump to
        // the copied folder.
        if (identity <= 2){
            showToast("复制成功！")
        }else{
            // Dismiss and drop any earlier popup so only one copy notice is on screen.
            copyAttentionPopup?.dismiss()
            copyAttentionPopup = null
            copyAttentionPopup = FolderCopyAttentionPopup(this, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    copyAttentionPopup?.dismiss()
                    if (v.id == R.id.tvPopupRight) {
                        // With a copy target, post FinishFolderEvent, open the target folder in a
                        // new instance of this screen and close this one; with no target, switch
                        // the main screen to model 0 instead.
                        if (selectFolderId > 0) {
                            //跳转到对应文件夹
                            EventBus.getDefault().post(FinishFolderEvent(true))
                            isNeedRefresh = true
                            val intent = Intent(this@FolderCenterActivity, FolderCenterActivity::class.java)
                            intent.putExtra("folderId", selectFolderId)
                            startActivity(intent)
                            finish()
                        }else{
                            EventBus.getDefault().post(FinishFolderEvent(true))
                            EventBus.getDefault().post(SwitchMainModelEvent(0))
                            finish()
                        }
                    }
                }
            })
            copyAttentionPopup?.setPopupGravity(Gravity.CENTER)
            copyAttentionPopup?.showPopupWindow()
        }
    }

    private fun showSharePreviewPopup(datas: ArrayList<FriendBean>){
        // Sharing a folder wraps this folder as a single entry; otherwise the nodes selected in
        // SelectFolderAndCardExt are shared.
        var folderDatas: List<InsideFolderBean> = listOf()
        if (isShareFolder) {
            val fl = InsideFolderBean()
            fl.folderId = folderId
            fl.name = name
            fl.cards = mViewModel.folderBean?.cards
            fl.cover = mViewModel.folderBean?.cover
            folderDatas = listOf(fl)
        } else {
            folderDatas = SelectFolderAndCardExt.nodeSelectList
        }

        //组分享弹窗
        if (sharePreviewPopup != null) {
            sharePreviewPopup?.dismiss()
            sharePreviewPopup = null
        }

        sharePreviewPopup = SharePreviewPopup(
            this, SelectFolderAndCardExt.cardSelectList,
            folderDatas, datas,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    sharePreviewPopup?.dismiss()

                    // Every click resets this, so the next share goes back to sending card
                    // information only.
                    isShareFolder = false
                    if (v.id == R.id.tvPopupRight) {
                        // A null input counts as an empty message.
                        with(sharePreviewPopup?.inputText ?: "") {
                            // The message and friends are saved to fields here because the
                            // long-image branch does not pass them on to a call.
                            shareMessage = this
                            shareFriends = datas
                            if (isLongImageShare) {
                                sharePlatType = 0
                                showLoading("正在生成长图...")
                                longImageViewModel.createLongImage()
                            } else {
                                shareFriend(datas, this)
                            }
                        }
                    }
                }
            }
        )
        sharePreviewPopup?.setPopupGravity(Gravity.CENTER)
        sharePreviewPopup?.showPopupWindow()
    }

    private fun goWriteBoardActivity(){
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("isTeamFolder", teamFolder)
        startActivity(intent)
    }

    /**
     * Opening an existing memo passes the current card's id and name rather than the folder.
     */
    private fun goWriteBoardActivity(memoId :String){
        val intent = Intent(this, WriteBoardActivity::class.java)
        intent.putExtra("memoId", memoId)
        intent.putExtra("cardId", mViewModel.card?.cardId?.toInt())
        intent.putExtra("title", mViewModel.card?.name)
        startActivity(intent)
    }

    private fun openSourceFile(){
        // Requires at least one selected card; only the first one in the selection is opened.
        val cBean = SelectFolderAndCardExt.cardSelectList[0]
        val url = cBean.source ?: ""
        val fileType = cBean.documenttype
        // A card with no source shows a toast and opens nothing.
        if (TextUtils.isEmpty(url)){
            showToast("没有获取到源文件！")
        }else{
            // Memos open in the board editor and html opens in a web view; both use the source
            // directly. Other types first need a local file path from cardViewModel.
            if ("memo".equals(fileType, ignoreCase = true)){
                goWriteBoardActivity(url)
            }else if ("html".equals(fileType, ignoreCase = true)){
                goCommonWebViewActivity(cBean.name ?: "", url)
            }else{
                cardViewModel.getFileLocalPath(cBean)
            }
        }
    }

    private fun setLocalFilePath(path: String) {
        //获取到的文件路径
        Timber.i("-------path=$path")
        // An empty path opens nothing.
        if (!TextUtils.isEmpty(path)) {
            // A card with no document type is treated as "jpg", so it opens in the image viewer.
            val documenttype = SelectFolderAndCardExt.cardSelectList[0].documenttype ?: "jpg"
            if ("jpg".equals(documenttype, ignoreCase = true)
                || "png".equals(documenttype, ignoreCase = true)
                || "webp".equals(documenttype, ignoreCase = true)
                || "jpeg".equals(documenttype, ignoreCase = true)
                || "heif".equals(documenttype, ignoreCase = true)
            ) {
                //预览图片
                val intent = Intent(this, OriginImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("gif".equals(documenttype, ignoreCase = true)
                || "svg".equals(documenttype, ignoreCase = true)
            ) {
                val intent = Intent(this, OriginOtherImageActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            } else if ("mp4".equals(documenttype, ignoreCase = true)
                || "3gp".equals(documenttype, ignoreCase = true)
                || "mp3".equals(documenttype, ignoreCase = true)
                || "wav".equals(documenttype, ignoreCase = true)
                || "aac".equals(documenttype, ignoreCase = true)
                || "flac".equals(documenttype, ignoreCase = true)) {
                val intent = Intent(this, VideoPlayerActivity::class.java)
                intent.putExtra("url", path)
                // The title is the part after the last "/", e.g. "/a/b/song.mp3" gives "song.mp3";
                // with no "/", lastIndexOf returns -1 and the whole path is used.
                intent.putExtra("title",path.substring(path.lastIndexOf("/") + 1))
                startActivity(intent)
            } else if ("txt".equals(documenttype, ignoreCase = true)
                || "ppt".equals(documenttype, ignoreCase = true)
                || "pptx".equals(documenttype, ignoreCase = true)
                || "doc".equals(documenttype, ignoreCase = true)
                || "docx".equals(documenttype, ignoreCase = true)
                || "xls".equals(documenttype, ignoreCase = true)
                || "xlsx".equals(documenttype, ignoreCase = true)
                || "pdf".equals(documenttype, ignoreCase = true)) {
                // Office, PDF and text files open in the TBS file reader; any exception is only
                // logged, and nothing else is shown to the user.
                try {
                    val bundle = HashMap<String, String>()
                    bundle["local"] = "true"
                    val localBundle = JSONObject()
                    // If putting pkgName fails, the reader still gets menuData, just without
                    // pkgName.
                    try {
                        localBundle.put("pkgName", applicationContext.packageName)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                    bundle["style"] = "1"
                    bundle["menuData"] = localBundle.toString()
                    val callback = object : ValueCallback<String> {
                        override fun onReceiveValue(value: String?) {
                            Timber.i("----tbs----$value")
                        }
                    }
                    QbSdk.openFileReader(this, path, bundle, callback)
                } catch (e: Exception) {
                    Timber.i("----tbs----" + e.message)
                }
            } else {
                // Any other document type falls back to sharing the file.
                shareFiles(File(path))
            }
        }
    }

//    筛选功能
    private var filterData = mutableListOf<FolderFilterBean>()  //筛选菜单数据
    private var filterAdapter: FolderFilterAdapter? = null
    private var labelList = arrayListOf<String>()

    //    开启或是关闭筛选
    private fun startFilter() {
        // This toggles the filter. Both branches clear the label list and every filter flag. Only
        // closing calls refresh(); opening rebuilds the menu.
        if (isFilter) {
            //关闭筛选
            binding.swipeRefreshLayout.setEnableRefresh(false)    //关闭下拉刷新
            isFilter = false
            binding.rvFilterList.visibility = View.GONE
            binding.llShowChildCard.visibility = View.GONE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_white)
            binding.vFilterLine.visibility = View.GONE
            binding.rvFolderList.visibility = View.VISIBLE
            labelList.clear()
            selectFormat = false
            selectCreatTime = false
            selectLabel = false
            selectMeasure = false
            selectSize = false
            isShowChildCard = false
            binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
            refresh()
        } else {
            //开启筛选
            binding.swipeRefreshLayout.setEnableRefresh(true)    //开启下拉刷新
            isFilter = true
            binding.rvFilterList.visibility = View.VISIBLE
            binding.ivFolderFilter.setImageResource(R.mipmap.ic_filter_select)
            binding.vFilterLine.visibility = View.VISIBLE
            binding.llShowChildCard.visibility = View.VISIBLE
            binding.rvFolderList.visibility = View.VISIBLE
            // Opening the filter always starts with child cards hidden.
            if (isShowChildCard){
                isShowChildCard = false
                binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
            }

            // These ids must match the cases in filterItemClick, where 5 is the label filter.
            val filterBean1 = FolderFilterBean(1, "创建时间")
            val filterBean2 = FolderFilterBean(2, "格式")
            val filterBean3 = FolderFilterBean(3, "尺寸")
            val filterBean4 = FolderFilterBean(4, "大小")
            val filterBean5 = FolderFilterBean(5, "标签")

            filterData.apply {
                clear()
                add(filterBean1)
                add(filterBean2)
                add(filterBean3)
                add(filterBean4)
                add(filterBean5)
                filterAdapter?.setList(this)
            }
            labelList.clear()
            selectFormat = false
            selectCreatTime = false
            selectLabel = false
            selectMeasure = false
            selectSize = false
        }
    }

    //     调整筛选选中后布局变化
    private fun switchFilterUI() {
        // While child cards are shown, the folder list is left as it is. selectCreatTime is not
        // checked, so a time filter on its own keeps the folder list visible.
        if (!isShowChildCard){
            if (selectLabel || selectSize || selectFormat || selectMeasure){
                binding.rvFolderList.visibility = View.GONE
            }else{
                binding.rvFolderList.visibility = View.VISIBLE
            }
        }
    }

    private fun filterItemClick(position: Int, view: View){
          val id = filterData[position].id
          // The label entry goes to addLabel() and is not marked selected here. The other entries
          // are highlighted before their popup opens.
          if (id == 5) {
              //标签筛选
              addLabel()
          } else {
              filterData[position].isSelect = true
              filterAdapter?.notifyItemChanged(position)
              when (id) {
                  1 -> {
                      //时间筛选
                      showFilterTimePopup(view, position)
                  }
                  2 -> {
                      //格式筛选
                      showFilterFormatPopup(view, position)
                  }
                  3 -> {
                      //尺寸筛选
                      showFilterMeasurePopup(view, position)
                  }
                  4 -> {
                      //大小筛选
                      showFilterSizePopup(view, position)
                  }
              }
          }
    }

    private var shareFriends: ArrayList<FriendBean>? = null
    private var shareMessage: String? = null

    private var sharePlatType = 0
    private var isLongImageShare = false  //标志是否是长图分享（默认否）
}
