/*
 * Shows a bottom-anchored dialog for editing a mark label, with a horizontal strip of up to three
 * picked images and a row for one recorded voice clip played through a VideoView. imageData feeds
 * the image adapter. While fewer than three images are picked, it starts with a type-0 add slot.
 * realImageSize counts the picked type-1 images and decides both the gallery's selection limit and
 * whether the add slot stays. The constructor builds and shows the dialog at once, so callers then
 * use setVoiceInfo to switch between the voice start button and the clip row.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.MarkLabelImageBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.adapter.MarkLabelImageAdapter
import com.dueeeke.videoplayer.ijk.IjkPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlin.properties.Delegates

/**
 * The given listener only receives clicks on the voice start view, passed on through onClick.
 */
class MarkLabelEditDialog(context: Context,listener: OnItemClickListener) :Dialog(context,R.style.MyDialog), View.OnClickListener {

    private var rvMarkLabelImage:RecyclerView by Delegates.notNull()//文字标签的图片RecyclerView
    private var llMarkLabelVoiceStart:LinearLayout by Delegates.notNull()//文字标签的语音开启
    private var voice_content_cl : ConstraintLayout by Delegates.notNull()
    private var voice_content_iv : ImageView by Delegates.notNull()
    private var voice_content_tv : TextView by Delegates.notNull()
    private var voice_content_del : LinearLayout by Delegates.notNull()


    private var tvMarkLabelDelete:TextView by Delegates.notNull()//文字标签删除
    private var tvMarkLabelSave:TextView by Delegates.notNull()//文字标签保存
    private var mContentView:View by Delegates.notNull()
    private var mListener: OnItemClickListener? = null
    private var mContext:Context by Delegates.notNull()

    private var mVideoView: VideoView<IjkPlayer> by Delegates.notNull()

    private var imageAdapter: MarkLabelImageAdapter?=null
    private val imageData = mutableListOf<MarkLabelImageBean>()

    /**
     * Set by setVoiceInfo to record whether a non-empty path was last given.
     */
    private var hasVoice:Boolean = false
    private var voicePath:String?=null
    private var voiceLength:String?=null
    /**
     * Counts type-1 entries in imageData, kept in step by the picker result and the delete
     * handler.
     */
    private var realImageSize = 0

    init {
        mContext=context
        mListener=listener
        init()
    }
    private fun init(){
        mContentView= LayoutInflater.from(mContext).inflate(R.layout.dialog_mark_label_edit,null)
        rvMarkLabelImage=mContentView.findViewById(R.id.rvMarkLabelImage)
        llMarkLabelVoiceStart=mContentView.findViewById(R.id.llMarkLabelVoiceStart)
        tvMarkLabelDelete=mContentView.findViewById(R.id.tvMarkLabelDelete)
        tvMarkLabelSave=mContentView.findViewById(R.id.tvMarkLabelSave)
        voice_content_cl = mContentView.findViewById(R.id.mark_voice_content_cl)
        voice_content_iv = mContentView.findViewById(R.id.mark_voice_content_iv)
        voice_content_tv = mContentView.findViewById(R.id.mark_voice_content_tv)
        voice_content_del = mContentView.findViewById(R.id.mark_voice_content_delete)
        mVideoView = mContentView.findViewById(R.id.player)


        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rvMarkLabelImage.layoutManager = manager

        // imageData is still empty here, so the add slot is always inserted at index 0 on
        // construction.
        if(imageData.size < 3){
            val bean = MarkLabelImageBean(0)
            imageData.add(0,bean)
        }
        imageAdapter = MarkLabelImageAdapter()
        rvMarkLabelImage.adapter = imageAdapter
        // Later changes to imageData are followed by notifyDataSetChanged rather than a new
        // setNewInstance call.
        imageAdapter?.setNewInstance(imageData)


        imageAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = imageData.get(position)
            // The add slot (type 0) and type 2 open the picker; any other entry opens the
            // full-size viewer.
            if(bean.type == 0 || bean.type == 2){//打开相册
                openGallery()
            }else{//查看大图
                val imagePath = ArrayList<String>()
                for(item in imageData){
                    if(item.type == 1){
                        imagePath.add(item.path.toString())
                    }
                }
                // imagePath holds only type-1 paths, so the position is shifted when the add slot
                // sits in front; with the slot plus two images, tapping position 2 opens index 1.
                var pn = if(imageData[0].type == 0) position - 1 else position
                ARouter.getInstance().build("/folder/ShowMoreCardActivity")
                    .withInt("index", pn)
                    .withStringArrayList("imagePath", imagePath)
                    .navigation()
            }
        }
        imageAdapter?.addChildClickViewIds(R.id.llMarkLabelImageDelete)
        // After removing the tapped entry, the add slot is put back at the front unless it is
        // already there. For example, deleting one of three images (no slot) leaves two images
        // headed by type 1, so a slot is inserted and realImageSize becomes 2.
        imageAdapter?.setOnItemChildClickListener { adapter, view, position ->
            realImageSize--
            imageData.removeAt(position)

            if(imageData.size > 0){
                val bean = imageData.get(0)
                Log.i("---type---",imageData.size.toString() +"----" + bean.type)
                if(bean.type != 0){
                    val bean = MarkLabelImageBean(0)
                    imageData.add(0,bean)
                }
            }else{
                val bean = MarkLabelImageBean(0)
                imageData.add(0,bean)
            }
            imageAdapter?.notifyDataSetChanged()
        }

