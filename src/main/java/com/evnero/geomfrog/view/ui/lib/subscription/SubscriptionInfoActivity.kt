/*
 * Shows the details of one subscription theme or one of its sub-folders: title, description, cover
 * images, creator, file count and size, subscription state and, for a whole theme only, its update
 * history. Launch extras are read in initView, and createObserver then wires LiveData observers
 * before starting the info and history requests, so the results always reach the render methods.
 * The Alipay flow runs from the pay popup through PayViewModel to payLiveData, then
 * setPayOrderInfo and aliPay. aliPay calls the SDK on a worker thread, and mHandler takes the
 * result back on the main thread, where a success reloads the info and posts a refresh event.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.alipay.PayResult
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivitySubscriptionInfoBinding
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.bean.SubscriptionUpdateLogsBean
import com.evnero.geomfrog.model.event.RefreshSubscriptionEvent
import com.evnero.geomfrog.view.adapter.SubscriptionUpdateHistoryAdapter
import com.evnero.geomfrog.view.widget.popup.ShowSelectPayPopup
import com.evnero.geomfrog.viewmodel.request.PayViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFolderViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionUpdateHistoryViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber
import java.io.Serializable
import kotlin.math.abs

/**
 * Closing by the top bar, by a downward swipe on the cover or by back always uses the same
 * come_out exit animation.
 */
class SubscriptionInfoActivity : BaseActivity<ActivitySubscriptionInfoBinding>() {
    private var adapter: SubscriptionUpdateHistoryAdapter? = null
    /**
     * Set when launched from a subscription notice; it hides the theme info and pay bar and makes
     * the passed creator name and photo win over the server's values.
     */
    private var isNotice: Boolean = false
    private var themeId: String? = null
    /**
     * Folder being shown; it becomes themeId when absent, and a value that differs from themeId
     * marks a sub-folder looked up in GlobalData.subscriptionContentMap.
     */
    private var _id: String? = null
    private var payPopup: ShowSelectPayPopup? = null
    private var creatorName: String? = null
    private var creatorPhoto: String? = null

