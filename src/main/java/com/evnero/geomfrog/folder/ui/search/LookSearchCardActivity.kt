/*
 * Shows a swipeable pager of AI search cards and lets the user copy the card on screen into a
 * folder. The card list and the starting position arrive through the companion object's static
 * fields. come() sets them just before it starts the activity, so they hold the caller's values
 * when onCreate reads them. After that, curIndex follows the visible page so the copy button acts
 * on the card being viewed.
 */
package com.evnero.geomfrog.folder.ui.search

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.evnero.geomfrog.base.bean.AISearchBean.AiCardBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.AiSearchCardAdapter
import com.evnero.geomfrog.folder.contract.ILookSearchCardContract
import com.evnero.geomfrog.folder.dialog.FolderListDialog
import com.evnero.geomfrog.folder.presenter.LookSearchCardPresenter
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity
import kotlinx.android.synthetic.main.activity_look_search_card.*

class LookSearchCardActivity : BaseActivity(), ILookSearchCardContract.View {

    private var adapter: AiSearchCardAdapter? = null

    private var presenter: LookSearchCardPresenter? = null

    private var folderDialog: FolderListDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_search_card)
        initView()
        initData()
    }

    private fun initView() {
        // Keeps curIndex equal to the page currently on screen.
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            //监听当前滑动到了哪一页
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                curIndex = position
            }
        })

        backRl.setOnClickListener {
            finish()
        }

        collectRl.setOnClickListener {
            // curIndex follows the visible page through onPageSelected, so this copies the card on
            // screen. With no card at that index the tap does nothing.
            val aiCardBean = data.getOrNull(curIndex) ?: return@setOnClickListener
            // SelectFolderActivity gets the card id as a string, a source folder id of 0 and the
            // type "copy" with its display label.
            val intent = Intent(this, SelectFolderActivity::class.java)
            intent.putExtra("cardId", aiCardBean.cardid.toString())
            intent.putExtra("folderid_from", 0)
            intent.putExtra("type", "copy")
            intent.putExtra("typeName", "复制")
            startActivity(intent)
        }
    }

    private fun initData() {
        presenter = LookSearchCardPresenter()
        // attachView comes before start, so the presenter has its view when it begins.
        presenter?.attachView(this)
        presenter?.start()
        adapter = AiSearchCardAdapter(this, data)
        vp2.adapter = adapter
        Log.i("---index--1---", curIndex.toString())
        // Jumps straight to the index passed to come(), without a scroll animation.
        vp2.setCurrentItem(curIndex, false)
    }

    // Replaces any earlier dialog. The callback ignores folder ids of 0 or less and otherwise asks
    // the presenter to add the card to that folder.
    private fun showFolderListDialog(aiCardBean: AiCardBean) {
        if (null != folderDialog) {
            folderDialog?.dismiss()
            folderDialog = null
        }
        folderDialog = FolderListDialog(this, object : FolderListDialog.ResultLisenter {
            override fun setResult(fid: Int) {
                if (fid <= 0) {
                    return
                }
                presenter?.addImageCard(aiCardBean, fid)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // An open folder dialog reloads its list each time the screen comes back to the
        // foreground.
        if (folderDialog?.isShowing == true) {
            folderDialog?.refreshData()
        }
    }

    // Shared by every instance of this activity; come() overwrites both fields before each launch.
    companion object {
        var curIndex = 0
        var data: MutableList<AiCardBean> = mutableListOf()

        fun come(activity: AppCompatActivity, index: Int, list: MutableList<AiCardBean>) {
            curIndex = index
            // data holds the caller's list reference itself rather than a copy.
            data = list
            Log.i("---index--0---", curIndex.toString())
            val intent = Intent(activity, LookSearchCardActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
