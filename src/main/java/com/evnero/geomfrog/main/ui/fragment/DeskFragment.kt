/*
 * Hosts the desk screen: a bottom bar of tabs that swaps child fragments inside one container,
 * plus pop-up tab menus that open notes, whiteboards, the image picker and the user pages. Taps
 * all go through onClick, which either calls switchFragment to change the visible child and
 * restyle the bar, or starts another screen through ARouter or an Intent. A DeskPresenter is
 * attached in initData and is asked for user info on every resume, which it delivers back through
 * setUserInfo. Logging out clears cookies, push registration, shared preferences and the local
 * database before returning to the login screen.
 */
package com.evnero.geomfrog.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.R
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.UserMoreDialog
import com.evnero.geomfrog.data.eventbus.MainFinishEvent
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.function.ui.mark.MarkWebActivity
import com.evnero.geomfrog.function.ui.whiteboard.GalleryFragment
import com.evnero.geomfrog.main.contract.IDeskContract
import com.evnero.geomfrog.main.presenter.DeskPresenter
import com.evnero.geomfrog.note.ui.MemoFragment
import com.evnero.geomfrog.user.ui.app.VersionActivity
import com.evnero.geomfrog.user.ui.app.advice.MyAdviceActivity
import com.evnero.geomfrog.user.ui.login.LoginActivity
import com.evnero.geomfrog.user.ui.user.MyLabelActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.tencent.android.tpush.XGPushManager
import kotlinx.android.synthetic.main.main_fragment_desk.*
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own click listener for every tab and menu item, and as the View side of the desk
 * contract so the presenter can push user data into it.
 */
class DeskFragment : BaseFragment(), View.OnClickListener, IDeskContract.View {
    private var presenter: DeskPresenter? = null
    /**
     * Position of the child fragment now shown; it starts at -1 so the first switchFragment(0)
     * call is never skipped by the equality check.
     */
    private var index = -1