    /*订阅信息ViewModel*/
    private val mViewModel: SubscriptionFolderViewModel by viewModels()
    private val historyModel: SubscriptionUpdateHistoryViewModel by viewModels()
    private var subscribed_status: Int = -1//0/未订阅，1/已订阅，2/体验中，-1/已过期
    /**
     * Tag on the Message that carries the Alipay result; mHandler only acts on messages with this
     * what value.
     */
    private val SDK_PAY_FLAG: Int = 0x0001
    /**
     * Selected payment method; setPayOrderInfo only launches Alipay while this holds "alipay_app".
     */
    private var payType: String = "alipay_app"
    private val payViewModel: PayViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        themeId = intent.getStringExtra("themeId")
        _id = intent.getStringExtra("id")
        isNotice = intent.getBooleanExtra("notice", false)
        creatorName = intent.getStringExtra("username")
        creatorPhoto = intent.getStringExtra("userHead")
        // clickNoRepeat filters out rapid repeat taps, so finish and the animation are not
        // triggered twice.
        binding.clTop.clickNoRepeat {
            finish()
            overridePendingTransition(0, R.anim.come_out)
        }
        // The pay bar opens SubscriptionPayActivity with only the theme id; the in-page popup path
        // through showSelectPayPopup is separate from this.
        binding.llFolderCoverPay.clickNoRepeat {
            val intent =
                Intent(this@SubscriptionInfoActivity, SubscriptionPayActivity::class.java)
            intent.putExtra("themeId", themeId)
            startActivity(intent)
        }
        if (isNotice) {//是订阅通知页面进来的
            binding.llThemeInfo.visibility = View.GONE
            binding.llFolderCoverPay.visibility = View.GONE
        }
        //初始化历史记录
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        binding.rvList.layoutManager = manager
        adapter = SubscriptionUpdateHistoryAdapter()
        binding.rvList.adapter = adapter
        // The adapter's first two callback arguments are ignored; only the position is used to
        // look up the clicked log entry.
        adapter?.setOnItemClickListener { _, _, position ->
            itemClick(position)
        }
        //监听下滑事件
        var mDx = 0f
        var mDy = 0f
        // Each ACTION_MOVE is compared with the previous event, not the initial touch, so a close
        // needs one step that is mostly downward. Example: last point (100,200), next (105,230)
        // gives dx 5 and dy 30, vertical and positive, so the page finishes; (130,205) counts as
        // horizontal and does nothing.
        binding.llFolderCover.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mDx = event.x
                        mDy = event.y
                        Log.i("", "down=mDx=$mDx,mDy=$mDy")
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val yScroll: Float
                        val xScroll: Float
                        val x: Float = event.x
                        val y: Float = event.y
                        xScroll = x - mDx
                        yScroll = y - mDy
                        if (abs(xScroll) > abs(yScroll)) {//横向移动

                        } else {
                            if (yScroll > 0) {//下滑
                                finish()
                                overridePendingTransition(0, R.anim.come_out)
                            }
                        }
                        // Saving the current point makes the next move event measure only its own
                        // step.
                        mDx = x
                        mDy = y
                    }

                    MotionEvent.ACTION_UP -> {

                    }
                }
                // Returning true consumes every event on the cover, including ACTION_UP, so the
                // MOVE events keep arriving to this listener.
                return true
            }
        })
    }

    override fun createObserver() {
        mViewModel.subscriptionLiveData.observe(this) {
            setSubscriptionInfoBean(it)
        }
        payViewModel.payLiveData.observe(this) {
            /*生成订单信息*/
            setPayOrderInfo(it)
        }
        historyModel.dataLiveData.observe(this) {
            setData(it)
        }
        // The info request goes out after the observers are attached so its result is rendered; a
        // null themeId is sent as the text "null".
        mViewModel.requestSubscriptionInfo(themeId.toString())
        if (TextUtils.isEmpty(_id)) {
            _id = themeId
        }
        // Equal ids mean the whole theme: the history panel is shown and loaded. A sub-folder
        // shows the second cover block instead and never requests history.
        if (themeId == _id) {
            binding.llFolderCoverTwo.visibility = View.GONE
            binding.llHistory.visibility = View.VISIBLE
            historyModel.getHistoryList(themeId.toString())
        } else {
            binding.llFolderCoverTwo.visibility = View.VISIBLE
            binding.llHistory.visibility = View.GONE
        }
    }

    /**
     * A null bean is ignored. Values start from the theme, and for a sub-folder they are replaced
     * by the map entry; if no entry exists, the theme's own values stay.
     */
    private fun setSubscriptionInfoBean(it: SubscriptionInfoBean?) {
        if (it != null) {
            var theme_name = it.theme_name
            var theme_desc = it.theme_desc
            var theme_cover = it.theme_cover
            var created_at = it.created_at
            // Missing statistics count as zero, so the size shows as zero bytes and the count as
            // 0.
            var size = it.statistics?.size ?: 0L
            var fileCount = it.statistics?.fileCount ?: 0L
            if (theme_cover == null) {
                theme_cover = arrayListOf<String>()
            }
            // The raw price is divided by 100 for display, and the same text prefixes the button
            // label in every status branch.
            val price = "￥" + (it.price / 100) + "/年 "
            subscribed_status = it.subscribed_status
            var userName: String? = null
            var photo: String? = null
            userName = it.creator?.name
            photo = it.creator?.photo
            if (isNotice) {//是订阅通知页面进来的
                userName = creatorName
                photo = creatorPhoto
            }
            Timber.i("-----Time1=" + created_at)
            if (_id != themeId) {
                //获取子目录列表
                val map = GlobalData.subscriptionContentMap
                val bean = map[_id]
                if (bean != null) {
                    // Map entries come in two shapes: without an _index, the fields sit on the
                    // entry itself; with one, they sit under _source, and a missing _source gives
                    // null name and desc, no covers and a count of 0.
                    if (TextUtils.isEmpty(bean._index)) {
                        theme_name = bean.name
                        theme_desc = bean.desc
                        theme_cover = bean.cover
                        if (theme_cover == null) {
                            theme_cover = arrayListOf<String>()
                        }
                        // A null created_at becomes the text "null" here, which fails toLong below
                        // and is swallowed, so the create date is left unchanged.
                        created_at = bean.created_at.toString()
                        fileCount = bean.fileCount
                        Timber.i("-----Time2=" + created_at)
                    } else {
                        theme_name = bean._source?.name
                        theme_desc = bean._source?.desc
                        theme_cover = bean._source?.cover ?: arrayListOf<String>()
                        created_at = bean._source?.created_at.toString()
                        fileCount = bean._source?.fileCount ?: 0L
                        Timber.i("-----Time3=" + created_at)
                    }
                }
                // Size comes only from theme statistics, so it is hidden for sub-folders, whose
                // size is never read.
                binding.clFileSize.visibility = View.GONE
            }
            // Empty name or description leaves the layout's existing text in place rather than
            // blanking it.
            if (!TextUtils.isEmpty(theme_name)) {
                binding.tvFolderSetName.text = theme_name
            }
            if (!TextUtils.isEmpty(theme_desc)) {
                binding.tvFolderSetDesc.text = theme_desc
            }
            //展示多少个文件
            binding.tvFolderCount.text = fileCount.toString()
            //展示文件总大小
            val fileSize = ConvertUtils.byte2FitMemorySize(size)
            binding.tvFolderSize.text = fileSize
            // Statuses 1 and -1 show the subscription period; statuses 0 and 2 hide those rows.
            // Any other value leaves the status views as they were.
            when (subscribed_status) {
                0 -> {//未订阅
                    binding.tvFolderCoverPay.text = "$price 立即订阅"
                    binding.tvState.text = "未订阅"
                    binding.clStartTime.visibility = View.GONE
                    binding.clEndTime.visibility = View.GONE
                }

                1 -> {//已订阅
                    binding.tvFolderCoverPay.text = "$price 立即续费"
                    binding.tvState.text = "已订阅"
                    binding.tvStartTime.text = it.subscribed_period?.start.toString()
                    binding.tvEndTime.text = it.subscribed_period?.end.toString()
                }

                2 -> {//体验中
                    binding.tvFolderCoverPay.text = "$price 立即订阅"
                    binding.tvState.text = "体验中"
                    binding.clStartTime.visibility = View.GONE
                    binding.clEndTime.visibility = View.GONE
                }

                -1 -> {//已过期
                    binding.tvFolderCoverPay.text = "$price 立即续费"
                    binding.tvState.text = "已过期"
                    binding.tvStartTime.text = it.subscribed_period?.start.toString()
                    binding.tvEndTime.text = it.subscribed_period?.end.toString()
                }
            }
            if (!TextUtils.isEmpty(userName)) {
                binding.tvUserName.text = userName
            }
            // The avatar request carries a fixed referer header, as do the cover requests below.
            if (!TextUtils.isEmpty(photo)) {
                val mGlideUrl = GlideUrl(
                    photo,
                    LazyHeaders.Builder()
                        .addHeader("referer", "https://www.picture-lib.example")
                        .build()
                )
                GlideApp.with(this@SubscriptionInfoActivity)
                    .load(mGlideUrl)
                    .centerCrop()
                    .circleCrop()
                    .into(binding.ivUserHead)
            }
            var cover1 = ""
            var cover2 = ""
            var cover3 = ""
            if (!theme_cover.isNullOrEmpty()) {
                // The list is known to be non-empty here, so the else branch covers three or more
                // images and uses only the first three; with five covers, the last two are
                // dropped.
                when (theme_cover.size) {
                    1 -> {//有一张封面
                        cover1 = theme_cover[0]
                    }

                    2 -> {//有两张封面
                        cover1 = theme_cover[0]
                        cover2 = theme_cover[1]
                    }

                    else -> {//有三张封面
                        cover1 = theme_cover[0]
                        cover2 = theme_cover[1]
                        cover3 = theme_cover[2]
                    }
                }
            }
            try {
                // created_at is expected to be epoch milliseconds as text; zero or a negative
                // value skips the date, and a non-numeric value throws into the empty catch.
                val timeStamp = if (created_at != null) created_at.toLong() else 0L
                Timber.i("-----Time4=" + created_at)
                if (timeStamp > 0L) {
                    val time =
                        TimeUtils.millis2String(timeStamp, "yyyy-MM-dd HH:mm")
                    Timber.i("-----Time5=" + time)
                    binding.tvFolderCreateDate.text = time
                }
            } catch (e: Exception) {
            }

            // Each of the three slots falls back to the default image when its cover is missing,
            // so a view never keeps an image from an earlier render.
            if (TextUtils.isEmpty(cover1)) {
                GlideApp.with(this@SubscriptionInfoActivity)
                    .load(R.mipmap.ic_default_image)
                    .into(binding.ivFolderCoverOne)
            } else {
                val mGlideUrl = GlideUrl(
                    cover1,
                    LazyHeaders.Builder()
                        .addHeader("referer", "https://www.picture-lib.example")
                        .build()
                )
                GlideApp.with(this@SubscriptionInfoActivity)
                    .load(mGlideUrl)
                    .into(binding.ivFolderCoverOne)
            }
            if (TextUtils.isEmpty(cover2)) {
                GlideApp.with(this@SubscriptionInfoActivity)
                    .load(R.mipmap.ic_default_image)
                    .into(binding.ivFolderCoverTwo)
            } else {
                val mGlideUrl = GlideUrl(
                    cover2,
                    LazyHeaders.Builder()
                        .addHeader("referer", "https://www.picture-lib.example")
                        .build()
                )
                GlideApp.with(this@SubscriptionInfoActivity)
                    .load(mGlideUrl)
                    .into(binding.ivFolderCoverTwo)
            }
            if (TextUtils.isEmpty(cover3)) {
                GlideApp.with(this@SubscriptionInfoActivity)
                    .load(R.mipmap.ic_default_image)
                    .into(binding.ivFolderCoverThree)
            } else {
                val mGlideUrl = GlideUrl(
                    cover3,
                    LazyHeaders.Builder()
                        .addHeader("referer", "https://www.picture-lib.example")
                        .build()
                )
                GlideApp.with(this@SubscriptionInfoActivity)
                    .load(mGlideUrl)
                    .into(binding.ivFolderCoverThree)
            }
        }
    }

    private fun setData(list: MutableList<SubscriptionUpdateLogsBean>) {
        // An empty result still replaces the adapter's list so old rows are cleared, and the
        // notice text appears.
        if (list.isEmpty()) {//没有历史数据，提示没有更新历史
            binding.tvNotice.visibility = View.VISIBLE
            adapter?.setList(arrayListOf<SubscriptionUpdateLogsBean>())
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(list)
        }
    }

    /**
     * Opens SubscriptionNoticeActivity for one update log. A missing update range falls back to
     * the current time for both start and end, so the range is empty.
     */
    private fun itemClick(position: Int) {
        val bean = adapter?.getItem(position)
        val themeID = bean?.theme_id
        val name = bean?.theme_name
        val start = bean?.update_value?.start ?: System.currentTimeMillis()
        val end = bean?.update_value?.end ?: System.currentTimeMillis()
        val uid = bean?.creatorInfo?.uid
        val intent =
            Intent(this@SubscriptionInfoActivity, SubscriptionNoticeActivity::class.java)
        intent.putExtra("themeId", themeID)
        intent.putExtra("name", name)
        intent.putExtra("startTime", start)
        intent.putExtra("endTime", end)
        intent.putExtra("title", bean?.title)
        // The cast picks the Serializable overload of putExtra for the uid, whatever its declared
        // type.
        intent.putExtra("uid", uid as Serializable?)
        intent.putExtra("username", bean?.creatorInfo?.name)
        intent.putExtra("userHead", bean?.creatorInfo?.photo)
        startActivity(intent)
    }

    /**
     * Any earlier popup is dismissed and replaced, so only one is on screen. Only the Alipay row
     * requests an order, and any click closes the popup.
     */
    private fun showSelectPayPopup() {
        //打开支付方式选择弹窗
        payPopup?.dismiss()
        payPopup = null
        payPopup = ShowSelectPayPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(view: View) {
                when (view.id) {
                    R.id.llPopupAliPay -> {//支付宝支付
                        payType = "alipay_app"
                        // The order string comes back through payLiveData and setPayOrderInfo, not
                        // as a return value.
                        payViewModel.getOrderInfo(
                            themeId.toString(),
                            "subscription",
                            "alipay_app",
                            ""
                        )
                    }
                }
                payPopup?.dismiss()
            }
        }).apply { setPopupGravity(Gravity.BOTTOM) }
        payPopup?.showPopupWindow()
    }

    private fun setPayOrderInfo(it: String?) {
        // Null or empty order info is dropped without feedback; aliPay has its own toast for that
        // case.
        if (it.isNullOrEmpty()) return
        if (payType == "alipay_app") {
            //调起支付宝支付
            aliPay(it)
        }
    }

    private fun aliPay(orderInfo: String?) {
        if (TextUtils.isEmpty(orderInfo)) {
            showToast("订单信息为空，请重试！")
            return
        }
        // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread and
        // sends the result through mHandler instead of touching views.
        val payRunnable = Runnable {
            //分割参数
            val params = orderInfo!!.substring(orderInfo.indexOf("?") + 1)
            //支付宝支付开始
            val alipay = PayTask(this@SubscriptionInfoActivity)
            //调用支付接口，获取支付结果
            val result = alipay.payV2(params, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val result = msg.obj as Map<String?, String?>
                    val payResult = PayResult(result)
                    val resultInfo = payResult.getResult()

                    val resultStatus = payResult.getResultStatus()
                    // 支付结束,通过其状态码来判断支付结果
                    Log.i("-----run------", resultStatus + "------" + resultInfo)
                    // Only "9000" counts as success; every other status is just logged.
                    when (resultStatus) {
                        "9000" -> {
                            try {
                                showToast("支付成功！")
                                // The JSON parse only extracts out_trade_no for logging; if it
                                // fails, the refresh below still runs because it sits outside the
                                // try.
                                val jsonObject = JSONObject(resultInfo)
                                val response =
                                    jsonObject.optJSONObject("alipay_trade_app_pay_response")
                                val out_trade_no = response.optString("out_trade_no")
                                Log.i("----out_trade_no-----", "$out_trade_no-----")
                            } catch (e: Exception) {
                                Log.i("-----run--error----", e.message.toString())
                            }
                            // 刷新订阅信息
                            mViewModel.requestSubscriptionInfo(themeId.toString())
                            EventBus.getDefault().post(RefreshSubscriptionEvent(true))
                        }

                        else -> {
                            // 支付未成功
                            Log.i("-----resultInfo----", resultInfo.toString())
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Replaces the default back transition with the same exit animation used by the top bar
        // and the swipe.
        overridePendingTransition(0, R.anim.come_out)
    }
}
