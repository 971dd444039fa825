/*
 * Shows the settings tab for one card as two four-column grids of actions: download and copy in
 * the first, drawing board in the second. onActivityCreated reads cardId from the arguments,
 * builds both grids, creates a CardSetPresenter, attaches itself as its view and asks it for the
 * card. The presenter returns the card through setCardBean, which stores it for later taps. Both
 * adapters send taps to itemClick by menu id, so download does nothing until a card with a source
 * has arrived.
 */
package com.evnero.geomfrog.folder.ui.card.associate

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
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.SpaceItemDecoration
import com.evnero.geomfrog.common.R as CommonR
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ICardSetContract
import com.evnero.geomfrog.folder.presenter.CardSetPresenter
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity

/**
 * 用于管理单张卡片编辑属性
 */
class AssociateCardSetFragemnt : BaseFragment(), ICardSetContract.View {
    /**
     * Feeds rvCardWork, which holds the drawing-board entry; adapter feeds rvCardOperate.
     */
    var adapter3: MenuAdapter4? = null
    var adapter: MenuAdapter4? = null
    /**
     * Set only by setCardBean, so it stays null until the presenter delivers a card.
     */
    private var cardBean: CardBean? = null
    /**
     * Starts at 0 and is passed both to getCard and to the copy screen as folderid_from.
     */
    private var folderId = 0
    private var cardId = 0
    var presenter: CardSetPresenter? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_card_set
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to 0 when there are no arguments or no "cardId" key.
        cardId = arguments?.getInt("cardId",0) ?: 0
        // Hides the share row, so only the two grids are visible.
        requireView().findViewById<LinearLayout>(R.id.share_ll).visibility = View.GONE
        val manager = GridLayoutManager(mContext, 4)//创建布局管理
        requireView().findViewById<RecyclerView>(R.id.rvCardOperate).layoutManager = manager
        val manager3 = GridLayoutManager(mContext, 4)//创建布局管理
        requireView().findViewById<RecyclerView>(R.id.rvCardWork).layoutManager = manager3
        this.adapter = MenuAdapter4(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.rvCardOperate).adapter = this.adapter
        requireView().findViewById<RecyclerView>(R.id.rvCardOperate).addItemDecoration(SpaceItemDecoration(1))
        this.adapter3 = MenuAdapter4(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.rvCardWork).adapter = this.adapter3
        requireView().findViewById<RecyclerView>(R.id.rvCardWork).addItemDecoration(SpaceItemDecoration(1))
        // The view is attached before start and getCard, so the presenter has a view to call
        // setCardBean on when the card arrives.
        presenter = CardSetPresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getCard(cardId, folderId)
        // Must run after both adapters exist, because the safe calls in initData would otherwise
        // skip filling and wiring them.
        initData()
    }

    /**
     *
     * 设置编辑属性项
     *
     */
    private fun initData() {
        // The ids 1, 2 and 7 are the keys that itemClick switches on.
        val bean = MenuBean(1, "下载", CommonR.mipmap.down_ic_white)
        val bean2 = MenuBean(2, "复制", CommonR.mipmap.copy_ic_white)
        val bean7 = MenuBean(7, "画板", CommonR.mipmap.ic_paint_white_board)
        val dataCardSet: ArrayList<MenuBean> = arrayListOf()
        val dataCardShare: ArrayList<MenuBean> = arrayListOf()
        dataCardSet.add(bean)
        dataCardSet.add(bean2)
        dataCardShare.add(bean7)
        adapter?.setNewInstance(dataCardSet)
        adapter3?.setNewInstance(dataCardShare)
        // The position indexes the same list that was given to setNewInstance, so it maps back to
        // the tapped bean's id.
        adapter?.setOnItemClickListener { _, _, position ->
            itemClick(dataCardSet[position].id)
        }
        adapter3?.setOnItemClickListener { _, _, position ->
            itemClick(dataCardShare[position].id)
        }
    }

    /**
     *
     * 编辑功能实现方法
     *
     */
    private fun itemClick(i: Int) {
        // Ids with no branch are ignored.
        when (i) {
            1 -> {
                //下载卡片
                cardBean?.source?.let { presenter?.downloadImage(it) }
            }
            2 -> {
                //复制卡片
                val intent = Intent(activity, SelectFolderActivity::class.java)
                // cardId is sent as a String but folderid_from as an Int, so the receiving screen
                // must read each with the matching type.
                intent.putExtra("cardId", cardId.toString())
                intent.putExtra("folderid_from", folderId)
                intent.putExtra("type", "copy")
                intent.putExtra("typeName", "复制")
                startActivity(intent)
            }
            7 -> {
                //画板
                val type: String? = cardBean?.documenttype
                // Listed document types are refused with a toast. Any other value, including null
                // when no card has loaded yet, goes on to the drawing board: "pdf" shows the
                // toast, while "png" opens the board.
                if (type == "memo" || type == "html" || type == "doc" || type == "docx" || type == "ppt" || type == "pptx"
                    || type == "xlm" || type == "xlmx" || type == "pdf" || type == "dwg" || type == "ai" || type == "txt") {
                    showToast("当前文件格式不支持！")
                    return
                }
                // Opens the routed drawing board with type 5 and the card's fileUrl as the path,
                // which is null if no card has loaded.
                ARouter.getInstance().build("/function/WhiteBoardActivity2").withInt("type", 5)
                    .withString("path", cardBean?.fileUrl).navigation()
            }
        }
    }

    /**
     * A null delivery is ignored, so a card that has already loaded is kept.
     */
    override fun setCardBean(bean: CardBean?) {
        if (bean != null) {
            cardBean = bean
        }
    }

    override fun removeSuccess() {

    }


}
