/*
 * Shows a swipeable run of cards whose ids arrive in the "cards" extra, starting at page "index".
 * Each page change records the position and asks the presenter for that card. The presenter
 * answers through setCardInfo, which stores curCardBean and fills the title and description.
 * curCardBean then feeds the more-info buttons and openSource. openSource opens memos in the note
 * editor and images in ShowImageActivity, and has the presenter download any other source. The
 * downloaded file comes back through openFileReader and opens in the QbSdk reader, with this
 * activity as the callback.
 */
package com.evnero.geomfrog.folder.ui.card

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.cust.ViewPager2Container
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.ShowSingleCardAdapter
import com.evnero.geomfrog.folder.contract.IShareCardContract
import com.evnero.geomfrog.folder.presenter.ShareCardPresenter
import com.evnero.geomfrog.folder.ui.card.more.CardMoreInfoActivity
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.umeng.socialize.UMShareAPI

/**
 * 分享文件卡片页
 */
class ShareCardActivity : BaseActivity(), IShareCardContract.View, View.OnClickListener, ValueCallback<String> {
    private var isSlide=false
    private var presenter : ShareCardPresenter?=null
    //参数传递的
    private var data = arrayListOf<Int>()     //cardId 列表
    private var index=0             // 显示哪一个
    private var adapter : ShowSingleCardAdapter?=null   //viewpager
    private var curCardBean : CardBean?=null
    /**
     * Updated by onPageSelected and sent to the more-info page as "position".
     */
    private var position=0  //当前位置
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card2)

        index=intent.getIntExtra("index",0)
        val d= intent.getIntegerArrayListExtra("cards")
        // A null or empty list closes the page before initView and initData run, so nothing tries
        // to read data.
        if(d==null || d.size==0){
            showToast("没有发现文件！")
            finish()
        }else{
            data= d
            initView()
            initData()
        }
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.llCardBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCardMore).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCardMoreOne).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCardMoreTwo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCardMoreThree).setOnClickListener(this)

        //viewpager2
        adapter = ShowSingleCardAdapter()
        findViewById<ViewPager2>(R.id.viewpager).adapter = adapter
        // Keeps up to four pages on each side of the current one built, so nearby cards are ready
        // while swiping.
        findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 4
        findViewById<ViewPager2>(R.id.viewpager).setPageTransformer { _, _ ->

        }
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(p0: Int) {
                super.onPageSelected(p0)
                // The page index selects the card id in data, so page p0 shows the card with id
                // data[p0].
                position=p0
                presenter?.getCard(data[p0])
            }
        })

        //slide
        findViewById<ViewPager2Container>(R.id.vpcCard).setSlideLisenter(object :ViewPager2Container.SlideLisenter{
            override fun slideUp() {

            }

        })

        // The pages are backed by the card ids themselves, copied into a list of Any.
        adapter?.setNewInstance(data.toMutableList<Any>())
        // If this selection fires onPageSelected before initData, the presenter is still null and
        // no fetch happens. initData therefore loads data[index] itself.
        findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(index,true)

    }
    private fun initData() {
        presenter =ShareCardPresenter()
        presenter?.attachView(this)
        presenter?.start()
        adapter?.setOnItemClickListener { _, _, _ ->
            openSource()
        }
        presenter?.getCard(data[index])
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.llCardBack -> {
                finish()
            }
            R.id.llCardBottomBack -> {
                finish()
            }
            R.id.llCardMore -> {
                // The top "more" button and the first tab button both open the more-info page on
                // tab 0.
                goCardMoreActivity(0)
            }
            R.id.llCardMoreOne -> {
                goCardMoreActivity(0)
            }
            R.id.llCardMoreTwo -> {
                goCardMoreActivity(1)
            }
            R.id.llCardMoreThree -> {
                goCardMoreActivity(2)
            }
        }
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * "position" carries the current page of the viewpager.
     * "index" carries the parameter, which is 0, 1 or 2 from the buttons. cardId and icon are null
     * until a card has loaded.
     */
    private fun goCardMoreActivity(index: Int) {
        var intent=Intent(this,CardMoreInfoActivity::class.java)
        intent.putExtra("cardId",curCardBean?.cardId)
        intent.putExtra("folderId", 0)
        intent.putExtra("position", position)
        intent.putExtra("index",index)
        intent.putExtra("size",data.size)
        intent.putExtra("icon",curCardBean?.icon)
        intent.putExtra("isTeamFolder", false)
        intent.putExtra("identity",3)
        startActivity(intent)
    }
    /**
     * Called by the presenter after getCard. The stored bean is what goCardMoreActivity and
     * openSource read later.
     */
    override fun setCardInfo(cardBean: CardBean) {
        this.curCardBean=cardBean
        val title=cardBean.name
        // A missing name clears the title, so the previous card's title does not stay on screen
        // when paging.
        if(title.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvCardInfoTitle).text = "" //卡片名称
        }else{
            findViewById<TextView>(R.id.tvCardInfoTitle).text = title //卡片名称
        }
        //卡片信息 (有描述就显示，没有就不显示)
        val des=cardBean.description
        if (des.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvCardInfoDesc).text = "" //描述
            findViewById<TextView>(R.id.tvCardInfoDesc).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvCardInfoDesc).text = des //描述
            findViewById<TextView>(R.id.tvCardInfoDesc).visibility = View.VISIBLE
        }
    }

    private fun openSource() {
        //查看卡片源文件
        val source=curCardBean?.source?:""
        // The literal is on the left, so a null documenttype simply compares as false.
        if("memo"==curCardBean?.documenttype){  //备忘录
            // For memos the source holds the memo id. A non-numeric source makes toLong throw, the
            // exception is caught, and no screen opens.
            try{
                ARouter.getInstance().build("/note/EditNoteActivity")
                    .withInt("type",1)
                    .withLong("memoId", source.toLong())
                    .navigation()
            }catch (e : Exception){

            }
        }else if(source.endsWith(".jpg",true)
            || source.endsWith(".jpeg",true)
            || source.endsWith(".png",true)
            || source.endsWith(".gif",true)
            || source.endsWith(".webp",true)){
            //加载一个页面显示图片
            var intent = Intent(mContext, ShowImageActivity::class.java)
            // For images the source string itself is passed on as the url.
            intent.putExtra("url", source)
            intent.putExtra("cardId", curCardBean?.cardId)
            startActivity(intent)
        }else{
            // The presenter fetches the file and later calls openFileReader with the local path.
            showToast("正在获取源文件，请稍等...")
            presenter?.downloadImage2(source)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to UMShareAPI before any resultCode check, so the share library sees it
        // every time.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if(resultCode== RESULT_OK){
            when(requestCode){
                // Only request 1005 with RESULT_OK is handled. It reloads the card whose id comes
                // back in the "cardBean" extra.
                1005 -> {
                    //更新卡片
                    val card=data?.getSerializableExtra("cardBean") as CardBean
                    presenter?.getCard(card.cardId)
                }
            }
        }
    }

    override fun openFileReader(pathName: String?) {
        // A null or empty path, for example after a failed download, shows a toast and opens
        // nothing.
        if(pathName.isNullOrEmpty()){
            showToast("找不到源文件！")
        }else{
            // This activity is the ValueCallback, so the reader's result arrives in
            // onReceiveValue.
            QbSdk.openFileReader(mContext, pathName, null, this);
        }
    }

    override fun onReceiveValue(p0: String?) {
        //腾讯app启动回调
        Log.i("---rv----","---p0---="+p0)
    }
}
