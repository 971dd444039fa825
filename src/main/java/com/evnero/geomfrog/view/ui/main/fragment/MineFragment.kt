/*
 * Builds the "Mine" profile tab. It wires each profile row to its target screen, draws the user
 * header from the global view model's user info, and refreshes the storage bar on every resume.
 * The logout confirmation and the redemption-code dialog are kept in two popup fields. A
 * redemption starts in the dialog's click listener, goes through LibViewModel.exchange, and
 * returns through the exchangeState observer. That observer closes the same dialog. onViewCreated
 * binds the clicks first and then calls createObserver, so observers are bound once per created
 * view.
 */
package com.evnero.geomfrog.view.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.FragmentMainMineBinding
import com.evnero.geomfrog.model.bean.UserInfoBean
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.view.ui.app.advice.AdviceActivity
import com.evnero.geomfrog.view.ui.app.set.NoticeSetActivity
import com.evnero.geomfrog.view.ui.app.share.ShareActivity
import com.evnero.geomfrog.view.ui.app.version.VersionActivity
import com.evnero.geomfrog.view.ui.local.image.ShowImagesActivity
import com.evnero.geomfrog.view.ui.user.contacts.ContactsActivity
import com.evnero.geomfrog.view.ui.user.info.EditUserInfoActivity
import com.evnero.geomfrog.view.ui.user.label.LabelActivity
import com.evnero.geomfrog.view.ui.user.qrcode.MyQrCodeActivity
import com.evnero.geomfrog.view.widget.dialog.ExchangeInputDialog
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.tencent.android.tpush.XGPushManager
import com.zhangke.websocket.WebSocketHandler
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus

/**
 * 我的
 */
class MineFragment : BaseFragment<FragmentMainMineBinding>() {

    //VM
    private val libViewModel: LibViewModel by viewModels()

    //弹框
    private var attentionPopup: AttentionPopup? = null
    /**
     * This field is read inside its own dialog's click listener to get the typed code.
     * setExchangeState also uses it to close that dialog once a result arrives.
     */
    private var inputPopup: ExchangeInputDialog? = null

    /**
     * Each row uses clickNoRepeat, so quick repeat taps don't start the same screen twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //点击事件
        binding.ivMineUserHead.clickNoRepeat { this.goShowImageActivity() }
        binding.llMineQrcode.clickNoRepeat { goMyQrCodeActivity() }
        binding.ivMineAd.clickNoRepeat { goShareActivity() }
        binding.rlMineLabel.clickNoRepeat { goLabelActivity() }
        binding.llMineAdvice.clickNoRepeat { goAdviceActivity() }
        binding.llMineVersion.clickNoRepeat { this.goVerisonActivity() }
        binding.llMineInfo.clickNoRepeat { this.goEditUserActivity() }
        binding.llMineExit.clickNoRepeat { this.showExitDialog() }
        binding.llMineChange.clickNoRepeat { this.showExchangeInputPopup() }
        binding.llMineSet.clickNoRepeat { this.goNoticeSetActivity() }
        binding.llMineHelp.clickNoRepeat { goWebCommonWebViewActivity2("帮助中心", Constants.HELP_CENTER) }
        binding.tvMineUserVipIntro.clickNoRepeat { goVipIntroduceActivity() }
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again the next time the view is created.
        createObserver()
    }

    /**
     * 创建liveData观察者
     */
    fun createObserver() {
        //默认提示
        libViewModel.toastDataState.observe(viewLifecycleOwner, { showToast(it) })

        //兑换状态
        libViewModel.exchangeState.observe(viewLifecycleOwner, { setExchangeState(it) })

        // With no cached user, only a fetch is started, and the header is drawn later by the
        // userLiveData observer. With a cached user, the header is drawn right away.
        if (MyApp.getGlobalViewModelInstance().userInfo == null) {
            MyApp.getGlobalViewModelInstance().getUserInfo_2()
        } else {
            setUserInfo(MyApp.getGlobalViewModelInstance().userInfo)
        }

        // Any later user update, such as after the fetch above, redraws the header through
        // setUserInfo.
        MyApp.getGlobalViewModelInstance().userLiveData.observeInFragment(this, {
            setUserInfo(it)
        })
    }

    override fun onResume() {
        super.onResume()
        // Storage is reread on every resume, so changes made on other screens show when the user
        // comes back to this tab.
        setUserStorage()
    }

