/*
 * Shows the gold-membership screen: the user's header, a grid of membership perks, a grid of
 * purchasable goods and a bottom pay bar, and starts an Alipay payment for the chosen goods.
 * createObserver registers LiveData observers first and then triggers the loads, so each result
 * reaches its setter. selectPosition indexes vipViewModel.goodsData and is read by both setPayInfo
 * and startPay. Payment runs startPay, then payLiveData, setPayOrderInfo and aliPay, where a
 * worker thread calls PayTask.payV2 and posts the result to mHandler on the main thread.
 */
package com.evnero.geomfrog.view.ui.user.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.alipay.PayResult
import com.evnero.geomfrog.databinding.ActivityVipIntroduceBinding
import com.evnero.geomfrog.model.bean.GoodsBean
import com.evnero.geomfrog.model.bean.UserInfoBean
import com.evnero.geomfrog.model.bean.VipIntroBean
import com.evnero.geomfrog.view.adapter.VipGoodsAdapter
import com.evnero.geomfrog.view.adapter.VipIntroAdapter
import com.evnero.geomfrog.viewmodel.request.PayViewModel
import com.evnero.geomfrog.viewmodel.state.VipIntroViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

/**
 * 金会员介绍
 */
class VipIntroduceActivity : BaseActivity<ActivityVipIntroduceBinding>() {

    private var introAdapter: VipIntroAdapter? = null
    private var goodsAdapter: VipGoodsAdapter? = null
    /**
     * Index into vipViewModel.goodsData of the chosen goods. It is reset to 0 whenever a new goods
     * list arrives, and every reader bounds-checks it first because the list may be shorter or
     * empty.
     */
    private var selectPosition: Int = 0

    private val vipViewModel: VipIntroViewModel by viewModels()
    private val payViewModel: PayViewModel by viewModels()

    /**
     * what-code on Messages posted by the payment thread, so handleMessage reacts only to payment
     * results.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Starts as "alipay_app" to match the checked Alipay box set in initView. Only this value
     * leads to an order request.
     */
    private var payType = "alipay_app"