        llMarkLabelVoiceStart.setOnClickListener(this)
        // Tapping the clip row toggles pause and resume; in any other state it releases the player
        // and starts again from voicePath, if one is set.
        voice_content_cl.setOnClickListener(View.OnClickListener {

            Log.i("---state---",mVideoView.currentPlayState.toString())
            if (mVideoView.currentPlayState == VideoView.STATE_PLAYING) {
                Log.i("---state---","---h1--")
                mVideoView.pause()
                return@OnClickListener
            }
            if (mVideoView.currentPlayState == VideoView.STATE_PAUSED) {
                Log.i("---state---","---h2--")
                mVideoView.start()
                return@OnClickListener
            }
            Log.i("---state---","---h3--")
            if (!TextUtils.isEmpty(voicePath)){
                mVideoView.release()
                mVideoView.setUrl(voicePath)
                mVideoView.start()
            }
        })

        // An empty path hides the clip row and shows the start button; voicePath and voiceLength
        // keep their old values.
        voice_content_del.setOnClickListener(View.OnClickListener {
            setVoiceInfo("","")
        })
        setDialog()
    }

    /**
     * Releasing after dismissal stops any voice playback still running when the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        if (mVideoView != null) mVideoView.release()
    }

    /**
     * The view was inflated with no parent, so it has layout params only after setContentView.
     * Reading them must therefore come after that call, and the width is then set to the full
     * screen width.
     */
    private fun setDialog(){
        val dialogWindow=window
        this.setContentView(mContentView)
        val lp=mContentView.layoutParams
        lp.width=mContext.resources.displayMetrics.widthPixels
        dialogWindow?.setGravity(Gravity.BOTTOM)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        this.show()
    }


    /**
     * Only llMarkLabelVoiceStart registers this dialog as its click listener.
     */
    override fun onClick(v: View) {
        mListener?.setOnItemClick(v)
    }

    private fun openGallery(){
        for(item in imageData){
            item.type
        }

        // 进入相册
        PictureSelector.create(mContext as AppCompatActivity?)
            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .isCamera(false) // 是否显示拍照按钮 true or false
            .theme(R.style.picture_WeChat_style) // 主题样式
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .maxSelectNum(3-realImageSize) // 最大图片选择数量
            .imageSpanCount(3) // 每行显示个数
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Entries with a null or empty realPath are skipped; each valid one is appended
                // after the existing entries and counted.
                override fun onResult(media: MutableList<LocalMedia>?) {
                    if (media == null || media.isEmpty()) return
                    for(item in media){
                        if(item.realPath == null || item.realPath.length == 0) continue
                        val bean = MarkLabelImageBean(1,item.realPath)
                        imageData.add(bean)
                        realImageSize++
                    }

                    // 已选满3张图片时去掉添加按钮
                    if(realImageSize >= 3){
                        imageData.removeAt(0)
                    }
                    imageAdapter?.notifyDataSetChanged()
                }

                override fun onCancel() {
                    // 取消
                }
            })
    }

    /**
     * A non-empty path stores the path and length and shows the clip row labelled with the length
     * plus " s", so "12" shows "12 s". An empty path shows the start button again.
     */
    fun setVoiceInfo(path: String,length:String){
        if(path.length == 0){
            hasVoice = false
            llMarkLabelVoiceStart.visibility = View.VISIBLE
            voice_content_cl.visibility = View.GONE
        }else{
            hasVoice = true
            voicePath = path
            voiceLength = length
            llMarkLabelVoiceStart.visibility = View.GONE
            voice_content_cl.visibility = View.VISIBLE
            voice_content_tv.text = voiceLength + " s"
        }
    }
}