    /**
     * 设置用户存储信息
     */
    fun setUserStorage() {
        var userStorageUsed = GlobalData.uesdStorageZoom
        var userStorageTotal = GlobalData.totalStorageZoom
        // Negative values are clamped to 0 so neither the size text nor the percentage goes
        // negative.
        if (userStorageUsed < 0) userStorageUsed = 0
        if (userStorageTotal < 0) userStorageTotal = 0
        // Used divided by total, scaled to a percentage. For example, 512 MB of 2048 MB gives
        // 0.25, which becomes 25.
        val pre = div(userStorageUsed.toDouble(), userStorageTotal.toDouble(), 2) * 100
        // The bar gets a floor of 1 so it never looks empty. A result of 0 or 0.4 becomes 1.
        val preInt = if (pre < 1) 1.0 else pre
        val userStorageUsedStr = ConvertUtils.byte2FitMemorySize(userStorageUsed, 0)
        val userStorageTotalStr = ConvertUtils.byte2FitMemorySize(userStorageTotal, 0)
        binding.tvMineUserStorage.text = "已使用 $userStorageUsedStr / $userStorageTotalStr"
        // toInt truncates, so 37.9 sets the progress to 37.
        binding.pbMineUserStorage.progress = preInt.toInt()
    }

    /**
     *  设置用户信息
     */
    private fun setUserInfo(bean: UserInfoBean?) {
        // A null bean changes nothing, and the header keeps what it showed before.
        if (bean != null) {
            val name = bean.username
            val headurl = bean.photo
            val introduce = bean.signature
            val duty = bean.identity
            val vipEndTime = bean.vip_endtime
            // An empty name or photo leaves the current view content unchanged rather than
            // blanking it.
            if (!name.isNullOrEmpty()) {
                binding.tvMineUserName.text = name
            }
            if (!headurl.isNullOrEmpty()) {
                // The request carries a referer header. circleCrop after centerCrop makes the
                // avatar round.
                GlideApp.with(this)
                    .load(
                        GlideUrl(headurl, LazyHeaders.Builder()
                            .addHeader("referer", "https://www.app-host.example")
                            .build())
                    )
                    .centerCrop()
                    .circleCrop()
                    .into(binding.ivMineUserHead)
            }
            // A vip value greater than 0 selects the gold member style. Any other value selects
            // the grey non-member style.
            if(bean.vip > 0){
                binding.ivMineUserVip.setImageResource(R.mipmap.ic_vip_icon1)
                binding.ivMineUserHead.setBackgroundResource(R.drawable.shape_gold_circle)
                binding.tvMineUserVip.setTextColor(resources.getColor(R.color.text_gold))
                // The label is cleared first, so if parsing throws below, it stays empty instead
                // of showing an older user's text.
                binding.tvMineUserVip.text = ""
                binding.tvMineUserVipIntro.text = "去续费"
                try {
                    // vip_endtime is parsed in the "yyyy-MM-dd" pattern. An end time at or before
                    // now takes the expired branch.
                    val endMils = TimeUtils.string2Millis(vipEndTime, "yyyy-MM-dd")
                    //剩余时间
                    if(endMils > System.currentTimeMillis()){
                        // Precision 1 keeps only the largest time unit of the remaining span.
                        val diff = TimeUtils.getFitTimeSpanByNow(endMils, 1)
                        binding.tvMineUserVip.text = "还有" + diff + "到期"
                    }else{
                        binding.tvMineUserVip.text = "金会员已到期"
                    }
                } catch (e: Exception) {
                }
            }else{
                // Non-member styling fully resets every view the member branch changes, so
                // switching from member to non-member leaves no gold leftovers.
                binding.ivMineUserVip.setImageResource(R.mipmap.ic_vip_icon0)
                binding.ivMineUserHead.setBackgroundResource(R.drawable.shape_silver_circle)
                binding.tvMineUserVip.setTextColor(resources.getColor(R.color.gray))
                binding.tvMineUserVip.text = "未开通金会员"
                binding.tvMineUserVipIntro.text = "去开通"
            }
        }
    }

    /**
     * 转到联系人页
     */
    private fun goContactsActivity() {
        startActivity(Intent(activity, ContactsActivity::class.java))
    }

    /**
     * 转到分享页
     */
    private fun goShareActivity() {
        startActivity(Intent(activity, ShareActivity::class.java))
    }

