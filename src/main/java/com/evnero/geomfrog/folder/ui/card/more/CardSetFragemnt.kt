/*
 * Shows an action panel for one card: two four-column grids of menu buttons and a row of share
 * buttons. onActivityCreated reads the card and folder ids and the role flags from the fragment
 * arguments, sets up empty grids and asks CardSetPresenter for the card. The presenter's
 * setCardBean callback stores the card and only then fills the menus and wires the share buttons,
 * so no action can run before the card request has answered. Each menu tap goes through itemClick
 * by menu id, which calls the presenter, opens another screen or routes to the whiteboard.
 * Removing and moving a card report back to the host activity by putting a type code in its
 * intent, setting RESULT_OK and finishing it.
 */
package com.evnero.geomfrog.folder.ui.card.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.MenuAdapter4
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.MenuBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.SpaceItemDecoration
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ICardSetContract
import com.evnero.geomfrog.folder.presenter.CardSetPresenter
import com.evnero.geomfrog.folder.ui.card.CardInfoActivity
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class CardSetFragemnt : BaseFragment(), ICardSetContract.View {
    var presenter: CardSetPresenter? = null
    /**
     * Both ids come from the fragment arguments and default to 0 when absent; a folderId of 0 also
     * hides the share row.
     */
    private var cardId: Int = 0
    private var folderId: Int = 0
    /**
     * Stays null until setCardBean receives a non-null bean, so the download, cover and share
     * actions read it through safe calls.
     */
    private var cardBean: CardBean? = null
    /**
     * adapter holds the operation menu (ids 1 to 6) and adapter3 holds the single whiteboard entry
     * (id 7); both start empty and are filled in initData.
     */
    var adapter: MenuAdapter4? = null
    var adapter3: MenuAdapter4? = null
    /**
     * isTeam and identity only decide which operation buttons initData adds.
     */
    private var isTeam: Boolean = false
    private var identity: Int = 0
    private var createrUid = 0
    /**
     * Kept so that a previous delete dialog can be dismissed before a new one replaces it.
     */
    private var attentionDialog: AttentionDialog? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_card_set
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cardId = arguments?.getInt("cardId", 0) ?: 0
        folderId = arguments?.getInt("folderId", 0) ?: 0
        isTeam = arguments?.getBoolean("isTeamFolder", false) ?: false
        identity = arguments?.getInt("identity", 0) ?: 0

        // With no folder, the WeChat, Moments and QQ share buttons are hidden, because the share
        // URL is built around the folder id.
        if (folderId == 0) {
            view!!.findViewById<LinearLayout>(R.id.share_ll).visibility = View.GONE
        }
        val layoutManager = GridLayoutManager(mContext, 4)
        val rvCardOperate = view!!.findViewById<RecyclerView>(R.id.rvCardOperate)
        rvCardOperate.layoutManager = layoutManager
        val layoutManager2 = GridLayoutManager(mContext, 4)
        val rvCardWork = view!!.findViewById<RecyclerView>(R.id.rvCardWork)
        rvCardWork.layoutManager = layoutManager2
        adapter = MenuAdapter4(ArrayList<MenuBean>())
        view!!.findViewById<RecyclerView>(R.id.rvCardOperate).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.rvCardOperate)
            .addItemDecoration(SpaceItemDecoration(1))

        adapter3 = MenuAdapter4(ArrayList<MenuBean>())
        rvCardWork.adapter = adapter3
        rvCardWork.addItemDecoration(SpaceItemDecoration(1))
        // The presenter must be attached before getCard is called, because the card arrives
        // through the setCardBean callback on this view.
        presenter = CardSetPresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getCard(cardId, folderId)
    }

    /**
     * Builds both menus from fixed MenuBean items whose first argument is the id that itemClick
     * dispatches on. The labels are download, copy, edit, set as cover, move, delete and drawing
     * board.
     */
    private fun initData() {
        val item1 =
            MenuBean(
                1,
                "下载",
                com.evnero.geomfrog.common.R.mipmap.down_ic_white
            )
        val item2 =
            MenuBean(
                2,
                "复制",
                com.evnero.geomfrog.common.R.mipmap.copy_ic_white
            )
        val item3 =
            MenuBean(
                3,
                "编辑",
                com.evnero.geomfrog.common.R.mipmap.edit_ic_white
            )
        val item4 =
            MenuBean(
                4,
                "设为封面",
                com.evnero.geomfrog.common.R.mipmap.face_ic_white
            )
        val item5 =
            MenuBean(
                5,
                "移动",
                com.evnero.geomfrog.common.R.mipmap.move_ic_white
            )
        val item6 =
            MenuBean(
                6,
                "删除",
                com.evnero.geomfrog.common.R.mipmap.delete_ic_white
            )
        val item7 =
            MenuBean(
                7,
                "画板",
                com.evnero.geomfrog.common.R.mipmap.ic_paint_white_board
            )
        val data = ArrayList<MenuBean>()
        val data3 = ArrayList<MenuBean>()
        data.add(item1)
        data.add(item2)
        // Move, delete and set-as-cover are only offered to privileged members or in team folders
        if (identity > 2 && !isTeam) {

        } else {
            // For example, identity 3 in a non-team folder gets only download and copy, while
            // identity 3 in a team folder, or identity 2 anywhere, also gets move, delete and set
            // as cover, in that order.
            data.add(item5)
            data.add(item6)
            data.add(item4)
        }
        data3.add(item7)
        // setNewInstance replaces the adapter lists. The click lambdas below look up the tapped
        // position in the local data and data3 lists, so those lists must stay in the same order
        // as what the adapters show.
        adapter?.setNewInstance(data)
        adapter3?.setNewInstance(data3)
        adapter?.setOnItemClickListener { _, _, i ->
            itemClick(data[i].id)
        }
        adapter3?.setOnItemClickListener { _, _, i ->
            itemClick(data3[i].id)
        }
        // The share buttons are wired here and not in onActivityCreated, so they do nothing until
        // the card has loaded.
        view!!.findViewById<LinearLayout>(R.id.item_wx_ll)
            .setOnClickListener {
                share(1)
            }
        view!!.findViewById<LinearLayout>(R.id.item_circle_ll)
            .setOnClickListener {
                share(2)
            }
        view!!.findViewById<LinearLayout>(R.id.item_qq_ll)
            .setOnClickListener {
                share(3)
            }
    }

    /**
     * Dispatches on the MenuBean id, not on the grid position, so the same id works in either grid
     * and whichever buttons were left out.
     */
    private fun itemClick(i: Int) {
        when (i) {
            1 -> {
                cardBean?.source?.let { presenter?.downloadImage(it) }
            }
            2 -> {
                // Copy and move open SelectFolderActivity with the same extras and differ only in
                // the type and typeName values. cardId is passed as a String, while folderid_from
                // is passed as an Int.
                val intent = Intent(activity, SelectFolderActivity::class.java)
                intent.putExtra("cardId", cardId.toString())
                intent.putExtra("folderid_from", folderId)
                intent.putExtra("type", "copy")
                intent.putExtra("typeName", "复制")
                startActivity(intent)
            }
            3 -> {
                val intent = Intent(activity, CardInfoActivity::class.java)
                intent.putExtra("cardBean", cardBean)
                // The result for request 1005 reaches onActivityResult, which only forwards it to
                // UMShareAPI.
                startActivityForResult(intent, 1005)
            }
            4 -> {
                // Sets the current folder's cover to the card's icon; nothing happens while the
                // card or its icon is null.
                cardBean?.icon?.let {
                    presenter?.setFolder("cover", it, folderId)
                }

            }
            5 -> {
                val intent = Intent(activity, SelectFolderActivity::class.java)
                intent.putExtra("cardId", cardId.toString())
                intent.putExtra("folderid_from", folderId)
                intent.putExtra("type", "move")
                intent.putExtra("typeName", "移动")
                startActivity(intent)
                // After opening the folder picker, this host activity finishes with type 3 in its
                // intent, so its caller learns that a move was started.
                activity?.intent?.putExtra("type", 3)
                activity?.setResult(Activity.RESULT_OK, activity?.intent)
                activity?.finish()
            }
            6 -> {
                showDeleteCardDialog(cardId)
            }
            7 -> {
                // Document types in this list are refused with a toast. Any other type, including
                // a null one, goes on to open the whiteboard with the card's fileUrl.
                if (cardBean?.documenttype in listOf<String>(
                        "memo",
                        "html",
                        "doc",
                        "docx",
                        "ppt",
                        "pptx",
                        "xlm",
                        "xlmx",
                        "pdf",
                        "dwg",
                        "ai",
                        "txt")
                ) {
                    showToast("当前文件格式不支持！")
                    return
                }
                ARouter.getInstance().build("/function/WhiteBoardActivity2")
                    .withInt("type", 5)
                    .withString("path", cardBean?.fileUrl)
                    .navigation()
            }
            else -> {

            }
        }
    }

    /**
     * Called by the presenter after a delete. It finishes the host activity with type 2 in its
     * intent, which sets it apart from the move result (type 3).
     */
    override fun removeSuccess() {
        activity?.intent?.putExtra("type", 2)
        activity?.setResult(Activity.RESULT_OK,  activity?.intent)
        activity?.finish()
    }

    /**
     * A null bean keeps the previous card but still rebuilds the menus, so the buttons appear even
     * if loading failed.
     */
    override fun setCardBean(bean: CardBean?) {
        if (bean != null) {
            cardBean = bean
            createrUid = bean.createrID
        }
        initData()
    }

    /**
     * Only the right-hand button of the dialog (pop_select_right) deletes the card; every click
     * first dismisses the dialog.
     */
    private fun showDeleteCardDialog(cardId: Int) {
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let {
            attentionDialog = AttentionDialog(
                it,
                arrayOf("确定要删除该图片吗？", "取消", "确定"),
                object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        attentionDialog?.dismiss()
                        when (v.id) {
                            R.id.pop_select_right -> {
                                // Uses the cardId parameter together with the fragment's current
                                // folderId.
                                presenter?.deleteCard(cardId, folderId)
                            }
                        }
                    }
                }
            )
        }
    }

    private fun share(type: Int) {
        // Share codes 1, 2 and 3 map to WeChat, WeChat Moments and QQ; any other code falls back
        // to WeChat.
        val platform = when (type) {
            1 -> SHARE_MEDIA.WEIXIN
            2 -> SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> SHARE_MEDIA.QQ
            else -> SHARE_MEDIA.WEIXIN
        }
        // The page URL carries the folder id, the card id from the loaded bean and the presenter's
        // uid as query parameters.
        val url =
            "http://share.gallery.example/imageOne.html?folderId=$folderId&cardId=${cardBean?.cardId}&uid=${presenter?.uid}"
        val web = UMWeb(url)
        // When the card or its name is null, the title falls back to a default label, and the
        // thumbnail uses the card icon.
        web.title = cardBean?.name ?: "文件"//标题
        web.setThumb(UMImage(activity, cardBean?.icon))  //缩略图
        web.description = "长按收藏 随时看更新"//描述

        // The share result is reported through shareListener, which shows a toast for success,
        // failure or cancellation.
        ShareAction(activity).setPlatform(platform)
            .withMedia(web)
            .setCallback(shareListener)
            .share()
    }

    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onResult(platform: SHARE_MEDIA) {
            showToast("分享成功！")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            showToast("分享失败！")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            showToast("分享取消！")
        }
    }

    /**
     * Every activity result is forwarded to UMShareAPI, which uses it to finish share flows that
     * leave the app.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

}
