package com.evnero.geomfrog.view.ui.lib.folder.center

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FilterFormatBean
import com.evnero.geomfrog.model.bean.FolderFilterBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.view.ui.lib.label.AddLabelActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.paint.PaintListActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.CardManagerMorePopup
import com.evnero.geomfrog.view.widget.popup.FilterFormatSelectPopup
import com.evnero.geomfrog.view.widget.popup.FolderMorePopup
import com.lorvetor.estationmaker.base.BaseActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.File
import java.io.Serializable
import razerdp.basepopup.BasePopupWindow

class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(),
    CardSelectCheckListener, FolderSelectCheckListener {
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var adapter: FolderCardAdapter? = null
    private var filterAdapter: FolderFilterAdapter? = null
    private var morePopup: FolderMorePopup? = null
    private var attentionPopup: AttentionPopup? = null
    private var cardManagerPopup: CardManagerMorePopup? = null
    private var parentId = 0
    private var page = 0
    private var rootId = 0
    private var selectFormat = false
    private var isDeleteCurrentFolder = false
    private var filterFormatPopup: FilterFormatSelectPopup? = null
    private var formats: List<FilterFormatBean> = ArrayList()
    private var folderId = 0
    private var name: String? = null
    private var operateType = 0
    private var sharePlatType = 0
    private var shareMessage: String? = null
    private var shareFriends: ArrayList<FriendBean> = ArrayList()
    private var shareFolderId = 0
    private var shareName: String? = null
    private var isShareFolder = false
    private var labelList: ArrayList<String> = ArrayList()
    private var filterData: MutableList<FolderFilterBean> = ArrayList()
    private var teamFolder = false

    /**
     * Shows the format picker for the filter chip at index i; both buttons reset paging to 0
     * before calling filter().
     */
    private fun showFilterFormatPopup(view: View, i: Int) {
        filterFormatPopup = FilterFormatSelectPopup(
            this,
            mViewModel.getFormatList() ?: ArrayList(),
            formats,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    var format = ""
                    when (v.id) {
                        R.id.tvPopupCancel -> {
                            filterFormatPopup?.dismiss()
                            filterFormatPopup = null
                            selectFormat = false
                            filterData[1].value = ""
                            filterAdapter?.notifyDataSetChanged()
                            page = 0
                            filter()
                        }
                        R.id.tvPopupResult -> {
                            // A null popup or empty selection yields an empty list, which clears
                            // the format filter.
                            formats = filterFormatPopup?.selectList ?: ArrayList()
                            if (formats.size > 0) {
                                selectFormat = true
                                for (formatBean in formats) {
                                    // Each key is appended after a space, so the value keeps a
                                    // leading space: keys "jpg" and "png" give " jpg png".
                                    format = "$format ${formatBean.key}"
                                }
                                filterData[i].value = format
                            } else {
                                selectFormat = false
                                filterData[i].value = ""
                            }
                            filterData[i].select = false
                            filterAdapter?.notifyDataSetChanged()

                            filterFormatPopup?.dismiss()
                            filterFormatPopup = null

                            page = 0
                            filter()
                        }
                    }
                }
            }).apply { setPopupGravity(Gravity.BOTTOM) }
        filterFormatPopup?.showPopupWindow(view)
        // Any dismissal, including one not made through the two buttons, deselects chip i and
        // reloads from page 0.
        filterFormatPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener {
            override fun onDismiss() {
                filterData[i].select = false
                filterAdapter?.notifyDataSetChanged()
                page = 0
                filter()
            }
        })
    }

    private fun addLabel() {
        val intent = Intent(this, AddLabelActivity::class.java)
        // The cast selects the Serializable overload of putExtra, so the whole label list is
        // passed as one extra.
        intent.putExtra("label", labelList as Serializable)
        activityResultLauncher.launch(intent)
    }

    private fun goPaintListActivity() {
        val intent = Intent(this, PaintListActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }

    /**
     * A null documenttype counts as "other", so it is never an image; the comparison ignores case,
     * so "JPG" matches.
     */
    private fun cardIsImage(card: CardBean): Boolean {
        val type: String = card.documenttype ?: "other"
        return "jpg".equals(type, ignoreCase = true) || "png".equals(type, ignoreCase = true) || "webp".equals(
            type,
            ignoreCase = true
        ) || "jpeg".equals(type, ignoreCase = true) || "heif".equals(
            type,
            ignoreCase = true
        ) || "heic".equals(type, ignoreCase = true)
    }

    private fun showpopupToast(isStorageOver: Boolean) {
        showToast("文件正在后台下载，请稍等...")
    }

    /**
     * A cardId of 0 or below means the long image was not created; sharePlatType 0 sends it to
     * friends, 1 shares it as a single file, and other values do nothing.
     */
    private fun setLongImageCard(cardId: Int) {
        if (cardId > 0) {
            when (sharePlatType) {
                0 -> {
                    shareFriend(cardId)
                }
                1 -> {
                    mViewModel.shareSingleFile("", cardId.toString())
                }
                else -> {

                }
            }
        } else {
            showToast("长图生成失败！")
        }
    }


    /**
     * Requires at least one entry in shareFriends: with none, uids stays empty and substring(1)
     * throws.
     */
    private fun shareFriend(cardId: Int) {
        var uids = ""
        for (friend in shareFriends) {
            uids = uids + "," + friend.uid
        }
        // Drops the leading comma: uids 12 and 34 build ",12,34", which becomes "12,34".
        uids = uids.substring(1)
        mViewModel.share(uids, shareMessage, "file", cardId.toString())
    }

    private fun showFolderMorePopup() {
        // Any earlier popup is dismissed first, so only one folder menu is open at a time.
        morePopup?.dismiss()
        morePopup = null
        morePopup =
            FolderMorePopup(this, 0, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    morePopup?.dismiss()
                    when (v.id) {
                        R.id.llPopupCopy -> {
                            // copy operation
                            operateType = 7
                            val intent = Intent(this@FolderCenterActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "复制")
                            intent.putExtra("flag", false)
                            activityResultLauncher.launch(intent)
                        }
                        R.id.llPopupMove -> {
                            // move operation
                            operateType = 3
                            val intent = Intent(this@FolderCenterActivity, SelectLibActivity::class.java)
                            intent.putExtra("title", "移动")
                            intent.putExtra("flag", false)
                            activityResultLauncher.launch(intent)
                        }
                        R.id.llPopupShare -> {
                            // The share target is stored before the dialog opens, marking it as a
                            // whole folder rather than a card.
                            shareFolderId = folderId
                            shareName = name
                            isShareFolder = true
                            showShareDialog()
                        }
                        R.id.llPopupDelete -> {
                            showDeleteFolderDialog()
                        }
                        else -> {

                        }
                    }
                }
            }).apply { setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM) }
        morePopup?.showPopupWindow(binding.llFolderMore)
    }

    private fun showDeleteFolderDialog() {
        // An open confirmation is closed before a new one is built, so two are never stacked.
        if (attentionPopup != null && attentionPopup!!.isShowing) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(this, "确定要删除当前文件夹吗？", object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                attentionPopup?.dismiss()
                when (v.id) {
                    R.id.tvPopupRight -> {
                        // The flag is set before the remove request goes out, while folderId,
                        // parentId and rootId still name the current folder.
                        isDeleteCurrentFolder = true
                        mViewModel.operateFolder(folderId, parentId, rootId, "remove", "")
                    }
                    else -> {

                    }
                }
            }
        }).apply { setOutSideDismiss(true) }
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    private fun showCardManagerPopup() {
        cardManagerPopup?.dismiss()
        cardManagerPopup = null
        cardManagerPopup = CardManagerMorePopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                cardManagerPopup?.dismiss()
                when (v.id) {
                    R.id.llPopupCopy -> {
                        //空间判断
                        if ((GlobalData.freeStorageZoom <= 0L) && !teamFolder) {
                            showToast("您的空间容量已达上限，已无法复制！")
                            // This returns from the click handler only, after the popup has
                            // already been dismissed.
                            return
                        }

                        cardSelectManger(1)
                    }
                    R.id.llPopupMove -> {
                        cardSelectManger(4)
                    }
                }
            }
        }).apply { setPopupGravity(Gravity.RIGHT or Gravity.TOP) }
        cardManagerPopup?.showPopupWindow(binding.tvFolderCardMore)
    }

    /**
     * 长图分享
     *
     * @param path
     */
    private fun shareLongImage(path: String) {
        var loadingText = ""
        showLoading(loadingText)
        // The loading indicator is shown before this check, so it is already up on the early
        // return.
        if (TextUtils.isEmpty(path)) {
            showToast("生成长图失败！")
            return
        }
        // The target platform is fixed to WeChat.
        val media = SHARE_MEDIA.WEIXIN
        //创建微信图片对象
        val image = UMImage(this, File(path))
        //设置微信缩略图
        image.thumb = UMImage(this, File(path))
        //设置缩略图压缩格式
        image.compressStyle = UMImage.CompressStyle.QUALITY

        //分享图片
        ShareAction(this).withMedia(image).setPlatform(media)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                    Log.i("---onStart--", "-----1----------$share_media")
                }

                override fun onResult(share_media: SHARE_MEDIA) {
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    showToast("分享失败！")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    showToast("分享取消！")
                }
            }).share()
    }


    private fun checkData() {}

    private fun setCardProgress(progress: Int) {}
}