    /**
     * 转到信息修改页
     */
    private fun goEditUserActivity() {
        startActivity(Intent(activity, EditUserInfoActivity::class.java))
    }

    /**
     * 转到信息二维码展示页
     */
    private fun goMyQrCodeActivity() {
        startActivity(Intent(activity, MyQrCodeActivity::class.java))
    }

    /**
     * 转到标签页
     */
    private fun goLabelActivity() {
        startActivity(Intent(activity, LabelActivity::class.java))
    }

    /**
     * 转到意见反馈
     */
    private fun goAdviceActivity() {
        startActivity(Intent(activity, AdviceActivity::class.java))
    }

    /**
     * 转到版本更新
     */
    private fun goVerisonActivity() {
        startActivity(Intent(activity, VersionActivity::class.java))
    }

    /**
     * 转到显示图片页
     */
    private fun goShowImageActivity() {
        // The list holds at most one path, the current avatar. It is empty when there is no user
        // info or no photo.
        val imagePathList = ArrayList<String>()
        MyApp.getGlobalViewModelInstance().userInfo?.let {
            it.photo?.let { photo ->
                imagePathList.add(photo)
            }
        }
        val intent = Intent(activity, ShowImagesActivity::class.java)
        intent.putStringArrayListExtra("imagePath", imagePathList)
        startActivity(intent)
    }

    /**
     * 转到通知设置页
     */
    private fun goNoticeSetActivity() {
        startActivity(Intent(activity, NoticeSetActivity::class.java))
    }

    /**
     * 显示退出登录弹框
     */
    private fun showExitDialog() {
        // Any popup still showing is closed and dropped before a new one is built, so
        // confirmations don't stack.
        if (attentionPopup?.isShowing == true) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        // If the fragment has no activity, the popup becomes null and the safe calls below do
        // nothing.
        attentionPopup = activity?.let {
            AttentionPopup(
                it,
                "确定要退出当前账号吗？",
                OnItemClickListener { view ->
                    when (view.id) {
                        // Only the right button logs out. Clicks from other views fall through the
                        // when without effect.
                        R.id.tvPopupRight -> {
                            //退出登录
                            MyApp.getGlobalViewModelInstance().logout()
                            // Global session fields are reset after logout and before push
                            // unregistration and the websocket disconnect. Navigation to the intro
                            // screen comes last.
                            GlobalData.uid = 0
                            GlobalData.extraCover = ""
                            XGPushManager.unregisterPush(activity)
                            WebSocketHandler.getDefault().disConnect()
                            goIntroduceActivity()
                        }
                    }
                }
            )
        }
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    /**
     * 显示兑换会员弹框
     */
    private fun showExchangeInputPopup() {
        // Any earlier dialog is closed and released before a new one is created for this tap.
        inputPopup?.dismiss()
        inputPopup = null
        inputPopup = activity?.let {
            ExchangeInputDialog(it, OnItemClickListener { view ->
                when (view.id) {
                    R.id.tvPopupRight -> {
                        // The code is read through the field, which at click time holds this same
                        // dialog.
                        val code = inputPopup?.getInputContent()
                        if (TextUtils.isEmpty(code)) {
                            showToast("兑换码不能为空！")
                            return@OnItemClickListener
                        }
                        // Codes must be exactly 16 characters. A 15-character code shows the error
                        // toast and leaves the dialog open for editing.
                        if (code?.length != 16) {
                            showToast("请输入正确的兑换码！")
                            return@OnItemClickListener
                        }
                        showToast("正在兑换...")
                        activity?.let { KeyboardUtils.hideSoftInput(it) }
                        // The keyboard is hidden before the request. The outcome comes back
                        // through exchangeState into setExchangeState.
                        libViewModel.exchange(code.toString())
                    }
                }
            })
        }
    }

    /**
     * 兑换通知
     */
    private fun setExchangeState(flag: Boolean) {
        // The dialog is closed for either outcome. A false flag gets no toast here.
        inputPopup?.dismiss()
        // On success, a RefreshLibEvent is posted so subscribers can reload their data.
        if (flag) {
            showToast("兑换成功！")
            //通知刷新
            EventBus.getDefault().post(RefreshLibEvent(true))
        }
    }

    /**
     * 扫一扫权限回调
     */
    override fun getCameraPermission() {
        // The base class handles the permission first, and then the capture screen is opened.
        super.getCameraPermission()
        goCaptureActivity()
    }
}
