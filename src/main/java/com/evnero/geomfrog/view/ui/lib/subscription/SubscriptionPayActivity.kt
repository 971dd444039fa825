/*
 * Shows one subscription theme's details, lets the user redeem a coupon code, and pays for the
 * subscription through Alipay. initView reads themeId and wires the buttons; createObserver
 * attaches the observers and then requests the subscription info, which fills realPrice and
 * floorPrice for the later coupon check. Paying asks PayViewModel for an order string. When it
 * arrives, aliPay runs the Alipay SDK on a worker thread and posts the result map to mHandler on
 * the main thread. A "9000" status re-requests the info and posts a RefreshSubscriptionEvent.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.alipay.sdk.app.PayTask
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.alipay.PayResult
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivitySubscriptionPayBinding
import com.evnero.geomfrog.model.bean.DiscountBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.event.RefreshSubscriptionEvent
import com.evnero.geomfrog.view.widget.dialog.SubscriptionCouponInputDialog
import com.evnero.geomfrog.viewmodel.request.PayViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFolderViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SubscriptionPayActivity : BaseActivity<ActivitySubscriptionPayBinding>() {
    private val mViewModel: SubscriptionFolderViewModel by viewModels()
    private var inputPopup: SubscriptionCouponInputDialog? = null
    private var themeId: String? = null
    /**
     * Held in yuan, e.g. a price of 1990 fen becomes 19.9; stays 0.0 until the info response
     * arrives, so a coupon redeemed earlier is subtracted from zero.
     */
    private var realPrice: Double = 0.0//订阅费用
    /**
     * Kept in fen; while it is 0, setDiscountBean neither applies nor rejects a coupon and shows
     * nothing.
     */
    private var floorPrice: Int = 0 //该系列最低优惠价格（分）
    private var subscribedStatus: Int = -1 // 1已付费

    /**
     * Tags the message sent from the payment thread so handleMessage can recognise the Alipay
     * result.
     */
    private val SDK_PAY_FLAG = 1
    private var payType = "alipay_app"
    private val payViewModel: PayViewModel by viewModels()
    /**
     * Sent with every order request; empty until setDiscountBean accepts a coupon, and a later
     * rejected coupon does not clear it.
     */
    private var discountCode = "" // 优惠券code
    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, themeId stays null and the later toString() calls pass the text
        // "null" to the view models.
        themeId = intent.getStringExtra("themeId")
        binding.clFolderCoverBack.clickNoRepeat {
            finish()
        }
        // Only the Alipay checkbox enables paying; the order string comes back through payLiveData
        // to setPayOrderInfo.
        binding.llFolderCoverPay.clickNoRepeat {
            if (binding.cbxVipIntroAlipay.isChecked) {
                payType = "alipay_app"
                payViewModel.getOrderInfo(themeId.toString(), "subscription", payType, discountCode)
            } else {
                showToast("请勾选支付方式！")
            }
        }
        binding.llCoupon.clickNoRepeat {
            showCouponInputPopup()
        }
    }

    override fun createObserver() {
        mViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        mViewModel.discountLiveData.observe(this) {
            setDiscountBean(it)
        }
        mViewModel.subscriptionLiveData.observe(this) {
            setSubscriptionInfoBean(it)
        }
        payViewModel.payLiveData.observe(this, { result ->
            setPayOrderInfo(result)
        })
        // Issued after the observers are attached, so the response is handled by
        // setSubscriptionInfoBean.
        mViewModel.requestSubscriptionInfo(themeId.toString())
    }

    /*dialog展示输入优惠卷码窗口*/
    @SuppressLint("SetTextI18n")
    private fun showCouponInputPopup() {
        // Any earlier dialog is dismissed first so inputPopup refers to just the current one,
        // which the click listener reads when the button is pressed.
        inputPopup?.dismiss()
        inputPopup = null
        inputPopup = SubscriptionCouponInputDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    // Only the right-hand button is handled; clicks on any other view id are
                    // ignored.
                    R.id.tvPopupRight -> {
                        val text: String? = inputPopup?.getInputContent()
                        if (TextUtils.isEmpty(text)) {
                            showToast("优惠券码不能为空！")
                        } else {
                            if ((text?.length ?: 0) <= 0) {
                                showToast("请输入正确的优惠券码！")
                            } else {
                                showToast("正在兑换...")
                                // The server's answer arrives through discountLiveData in
                                // setDiscountBean.
                                mViewModel.discountCode("get", text.toString())
                            }
                        }
                    }
                }
            }
        })
    }

    @SuppressLint("UseCompatLoadingForColorStateLists", "SetTextI18n")
    private fun setDiscountBean(discountBean: DiscountBean) {
        // The dialog closes whether the coupon is then accepted or rejected.
        inputPopup?.dismiss()
        val validateTime = discountBean.validate_time
        val discount = discountBean.discount //优惠金额
        // A coupon whose validate_time is earlier than now is rejected before any price is
        // computed.
        if (System.currentTimeMillis() > validateTime) {
            showToast("该优惠卷已过期！")
        } else {   //设置兑换码
            // Converts the fen discount to yuan, e.g. realPrice 19.9 with discount 500 gives money
            // 5 and newPrice 14.9.
            val money = discount / 100
            val newPrice = realPrice - money
            //判断该规则系列的最低优惠用价格
            if (floorPrice > 0) {
                // floorPrice / 100 is integer division, so a floor of 1000 fen gives 10: newPrice
                // 14.9 is accepted, 9.9 is rejected, and exactly 10 is rejected too.
                if (newPrice > floorPrice / 100) {
                    binding.tvPrice.text = newPrice.toString() + "元 （已优惠" + money + "元）"
                    binding.tvPrice.setTextColor(resources.getColor(R.color.bar))
                    // The only place the coupon code is stored for the next order request.
                    discountCode = discountBean.code.toString()
                } else {
                    showToast("该优惠券不适用于此订阅板，请联系销售！")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSubscriptionInfoBean(subscriptionInfoBean: SubscriptionInfoBean?) {
        if (subscriptionInfoBean != null) {
            val theme_name = subscriptionInfoBean.theme_name
            val theme_desc = subscriptionInfoBean.theme_desc
            val create_time = subscriptionInfoBean.created_at
            val statistics = subscriptionInfoBean.statistics
            val total_size = statistics?.size ?: 0L
            val total_num = statistics?.fileCount ?: 0L
            val theme_covers = subscriptionInfoBean.theme_cover ?: ArrayList()
            var price = subscriptionInfoBean.price.toDouble()
            // Overwritten on every info refresh, including the one after a successful payment.
            floorPrice = subscriptionInfoBean.floor_price
            realPrice = price / 100
            var cover_one : String? = null
            var cover_two : String? = null
            var cover_three : String? = null
            subscribedStatus = subscriptionInfoBean.subscribed_status
            if (!TextUtils.isEmpty(theme_name)) {
                binding.tvTitle.text = theme_name
            }
            val total: String = ConvertUtils.byte2FitMemorySize(total_size)
            // Formats the byte total into a readable size, then adds four non-breaking spaces and
            // the file count.
            binding.tvDesc.text = total + "\u00a0\u00a0\u00a0\u00a0" + total_num + "个文件"
            // Rewrites any discounted price shown earlier, while discountCode keeps its value.
            binding.tvPrice.text = realPrice.toString() + "元"
            val timeMill = System.currentTimeMillis()
            if (subscribedStatus == 1) {//已订阅
                val endStr = subscriptionInfoBean.subscribed_period?.end
                try {
                    if (!TextUtils.isEmpty(endStr)) {
                        val endMill = TimeUtils.string2Millis(endStr, "yyyy-MM-dd")
                    }
                } catch (e: Exception) {
                }
            }
            if (theme_covers.isEmpty()) {
                //无封面
                cover_one = null
                cover_two = null
                cover_three = null
            } else {
                // Only the first three cover URLs are used; any further entries are ignored.
                when (theme_covers.size) {
                    0 -> {
                    }

                    1 -> {
                        cover_one = theme_covers[0]
                        cover_two = null
                        cover_three = null
                    }

                    2 -> {
                        cover_one = theme_covers[0]
                        cover_two = theme_covers[1]
                        cover_three = null
                    }

                    else -> {
                        cover_one = theme_covers[0]
                        cover_two = theme_covers[1]
                        cover_three = theme_covers[2]
                    }
                }
            }

            //加载封面
            //第一张
            if (TextUtils.isEmpty(cover_one)) {
                // An empty or null URL falls back to the bundled default image; the second and
                // third slots follow the same rule.
                GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverOne)
            } else {
                // Non-empty URLs are loaded with a referer header attached to the image request.
                val glideUrl = GlideUrl(
                    cover_one, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.sample-host.example")
                        .build()
                )
                GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverOne)
            }
            //第二张
            if (TextUtils.isEmpty(cover_two)) {
                GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverTwo)
            } else {
                val glideUrl = GlideUrl(
                    cover_two, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.sample-host.example")
                        .build()
                )
                GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverTwo)
            }
            //第三张
            if (TextUtils.isEmpty(cover_three)) {
                GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverThree)
            } else {
                val glideUrl = GlideUrl(
                    cover_three, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.sample-host.example")
                        .build()
                )
                GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverThree)
            }
        }
    }


    //支付
    private fun setPayOrderInfo(result: String?) {
        // A null or empty order string is dropped without a message.
        if (result.isNullOrEmpty()) return
        if (payType.equals("alipay_app")) aliPay(result)
    }

    /**
     * 支付宝支付
     */
    private fun aliPay(orderInfo: String?) {
        if (TextUtils.isEmpty(orderInfo)) {
            showToast("订单信息为空，请重试！")
            return
        }
        val payRunnable = Runnable {
            // Keeps only the text after the first "?"; if there is none, indexOf returns -1 and
            // substring(0) keeps the whole string.
            val str = orderInfo!!.substring(orderInfo.indexOf("?") + 1)
            val alipay = PayTask(this@SubscriptionPayActivity)
            // payV2 blocks until the Alipay flow ends, which is why it runs on the separate thread
            // started below; true lets the SDK show its loading indicator.
            val result: Map<String, String> = alipay.payV2(str, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            // Hands the result to mHandler so the toast, view model call and EventBus post run on
            // the main thread.
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the main
     * thread's Looper.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The cast matches the Map<String, String> that payV2 returned in aliPay.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.result // 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    Log.i("-----run------", resultStatus + "------" + resultInfo)
                    // On this status the info is re-requested and the event posted even if parsing
                    // the response JSON below throws, because the exception is caught first.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            showToast("支付成功！")
                            // out_trade_no is only read for logging; nothing else uses it.
                            val jsonRoot = JSONObject(resultInfo);
                            val jsAli: JSONObject =
                                jsonRoot.optJSONObject("alipay_trade_app_pay_response")
                            val out_trade_no = jsAli.optString("out_trade_no")
                            Log.i("----out_trade_no-----", "$out_trade_no-----")
                        } catch (e: Exception) {
                            Log.i("-----run--error----", e.message.toString())
                        }
                        //重新获取订阅信息
                        mViewModel.requestSubscriptionInfo(themeId.toString())
                        //刷新主页订阅板
                        EventBus.getDefault().post(RefreshSubscriptionEvent(true))
                    } else {
                        // Any other status is only logged, with no message to the user.
                        Log.i("-----resultInfo----", resultInfo.toString())
                    }
                }


            }
        }
    }
}
