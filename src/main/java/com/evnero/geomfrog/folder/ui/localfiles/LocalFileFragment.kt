/*
 * Shows one local file as a card. When the fragment has arguments, it reads a LocalFileBean from
 * them under "bean" and fills the title, date, cover image and the current user's name and avatar
 * from SpMyInfo. Tapping the cover or the open text starts ShowImageActivity with the file path
 * under "url". The collect text routes to CardPreviewEditActivity with that one path. Every view
 * lookup uses view!!, so the work is done in onActivityCreated, after the layout exists.
 */
package com.evnero.geomfrog.folder.ui.localfiles

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.ui.card.ShowImageActivity
import com.blankj.utilcode.util.TimeUtils

class LocalFileFragment : BaseFragment()  {
    /**
     * This stays null when no arguments were given; then both open actions send a null url and
     * collect does nothing.
     */
    private var localBean: LocalFileBean? = null
    override fun setLayoutResourceID(): Int {
        return R.layout.local_fragment_card
    }
    
    /**
     * The listeners are bound even without arguments, so they read localBean at tap time, not at
     * bind time.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(arguments!=null){
            // The cast is to a nullable type, so a missing "bean" key gives null rather than an
            // exception.
            localBean = arguments!!.getSerializable("bean") as LocalFileBean?
            setCardInfo()
        }
        // The cover image and openTv start the same screen with the same extra.
        view!!.findViewById<ImageView>(R.id.coverIv).setOnClickListener {
            val url:String? = localBean?.path
            val intent = Intent(mContext, ShowImageActivity::class.java)
            intent.putExtra("url",url)
            startActivity(intent)
        }
        view!!.findViewById<TextView>(R.id.openTv).setOnClickListener {
            val url:String? = localBean?.path
            val intent = Intent(mContext, ShowImageActivity::class.java)
            intent.putExtra("url",url)
            startActivity(intent)
        }
        view!!.findViewById<TextView>(R.id.collectTv).setOnClickListener {
            // The list holds at most one path, and navigation happens only when the bean has a
            // path.
            val imagePathList = ArrayList<String>()
            val path = localBean?.path
            if(path!=null){
                imagePathList.add(path)
            }
            if(imagePathList.size>0){
                //跳转编辑渲染界面
                ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                    .withStringArrayList("imagePath", imagePathList)
                    .withInt("folderId", 0)
                    .withInt("insideFolderId", 0)
                    .navigation(mContext)
            }
        }
    }

    private fun setCardInfo() {

        // Falls back to an empty title when the bean or its name is null.
        val title = localBean?.name ?: ""
        try{
            // A null time yields a null date, which leaves the TextView empty; a formatting
            // exception is caught and clears the date to "".
            val date = localBean?.time?.let { TimeUtils.millis2String(it) }
            view!!.findViewById<TextView>(R.id.dateTv).text = date
        }catch (e:Exception){
            view!!.findViewById<TextView>(R.id.dateTv).text = ""

        }
        val imageUrl = localBean?.path
        val nickName: String? = SpMyInfo.username
        val userHead: String? = SpMyInfo.photo
        val context = mContext

        view!!.findViewById<TextView>(R.id.titleTv).text = title
        view!!.findViewById<TextView>(R.id.userNameTv).text = nickName
        // The avatar is loaded only when both the stored photo and the context exist; otherwise
        // the layout's default image remains.
        if(userHead!=null && context!=null){
            GlideUtils.loadCircleImage(context, userHead, view!!.findViewById(R.id.userHeadIv))
        }

        // The cover loads only with a non-null path; mContext may be null when the fragment is
        // detached.
        if(context!=null && imageUrl!=null){
            GlideUtils.loadImage(context, imageUrl, view!!.findViewById(R.id.coverIv))
        }
    }
}