    /**
     * Created once in initView and then kept, so each child is added to the container at most once
     * and afterwards only hidden or shown.
     */
    private var userFragment: UserFragment? = null
    private var memoFragment: MemoFragment? = null
    private var galleryFragment: GalleryFragment? = null
    private var markFragment: MarkFragment? = null
    private var photoFragment: PhotoFragment? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.main_fragment_desk
    }

    /**
     * The views and child fragments are wired up before the presenter starts, so any data the
     * presenter sends arrives at views that already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    /**
     * Every clickable row and label is routed to onClick, whose when branches match on these view
     * ids.
     */
    private fun initView() {
        llDeskTabOne.setOnClickListener(this)
        llDeskTabTwo.setOnClickListener(this)
        llDeskTabThree.setOnClickListener(this)
        llDeskTabFour.setOnClickListener(this)
        llDeskTabOneAdd.setOnClickListener(this)
        llDeskTabComplete.setOnClickListener(this)
        tvDeskEdit.setOnClickListener(this)
        tvDeskShare.setOnClickListener(this)
        tvDeskDelete.setOnClickListener(this)
        tvDeskComplete.setOnClickListener(this)
        llDeskTabThreeWhite.setOnClickListener(this)
        llDeskTabThreeBlack.setOnClickListener(this)
        llDeskTabThreeDraft.setOnClickListener(this)
        llDeskTabThreeRadar.setOnClickListener(this)
        llDeskTabFourAlbum.setOnClickListener(this)
        llDeskTabFourLib.setOnClickListener(this)

        llDeskTabZeroLabel.setOnClickListener(this)
        llDeskTabZeroAdvice.setOnClickListener(this)
        llDeskTabZeroAbout.setOnClickListener(this)
        llDeskTabZeroExit.setOnClickListener(this)
        llDeskTabTwoAdd.setOnClickListener(this)
        llDeskUser.setOnClickListener(this)

        userFragment = UserFragment()
        memoFragment = MemoFragment()
        galleryFragment = GalleryFragment()
        markFragment = MarkFragment()

        // Opens the desk on the user page, which also highlights the user entry in the bottom bar.
        switchFragment(0)
    }

    /**
     * Positions map to children as 0 user, 1 memo, 2 mark and 3 gallery; any other value hides all
     * four and leaves the container empty.
     */
    private fun switchFragment(mIndex: Int) {
        // Tapping the tab already in view does nothing, so no empty transaction is committed and
        // the bar is not redrawn.
        if (index == mIndex) return
        val fm: FragmentManager = childFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()
        // All children are hidden first, so at most one of them is visible after the commit
        // whichever was shown before.
        userFragment?.let { transaction.hide(it) }
        memoFragment?.let { transaction.hide(it) }
        markFragment?.let { transaction.hide(it) }
        galleryFragment?.let { transaction.hide(it) }
        // A child is added to flDeskContainer only on its first selection; later selections just
        // show it again, keeping its state alive between tab switches.
        when (mIndex) {
            0 -> {
                userFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.flDeskContainer, it).show(it)
                    }
                }
            }
            1 -> {
                memoFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.flDeskContainer, it).show(it)
                    }
                }
            }
            2 -> {
                markFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.flDeskContainer, it).show(it)
                    }
                }
            }
            3 -> {
                galleryFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.flDeskContainer, it).show(it)
                    }
                }
            }
        }
        // The commit is queued rather than run at once, but index and the bar styling are updated
        // straight away.
        transaction.commit()
        index = mIndex
        tabSelectItem(mIndex)
    }

    /**
     * The presenter is kept in a field because onResume, the logout dialog and the view callbacks
     * all reach it later.
     */
    private fun initData() {
        presenter = DeskPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    /**
     * User info is fetched again on each resume, so name and photo changes made on other screens
     * show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getUserInfo()
    }

    /**
     * 子类底部Tab选择
     *
     * @param index 序号
     */
    private fun tabSelectItem(index: Int) {
        // Every tab is first reset to its grey, unselected look and every pop-up menu is hidden,
        // so only the branch below decides which entry looks active.
        ivDeskTabOne.setImageResource(R.mipmap.ic_desk_tab_gray_1)
        ivDeskTabTwo.setImageResource(R.mipmap.ic_desk_tab_gray_2)
        ivDeskTabThree.setImageResource(R.mipmap.ic_desk_tab_gray_3)
        ivDeskTabFour.setImageResource(R.mipmap.ic_desk_tab_gray_4)
        llDeskUser.setBackgroundResource(R.color.transparent)
        llDeskTabOne.setBackgroundResource(R.color.transparent)
        llDeskTabTwo.setBackgroundResource(R.color.transparent)
        llDeskTabThree.setBackgroundResource(R.color.transparent)
        llDeskTabFour.setBackgroundResource(R.color.transparent)

        tvDeskTabOne.setTextColor(resources.getColor(R.color.white_4d))
        tvDeskTabTwo.setTextColor(resources.getColor(R.color.white_4d))
        tvDeskTabThree.setTextColor(resources.getColor(R.color.white_4d))
        tvDeskTabFour.setTextColor(resources.getColor(R.color.white_4d))
        tvDeskUserName.setTextColor(resources.getColor(R.color.white_4d))

        llDeskTabMoreZero.visibility = View.GONE
        llDeskTabMoreOne.visibility = View.GONE
        llDeskTabMoreThree.visibility = View.GONE
        llDeskTabMoreFour.visibility = View.GONE
        llDeskTabMoreTwo.visibility = View.GONE

        // Position 0 styles the user entry rather than a numbered tab, and each numbered position
        // also reveals that tab's own pop-up menu; for example switchFragment(2) shows the mark
        // fragment and highlights llDeskTabTwo with llDeskTabMoreTwo.
        when (index) {
            0 -> {
                llDeskUser.setBackgroundResource(R.color.user_info_bg)
                tvDeskUserName.setTextColor(resources.getColor(R.color.white))
                llDeskTabMoreZero.visibility = View.VISIBLE
            }
            1 -> {
                ivDeskTabOne.setImageResource(R.mipmap.ic_desk_tab_white_1)
                llDeskTabOne.setBackgroundResource(R.color.user_info_bg)
                llDeskTabMoreOne.visibility = View.VISIBLE
                tvDeskTabOne.setTextColor(resources.getColor(R.color.white))
            }
            2 -> {
                ivDeskTabTwo.setImageResource(R.mipmap.ic_desk_tab_white_2)
                llDeskTabTwo.setBackgroundResource(R.color.user_info_bg)
                llDeskTabMoreTwo.visibility = View.VISIBLE
                tvDeskTabTwo.setTextColor(resources.getColor(R.color.white))
            }
            3 -> {
                ivDeskTabThree.setImageResource(R.mipmap.ic_desk_tab_white_3)
                llDeskTabThree.setBackgroundResource(R.color.user_info_bg)
                llDeskTabMoreThree.visibility = View.VISIBLE
                tvDeskTabThree.setTextColor(resources.getColor(R.color.white))
            }
            4 -> {
                ivDeskTabFour.setImageResource(R.mipmap.ic_desk_tab_white_4)
                llDeskTabFour.setBackgroundResource(R.color.user_info_bg)
                llDeskTabMoreFour.visibility = View.VISIBLE
                tvDeskTabFour.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    /**
     * Shows or hides the extra memo action row (edit, share, delete, complete) for callers outside
     * this class.
     */
    fun setMemoMode(flag: Boolean) {
        if (flag) llDeskMemoMore.visibility = View.VISIBLE
        else llDeskMemoMore.visibility = View.GONE
    }

    /**
     * When edit is not available the label is dimmed to 60% opacity and stops taking clicks, so
     * functiionClick(1) cannot be triggered from it.
     */
    fun setMemoEditMode(flag: Boolean) {
        if (flag) {
            tvDeskEdit.alpha = 1f
            tvDeskEdit.isClickable = true
        } else {
            tvDeskEdit.alpha = 0.6f
            tvDeskEdit.isClickable = false
        }
    }

    /**
     * The view id picks the action; a null view matches no branch and nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //<editor-fold desc="底部·横向选项卡">
            R.id.llDeskUser -> {
                switchFragment(0)
            }
            R.id.llDeskTabOne -> {
                switchFragment(1)
            }
            R.id.llDeskTabTwo -> {
                switchFragment(2)
            }
            R.id.llDeskTabThree -> {
                switchFragment(3)
            }
            // The fourth tab does not switch fragments; it only shows a toast.
            R.id.llDeskTabFour -> {
                showToast("敬请期待！")
            }
            //</editor-fold>

            //<editor-fold desc="底部·竖向选项卡">
            R.id.llDeskTabOneAdd -> {
                //创建备忘录
                memoFragment?.isNeedRefresh = true
                // The memo fragment is marked for refresh before the editor opens; type 0 is
                // passed to EditNoteActivity.
                ARouter.getInstance().build("/note/EditNoteActivity").withInt("type", 0).navigation()
            }
            R.id.llDeskTabComplete -> {
                //完成历史
                ARouter.getInstance().build("/note/CompleteNoteActivity").navigation()
            }
            // The four memo actions are forwarded to the memo fragment as codes 1 edit, 2 share, 3
            // delete and 4 complete.
            R.id.tvDeskEdit -> {
                //备忘录编辑：编辑
                memoFragment?.functiionClick(1)
            }
            R.id.tvDeskShare -> {
                //备忘录编辑：分享
                memoFragment?.functiionClick(2)
            }
            R.id.tvDeskDelete -> {
                //备忘录编辑：删除
                memoFragment?.functiionClick(3)
            }
            R.id.tvDeskComplete -> {
                //备忘录编辑：完成
                memoFragment?.functiionClick(4)
            }
            //</editor-fold>

            //<editor-fold desc="底部·白板·选项卡">
            R.id.llDeskTabThreeWhite -> {
                // Each board entry opens the same WhiteBoardActivity2 route and differs only in
                // its type extra, 1 to 4 for white, black, draft and radar, after flagging the
                // gallery fragment for refresh.
                galleryFragment?.isRefresh = true
                ARouter.getInstance().build("/function/WhiteBoardActivity2").withInt("type", 1).navigation()
            }
            R.id.llDeskTabThreeBlack -> {
                galleryFragment?.isRefresh = true
                ARouter.getInstance().build("/function/WhiteBoardActivity2").withInt("type", 2).navigation()
            }
            R.id.llDeskTabThreeDraft -> {
                galleryFragment?.isRefresh = true
                ARouter.getInstance().build("/function/WhiteBoardActivity2").withInt("type", 3).navigation()
            }
            R.id.llDeskTabThreeRadar -> {
                galleryFragment?.isRefresh = true
                ARouter.getInstance().build("/function/WhiteBoardActivity2").withInt("type", 4).navigation()
            }
            //</editor-fold>

            //<editor-fold desc="底部·图库·选项卡">
            R.id.llDeskTabFourAlbum -> {
            }
            R.id.llDeskTabFourLib -> {
            }
            //</editor-fold>

            //<editor-fold desc="用户竖向选项卡">
            R.id.llDeskTabZeroLabel -> {
                // These entries open plain Activities with explicit Intents instead of ARouter
                // routes.
                startActivity(Intent(activity, MyLabelActivity::class.java))
            }
            R.id.llDeskTabZeroAdvice -> {
                startActivity(Intent(activity, MyAdviceActivity::class.java))
            }
            R.id.llDeskTabZeroAbout -> {
                startActivity(Intent(activity, VersionActivity::class.java))
            }
            // Exit does not log out at once; it opens a menu that offers logging out or leaving
            // the app.
            R.id.llDeskTabZeroExit -> {
                showMoreDialog()
            }
            //</editor-fold>

            R.id.llDeskTabTwoAdd -> {
                selectImage()
            }
        }
    }

    /**
     * Called by the presenter with the fetched profile; the name is set even when the photo is
     * missing.
     */
    override fun setUserInfo(bean: MyInfoBean) {
        val userName = bean.username
        val userPhoto = bean.photo
        tvDeskUserName.text = userName

        mContext?.let {
            val headImageView = ivDeskUserHead
            // A null or empty photo falls back to the bundled default image, and both paths draw
            // the picture cropped to a circle.
            if (userPhoto.isNullOrEmpty()){
                GlideUtils.loadCircleImage(it, R.mipmap.default_image,headImageView)
            }else{
                GlideUtils.loadCircleImage(it, userPhoto,headImageView)
            }
        }
    }

    /**
     * The badge is shown only for a count above zero, so zero or a negative count hides it.
     */
    fun showUserNotice(count: Int){
        if (count > 0){
            vDeskUserNotice.visibility = View.VISIBLE
        }else{
            vDeskUserNotice.visibility = View.GONE
        }
    }

    private var userMoreDialog: UserMoreDialog? = null

    /**
     * Any dialog still open is dismissed and dropped before a new one is built, so a repeated tap
     * never leaves two menus open.
     */
    private fun showMoreDialog() {
        userMoreDialog?.dismiss()
        userMoreDialog = null
        userMoreDialog = activity?.let {
            UserMoreDialog(it, object : OnItemClickListener2 {
                override fun setOnClick(index: Int) {
                    userMoreDialog?.dismiss()
                    when (index) {
                        // Menu position 3 leads to the logout confirmation; position 4 leaves the
                        // app; other positions only close the menu.
                        3 -> {
                            showExitAccountDialog()
                        }
                        4 -> {
                            // The home screen is brought to the front first, then System.exit ends
                            // the whole process, so nothing after it in this branch would run.
                            val home = Intent(Intent.ACTION_MAIN)
                            home.addCategory(Intent.CATEGORY_HOME)
                            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(home)
                            System.exit(0)
                        }
                    }
                }

                override fun setOnItemClick(v: View) {
                }
            })
        }
    }

    /**
     * 退出账号
     */
    private var attentionDialog: AttentionDialog? = null
    /**
     * Builds a confirm dialog from a question, a cancel label and a confirm label; it needs a
     * non-null mContext, and any earlier copy is dismissed first.
     */
    fun showExitAccountDialog() {
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let {
            val strings = arrayOf("确定退出账号吗？", "取消", "确定")
            attentionDialog = AttentionDialog(it, strings, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    // Only the right-hand button logs out; the other button just closes the
                    // dialog.
                    if (v.id == R.id.pop_select_right) {
                        //退出登录
                        presenter?.logout()
                        // The logout request is issued while the session cookies are still in the
                        // store, and only afterwards is the cookie store wiped.
                        OkGo.getInstance().cookieJar.cookieStore.removeAllCookie()
                        XGPushManager.unregisterPush(mContext)
                        SpMyInfo.clean()
                        val dbManager=DBManager.getInstance(mContext)
                        dbManager.clearAllData()
                        // Posts a finish event for other screens of the main flow before
                        // LoginActivity is started and this Activity is finished.
                        EventBus.getDefault().post(MainFinishEvent(true))
                        val intent = Intent(activity, LoginActivity::class.java)
                        startActivity(intent)
                        activity?.finish()
                    }
                }
            })
        }
    }

    /**
     * Opens the gallery for a single image with no camera entry, in a three-column grid with the
     * WeChat-style theme.
     */
    private fun selectImage() {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isCamera(false)
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(1)
            .imageSpanCount(3)
            .forResult(object :OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // A null or empty result does nothing, so no mark screen opens when nothing
                    // was chosen.
                    if (result == null || result.size==0)return
                    // Only the first pick is used, which is enough because maxSelectNum is 1; its
                    // real path is handed to MarkWebActivity as the "path" extra.
                    val realPath=result[0].realPath
                    val intent = Intent(activity,MarkWebActivity::class.java)
                    intent.putExtra("path",realPath)
                    startActivity(intent)
                }

                override fun onCancel() {

                }
            })
    }

}