    /**
     * 处理支付宝支付结果消息
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object :  Handler() {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // obj is the map returned by payV2 in aliPay.
                val payResult =  msg.obj as Map<String?, String?>
                val aliPayResult = PayResult(payResult)
                // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                val resultInfo: String = aliPayResult.result// 同步调用支付调用返回的信息，支付状态请以异步通知为准。
                val resultStatus = aliPayResult.resultStatus
                // 判断resultStatus 为 9000则代表支付成功
                Log.i("-----run------", "$resultStatus------$resultInfo")
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    try {
                        showToast("支付成功！")
                        // resultInfo is parsed as JSON and out_trade_no is read from the nested
                        // response object. Any parsing exception goes to the catch below and skips
                        // the user refresh.
                        val json = JSONObject(resultInfo)
                        val outTradeNo = json.optJSONObject("alipay_trade_app_pay_response").optString("out_trade_no")
                        Log.i("-----out_trade_no-----", "$outTradeNo-----")
                        // 刷新用户信息
                        MyApp.globalViewModelInstance.getUserInfo_2()
                    }catch (e:Exception) {
                        Log.i("-----run--error----", e.message.toString())
                    }
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Log.i("-----resultInfo----", resultInfo.toString())
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both grids use three columns.
        binding.rvVipIntroList.layoutManager = GridLayoutManager(this, 3)
        introAdapter = VipIntroAdapter()
        binding.rvVipIntroList.adapter = introAdapter

        binding.rvVipGoodsList.layoutManager = GridLayoutManager(this, 3)
        goodsAdapter = VipGoodsAdapter()
        binding.rvVipGoodsList.adapter = goodsAdapter
        // Marks only the tapped item as selected and clears the rest. For example, tapping pos 2
        // of three items leaves items 0 and 1 false and item 2 true, and sets selectPosition to 2.
        goodsAdapter?.setOnItemClickListener { _, _, pos ->
            var i = 0
            for (d in vipViewModel.goodsData) {
                if (i == pos) {
                    d.select = true
                } else {
                    d.select = false
                }
                i++
            }
            selectPosition = pos
            // Resubmits the same list so the changed select flags are redrawn. setPayInfo then
            // updates the price bar.
            goodsAdapter?.setList(vipViewModel.goodsData)
            setPayInfo()
        }

        binding.tvIntroPay.clickNoRepeat {
            // 发起支付
            showToast("请稍等...")
            startPay()
        }

        binding.tvVipIntroPrivacy.clickNoRepeat {
            // 跳转到web 页面
            goCommonWebViewActivity("金会员协议", "https://www.app-site.example/protocol/service.html")
        }

        binding.llVipIntroCompare.clickNoRepeat {
            // 跳转到会员对比页面
            goVipCompareActivity()
        }

        // Initial states are set before the listeners are attached, so these assignments fire no
        // callbacks.
        binding.cbxVipIntroWechat.isChecked = false
        binding.cbxVipIntroAlipay.isChecked = true
        // The two boxes form an exclusive pair. Checking one unchecks the other, and unchecking
        // one checks the other, so exactly one stays checked and payType follows it. The nested
        // listener call stops after one step because it sets a box to the state it already has.
        binding.cbxVipIntroAlipay.setOnCheckedChangeListener{ _, isChecked ->
            if(isChecked) {
                binding.cbxVipIntroWechat.isChecked = false
                payType = "alipay_app"
            } else {
                binding.cbxVipIntroWechat.isChecked = true
                payType = "wechat_app"
            }
        }
        binding.cbxVipIntroWechat.setOnCheckedChangeListener{ _, isChecked ->
            if(isChecked) {
                binding.cbxVipIntroAlipay.isChecked = false
                payType = "wechat_app"
            } else {
                binding.cbxVipIntroAlipay.isChecked = true
                payType = "alipay_app"
            }
        }

        binding.llVipIntroBack.clickNoRepeat {
            finish()
        }

        binding.tvVipIntroSlogon.requestFocus()
    }

    override fun createObserver() {
        super.createObserver()
        // Redraws the header each time the shared user data changes.
        MyApp.globalViewModelInstance.userLiveData.observeInActivity(this) { user ->
            setUserInfo(user)
        }
        // Shows a cached user at once; otherwise it requests one.
        if (MyApp.globalViewModelInstance.userInfo == null) {
            MyApp.globalViewModelInstance.getUserInfo_2()
        } else {
            setUserInfo(MyApp.globalViewModelInstance.userInfo)
        }
        vipViewModel.introMutableLiveData.observe(this) { list ->
            setIntroData(list)
        }
        vipViewModel.goodsLiveData.observe(this) { list ->
            setGoodsData(list)
        }
        payViewModel.payLiveData.observe(this) { orderInfo ->
            setPayOrderInfo(orderInfo)
        }

        // Starts the loads only after every observer is registered: user info, perks and goods.
        // Their results arrive through the observers above.
        MyApp.globalViewModelInstance.getUserInfo_2()
        vipViewModel.getIntroData_2()
        vipViewModel.getGoodsList()
    }

    /**
     * 设置推荐介绍
     */
    private fun setIntroData(list: List<VipIntroBean>) {
        introAdapter?.setList(list)
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun setUserInfo(user: UserInfoBean?) {
        // A null user leaves the header untouched.
        if (user != null) {
            val name = user.username
            val head = user.photo
            val sign = user.signature
            val identity = user.identity
            val vipEndTime = user.vip_endtime
            if (!name.isNullOrEmpty()) {
                binding.tvMineUserName.text = name
            }
            if (!head.isNullOrEmpty()) {
                // Loads the avatar with a referer header and crops it to a circle.
                val headUrl = GlideUrl(
                    head, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.app-site.example")
                        .build()
                )
                GlideApp.with(this).load(headUrl).centerCrop().circleCrop()
                    .into(binding.ivMineUserHead)
            }
            // Members get a gold ring and expiry text; everyone else gets a silver ring and a
            // not-activated label.
            if (user.vip > 0) {
                binding.ivMineUserHead.setBackgroundResource(R.drawable.shape_gold_circle)

                binding.tvMineUserVip.setTextColor(resources.getColor(R.color.text_gold))
                binding.tvMineUserVip.text = ""
                // If vip_endtime fails to parse, the catch leaves the text empty from the line
                // above. Precision 1 keeps a single time unit in the remaining-time span.
                try {
                    val endTime = TimeUtils.string2Millis(vipEndTime, "yyyy-MM-dd")
                    if (endTime > System.currentTimeMillis()) {
                        val fitTime = TimeUtils.getFitTimeSpanByNow(endTime, 1)
                        binding.tvMineUserVip.text = "还有${fitTime}到期"
                    } else {
                        binding.tvMineUserVip.text = "金会员已到期"
                    }
                } catch (e: Exception) {
                }
            } else {
                binding.ivMineUserHead.setBackgroundResource(R.drawable.shape_silver_circle)
                binding.tvMineUserVip.setTextColor(resources.getColor(R.color.gray))
                binding.tvMineUserVip.text = "未开通金会员"
            }
        }
    }

    /**
     * 设置商品
     */
    private fun setGoodsData(list: List<GoodsBean>) {
        // Selects the first item to match selectPosition 0. With an empty list nothing is marked,
        // and setPayInfo hides the bar.
        list.firstOrNull()?.select = true
        selectPosition = 0
        goodsAdapter?.setList(list)
        setPayInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun setPayInfo() {
        // If the index is out of range, for example when there are no goods, the whole bottom bar
        // is hidden.
        if (selectPosition < vipViewModel.goodsData.size) {
            binding.clVipIntroBottom.visibility = View.VISIBLE
            val data = vipViewModel.goodsData[selectPosition]
            // amount and price are stored in hundredths. For example, an amount of 1990 shows as
            // "￥ 19.9", and the discount line shows price minus amount.
            val price1 = data.amount.toFloat() / 100f
            val price2 = data.price.toFloat() / 100f

            binding.tvVipIntroPrice.text = "￥ $price1"
            binding.tvVipIntroPriceDesc.text = "已优惠${price2 - price1}"

            // The label depends on GlobalData.vip, not on the user bean shown in the header.
            if (GlobalData.vip > 0) {
                binding.tvIntroPay.text = "续费金会员"
            } else {
                binding.tvIntroPay.text = "开通金会员"
            }
        } else {
            binding.clVipIntroBottom.visibility = View.GONE
        }
    }

    /**
     * 跳转到会员对比页面
     */
    private fun goVipCompareActivity() {
        startActivity(Intent(this, VipCompareActivity::class.java))
    }

    /**
     * 发起支付
     */
    private fun startPay() {
        // Only Alipay requests an order. Choosing WeChat shows a notice and sends no request.
        if (selectPosition < vipViewModel.goodsData.size) {
            val data = vipViewModel.goodsData[selectPosition]
            if (payType == "alipay_app") {
                // Sends the goods id as a string with order type "vip". The reply arrives through
                // payLiveData in setPayOrderInfo.
                payViewModel.getOrderInfo(java.lang.String.valueOf(data.id), "vip", "alipay_app", "")
            } else if (payType == "wechat_app") {
                showToast("很抱歉，暂未开通微信支付功能，请使用其他支付！")
            }
        } else {
            showToast("没有获取到数据！")
        }
    }

    private fun setPayOrderInfo(orderInfo: String?) {
        // Empty replies are ignored. The order is launched only if Alipay is still the selected
        // method.
        if (orderInfo.isNullOrEmpty()) return
        if (payType == "alipay_app") {
            // 支付宝支付
            aliPay(orderInfo)
        }
    }

    /**
     * 支付宝支付
     */
    private fun aliPay(orderInfo: String?) {
        if (TextUtils.isEmpty(orderInfo)) {
            showToast("订单信息为空，请重试！")
            return
        }
        // payV2 blocks until the payment UI finishes, so it runs on a new thread. The true
        // argument asks the SDK to show its loading indicator.
        val runnable = Runnable {
            // Keeps the text after the first "?", so "x?a=1" becomes "a=1". With no "?", indexOf
            // gives -1 and the whole string is kept.
            val orderInfo1: String = orderInfo!!.substring(orderInfo.indexOf("?") + 1)
            // 构造PayTask 对象
            val alipay = PayTask(this)
            // 调用支付接口，获取支付结果
            val payInfo = alipay.payV2(orderInfo1, true)
            //调用支付接口返回后的后续操作流程
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = payInfo
            // Posts the result map to mHandler so it is handled on the main thread.
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(runnable)
        payThread.start()
    }
}
