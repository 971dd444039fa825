/*
 * Shows a preview of a subscription folder: it reads the theme id, id, name and cover URLs from
 * the launching intent, fills up to three cover images plus a blurred background, and lists
 * label-filtered cards in a staggered grid. createObserver connects LiveData from the folder, pay
 * and filter view models, then asks for the subscription info and starts the label filter, whose
 * labels come from the GlobalData content map keyed by id. For payment, an order string from the
 * pay view model goes to aliPay, which calls the Alipay SDK on a worker thread. The result is
 * posted back to mHandler on the main thread, which on success posts a refresh event and closes
 * the screen.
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
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alipay.sdk.app.PayTask
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.alipay.PayResult
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityPreviewSubscriptionBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.event.RefreshSubscriptionEvent
import com.evnero.geomfrog.view.adapter.PreviewSubscriptionCardAdapter
import com.evnero.geomfrog.view.widget.popup.ShowSelectPayPopup
import com.evnero.geomfrog.viewmodel.request.PayViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFilterViewModel
import com.evnero.geomfrog.viewmodel.state.SubscriptionFolderViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PreviewSubscriptionActivity : BaseActivity<ActivityPreviewSubscriptionBinding>() {

    private var themeId: String? = null
    private var id: String? = null
    private var name: String? = null

    private var adapter: PreviewSubscriptionCardAdapter? = null
    private val mViewModel:SubscriptionFolderViewModel by viewModels()
    private var subscribed_status:Int = -1
    /**
     * Message tag that lets mHandler recognise the payment result sent from the worker thread.
     */
    private val SDK_PAY_FLAG = 1
    private var payPopup: ShowSelectPayPopup? = null //支付类型
    private var payType = "alipay_app" //支付方式
    private val payViewModel: PayViewModel by viewModels()

    private var covers = arrayListOf<String>() //封面
    private val filterViewModel: SubscriptionFilterViewModel by viewModels()


    override fun initView(savedInstanceState: Bundle?) {
        themeId = intent.getStringExtra("themeId")
        id = intent.getStringExtra("id")
        name = intent.getStringExtra("name")
        // A missing extra becomes an empty list, so covers is never null and every cover slot
        // falls back to the default image.
        covers = intent.getStringArrayListExtra("cover") ?: arrayListOf()

        // Three columns, stacked vertically.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvList.layoutManager = layoutManager
        adapter = PreviewSubscriptionCardAdapter()
        binding.rvList.adapter = adapter

        initData()
    }

    private fun initData() {
        //设置标题
        if(TextUtils.isEmpty(name)){
            binding.tvFolderCoverTitle.text = "订阅文件板"
        }else{
            binding.tvFolderCoverTitle.text = name
        }
        //返回
        binding.clFolderCoverBack.clickNoRepeat {
            finish()
        }
        //立即支付
        binding.llFolderCoverPay.clickNoRepeat {
            // The pay button does not pay here; it opens SubscriptionPayActivity and passes only
            // the themeId.
            val intent = Intent(this, SubscriptionPayActivity::class.java)
            intent.putExtra("themeId", themeId)
            startActivity(intent)
        }
        //加载封面图
        var one:String? = null
        var two:String? = null
        var three:String? = null
        // Maps covers onto the three slots by count: 1 fills one, 2 fills one and two, and 3 or
        // more fill all three. For example, 5 covers use only the first three.
        if(covers != null && covers.size != 0){
            when(covers.size){
                1 -> {
                    one = covers[0]
                }

                2 -> {
                    one = covers[0]
                    two = covers[1]
                }
                else -> {
                    one = covers[0]
                    two = covers[1]
                    three = covers[2]
                }
            }
        }
        // A null or empty slot shows the default image. The blurred background is set only when a
        // first cover exists.
        if(TextUtils.isEmpty(one)){
            //默认图
            GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverOne)
        }else{
            // Each cover request carries a referer header through LazyHeaders.
            val glideUrl = GlideUrl(one, LazyHeaders.Builder()
                .addHeader("referer", "https://www.sample-site.example")
                .build())
            GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverOne)
            //设置模糊背景
            GlideApp.with(this).load(glideUrl).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(binding.ivFolderCoverBg);
        }
        if(TextUtils.isEmpty(two)){
            //默认图
            GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverTwo)
        }else{
            val glideUrl = GlideUrl(two, LazyHeaders.Builder()
                .addHeader("referer", "https://www.sample-site.example")
                .build())
            GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverTwo)
        }
        if(TextUtils.isEmpty(three)){
            //默认图
            GlideApp.with(this).load(R.mipmap.ic_default_image).into(binding.ivFolderCoverThree)
        }else{
            val glideUrl = GlideUrl(three, LazyHeaders.Builder()
                .addHeader("referer", "https://www.sample-site.example")
                .build())
            GlideApp.with(this).load(glideUrl).into(binding.ivFolderCoverThree)
        }
    }

    override fun createObserver() {
        mViewModel.subscriptionLiveData.observe(this){
            setSubscriptionInfoBean(it)
        }
        payViewModel.payLiveData.observe(this){
            setPayOrderInfo(it)
        }
        // themeId.toString() sends the text "null" when the extra was absent.
        mViewModel.requestSubscriptionInfo(themeId.toString())
        //给我们的 ViewModel 添加  筛选、排序订阅文件卡片集合 监听
        filterViewModel.filterCardsLiveData.observeForever { data ->  setCardData(data)}
        //调用筛选
        filter()
    }

    private fun filter() {
        // With no content for this id, no filter request is made and the grid stays empty.
        val content: SubscriptionContentBean? = GlobalData.subscriptionContentMap.get(id)
        if(content != null){
            var labels:List<String>? = content.labels
            if(labels == null) labels = arrayListOf()
            //按照标签筛选
            var labelStr = ""
            // Joins labels with a leading comma and then drops it: ["a","b"] gives ",a,b", then
            // "a,b", and the JSON becomes {"labels":"a,b"}. An empty list leaves "".
            if(labels.size != 0){
                val sb = StringBuffer()
                for (label in labels) {
                    sb.append(","+label)
                }
                labelStr = sb.toString()
                labelStr = labelStr.substring(1)
            }
            val json = JSONObject()
            json.put("labels", labelStr)
            val jsonStr = json.toString()

            // Sends "labels" as the filter key together with the JSON string; results arrive
            // through filterCardsLiveData into setCardData.
            filterViewModel.getSubscriptionFilterCard(themeId, 0, "labels", jsonStr)
        }
    }

    /**
     * 设置订阅详情--卡片集合
     */
    private fun setCardData(list:List<CardBean>?){
        // A null or empty result leaves the current list and the hint as they are.
        if(list != null && list.size != 0){
            adapter?.setList(list)
            binding.tvPreviewHint.visibility = View.VISIBLE
        }

    }

    /**
     * 设置订阅最新数据
     */
    @SuppressLint("SetTextI18n")
    private fun setSubscriptionInfoBean(bean: SubscriptionInfoBean?) {
        if(bean != null){
            subscribed_status = bean.subscribed_status
            val pay: Double = (bean.price / 100).toDouble()
            binding.tvFolderCoverPay.text = "支付$pay /年 订阅资料"

            //更新时间
            try{
                val time = bean.updated_at
                // Only a positive timestamp is shown. A leading zero on the month is removed, so
                // "03月05日 09:30" becomes "3月05日 09:30". Any exception is swallowed and the old
                // text stays.
                if(time > 0){
                    var timeStr = TimeUtils.millis2String(time,"MM月dd日 HH:mm")
                    if(timeStr.startsWith("0")){
                        timeStr = timeStr.substring(1)
                    }
                    binding.tvFolderCoverTime.text = timeStr
                }
            }catch (e:Exception){

            }
            //文件数量
            binding.tvFileCount.text = "文件数 ${bean.statistics?.fileCount}"
        }
    }

    private fun showSelectPayPopup(){
        // Dismisses any open popup before building a new one, so at most one is shown.
        if(payPopup != null) payPopup!!.dismiss()
        payPopup = null
        payPopup = ShowSelectPayPopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // Only the Alipay row requests an order; any click dismisses the popup afterwards.
                if(v.id == R.id.llPopupAliPay){
                    payType = "alipay_app"
                    payViewModel.getOrderInfo(themeId.toString(), "subscription", payType, "")
                }
                payPopup?.dismiss()
            }
        })
        payPopup!!.setPopupGravity(Gravity.BOTTOM)
        payPopup?.showPopupWindow()
    }

    private fun setPayOrderInfo(result: String?) {
        if(result == null || result.isEmpty()) return
        // The order string is handled only when the chosen pay type is alipay_app; other types are
        // ignored.
        if(payType == "alipay_app"){
            aliPay(result)
        }
    }

    // 支付
    private fun aliPay(orderInfo: String?) {
        // An empty order string stops here with a toast, so the non-null assertion below always
        // holds.
        if(TextUtils.isEmpty(orderInfo)){
            showToast("订单信息为空，请重试！")
            return
        }
        val payRunnable = Runnable {
            // Keeps the text after the first '?': "x?a=1&b=2" gives "a=1&b=2". With no '?',
            // indexOf returns -1, +1 gives 0, and the whole string is used.
            val params = orderInfo!!.substring(orderInfo.indexOf("?") + 1)
            //构造PayTask 对象
            val aliPay = PayTask(this)
            //调用支付接口，获取支付结果
            val result = aliPay.payV2(params,true)
            // payV2 blocks until the user finishes, so its result is sent back as a message for
            // main-thread handling instead of touching views here.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        //在新线程中调用
        val payThread = Thread(payRunnable)
        // The SDK call runs off the main thread so the UI is not blocked while payV2 waits.
        payThread.start()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread because this field is set when the activity is constructed.
     */
    private val mHandler: Handler = object : Handler() {
        @SuppressWarnings("unused")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map returned by payV2 in the runnable above.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo  = payResult.result
                    val resultStatus = payResult.resultStatus
                    Log.i("-----run------","$resultStatus------$resultInfo")
                    // Status "9000" is treated as success; every other status takes the else
                    // branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            showToast("支付成功！")

                            // resultInfo is parsed only to log out_trade_no, and a parse failure
                            // is caught and logged.
                            val result = JSONObject(resultInfo)
                            val response = result.optJSONObject("alipay_trade_app_pay_response")
                            //下单时传入的商户订单号
                            val out_trade_no = response.optString("out_trade_no")
                            Log.i("----out_trade_no-----","$out_trade_no-----")
                        }catch (e:Exception){
                            Log.i("-----run--error----","${e.message}")
                        }
                        //通知刷新订阅
                        EventBus.getDefault().post(RefreshSubscriptionEvent(true))
                        // The refresh event and finish happen even if the parse above failed, so
                        // listeners reload the subscription and the preview closes.
                        finish()
                    } else {
                        // On a non-success status the result is only logged and the screen stays
                        // open.
                        Log.i("-----resultInfo----",resultInfo.toString())
                    }
                }
            }
        }
    }
}
