/*
 * Binds memo rows into a list and plays one memo's voice clip at a time through a single shared
 * MediaPlayer. convert reads each Memo's reminder time, background color string and detail list,
 * then shows or hides the reminder row, text view, image grid and play row according to the
 * content types it finds. Tapping a play row calls playAudioFile, which either stops the current
 * clip or builds a new player. lastItem remembers the row whose clip last started, so that row can
 * be rebound and its icon reset. The owner must call releasePlayer, because the player outlives
 * any single row.
 */
package com.evnero.geomfrog.note.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.adapter.ImageAdapter2
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.bean.MemoContentBean
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.note.R
import com.evnero.geomfrog.note.ui.EditNoteActivity
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class MemoListAdapter3(context: Context, list: MutableList<Memo>) :
    BaseQuickAdapter<Memo, BaseViewHolder>(R.layout.item_list_memo2, list) {

    /**
     * Used for the image grid's layout manager, the nested image adapter and starting
     * EditNoteActivity.
     */
    private var mContext: Context?
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Starts at -1, meaning no clip has started yet; the prepared listener sets it to the adapter
     * position of the playing row.
     */
    private var lastItem = -1
    init {
        mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: Memo) {
        Log.i("---oid---", "="+item.id)
        // A zero or negative timestamp hides the reminder row; otherwise the time is shown as
        // year-month-day hour:minute in the device locale.
        if (item.remindTimestamp > 0){
            holder.getView<LinearLayout>(R.id.remainLl).visibility = View.VISIBLE
            var time : String  = TimeUtils.millis2String(item.remindTimestamp, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()))
            holder.setText(R.id.remaindTv,time)
        }else{
            holder.getView<LinearLayout>(R.id.remainLl).visibility = View.GONE
        }

        val memoily: String = item.bgColorStr.toString()
        Log.i("---qq---","--cc---"+ memoily)
        var bgColor = 0
        if (!TextUtils.isEmpty(memoily)){
            // If the color string cannot be parsed, the exception is swallowed and bgColor stays
            // 0, so the default background is used.
            try{
                bgColor = Color.parseColor(memoily)
                Log.i("---qq---","--cc3333---"+ bgColor)
            }catch (e : Exception){

            }
        }

        // Color.parseColor("#FFFFFF") returns -1, because opaque white as an Int is -1, so white
        // falls back to color_3 in the same way as 0 does.
        if (bgColor != -1 && bgColor != 0){
            holder.setBackgroundColor(R.id.main_ll,bgColor)
        }else{
            holder.setBackgroundResource(R.id.main_ll,R.color.color_3)
        }


        var memoContentBeanList: List<MemoContentBean>? = item.detailList



        // A null or empty detail list hides all three content views.
        if (null != memoContentBeanList && memoContentBeanList.size > 0){
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // Rows are recycled, so the flags record which content types appeared; after the loop,
            // any view whose type is missing is hidden, even if a previous memo left it visible.
            var hasImage = false
            var hasVoice = false
            var hasText  = false
            // If several beans share a type, the later bean overwrites the text, or replaces the
            // image adapter, or rebinds the play row.
            for (i in 0 until memoContentBeanList!!.size) {
                val bean: MemoContentBean? = memoContentBeanList!!.get(i)
                if (null != bean){
                    when(bean.contentType){
                        1 -> {
                            hasText = true
                            var content: String? = bean.content
                            holder.setText(R.id.contentTv, content)
                            holder.getView<TextView>(R.id.contentTv).visibility = View.VISIBLE

                        }
                        2 -> {
                            hasImage = true
                            var image: String? = bean.imagePath
                            // Splitting "a.jpg,b.jpg" gives two paths, which are shown as two
                            // cells in a four-column grid.
                            val imageList = image?.split(",")
                            recyclerView.layoutManager = GridLayoutManager(mContext, 4)
                            if(null  != imageList && imageList!!.size > 0){
                                recyclerView.visibility = View.VISIBLE
                                var data : MutableList<String> = arrayListOf()
                                for (str in imageList!!){
                                    data.add(str)
                                }

                                val imageAdapter = mContext?.let { ImageAdapter2(it,data) }
                                recyclerView.adapter= imageAdapter
                                // A tap on any image opens EditNoteActivity with type 1 and the
                                // whole memo as the "note" extra.
                                imageAdapter?.setOnItemClickListener { adapter, view, pos ->
                                    var intent: Intent = Intent(mContext, EditNoteActivity::class.java)
                                    intent.putExtra("type", 1)
                                    intent.putExtra("note",item)
                                    mContext?.startActivity(intent)
                                }
                            }else{
                                recyclerView.visibility = View.GONE
                            }
                        }
                        3 -> {
                            hasVoice = true
                            var file: String? = bean.voicePath
                            // The icon is reset to the idle grey state because a recycled row may
                            // still show the stop icon.
                            holder.setImageResource(R.id.playIv,R.mipmap.play_grey)
                            if (TextUtils.isEmpty(file)){
                                holder.getView<RelativeLayout>(R.id.playRl).visibility = View.GONE
                            }else{
                                holder.getView<RelativeLayout>(R.id.playRl).visibility = View.VISIBLE
                                var length : String? = bean.voiceLenth
                                // If voiceLenth is not a whole number, the exception is ignored
                                // and the raw string stays in length.
                                try{
                                    length = bean.voiceLenth?.toInt()?.let { TimeMoreUtils.getFriendlyTime(it) }
                                }catch (e : Exception){
                                }

                                holder.setText(R.id.playTv, length)
                                holder.getView<RelativeLayout>(R.id.playRl).setOnClickListener(View.OnClickListener {

                                    // Rebinding the previously started row puts its icon back to
                                    // grey; the tapped row is skipped because playAudioFile sets
                                    // its own icon.
                                    if (lastItem >= 0 && lastItem != holder.adapterPosition){
                                        notifyItemChanged(lastItem)
                                    }
                                    file?.let { playAudioFile(it,holder.getView<ImageView>(R.id.playIv),holder.adapterPosition) }
                                })
                            }
                        }
                    }

                }
            }
            if (!hasText){
                holder.getView<TextView>(R.id.contentTv).visibility = View.GONE
            }
            if (!hasImage){
                recyclerView.visibility = View.GONE
            }
            if (!hasVoice){
                holder.getView<RelativeLayout>(R.id.playRl).visibility = View.GONE
            }
        }else{
            holder.getView<TextView>(R.id.contentTv).visibility = View.GONE
            holder.getView<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.playRl).visibility = View.GONE
        }

    }

    /**
     * Toggles playback. A call while a clip is playing stops and frees the player. Any other call
     * discards any existing player and starts loading url.
     */
    private fun playAudioFile(url : String,voiceIv: ImageView,position : Int) {

        // While a clip plays, a tap on any row, including a different one, only stops playback;
        // the next tap starts the new clip.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying()){
            voiceIv.setImageResource(R.mipmap.play_grey)
            try{
                mediaPlayer?.stop()      //停止音频的播放
                mediaPlayer?.release()   //释放掉相关的资源
                mediaPlayer = null
            }catch (e : java.lang.Exception){
                e.printStackTrace()
            }
        }else{
            voiceIv.setImageResource(R.mipmap.play_stop_black)
            try {
                // A player that is still loading is not playing, so it reaches this branch; a stop
                // that its state rejects is ignored, so release still runs.
                try { mediaPlayer?.stop() } catch (e: IllegalStateException) { }      //停止音频的播放
                mediaPlayer?.release()   //释放掉相关的资源
                mediaPlayer = null
                //初始化播放器
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(url)
                //设置音乐流的方式
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                //开始加载音频
                mediaPlayer?.prepareAsync()
                //添加音频加载完毕的监听
                mediaPlayer?.setOnPreparedListener { //开始播放
                    // Playback starts only once asynchronous preparation finishes, and only then
                    // is the row recorded as lastItem.
                    mediaPlayer?.start()
                    lastItem = position

                }
                // Only the icon is reset here; the finished player stays allocated until the next
                // tap or releasePlayer.
                mediaPlayer?.setOnCompletionListener {
                    voiceIv.setImageResource(R.mipmap.play_grey)
                }
                mediaPlayer?.setOnErrorListener { mp, what, extra ->
                    voiceIv.setImageResource(R.mipmap.play_grey)
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and releases the shared player, playing or still loading; the screen calls it when it
     * is destroyed.
     */
    fun releasePlayer() {
        // A stop that the player's current state rejects is ignored, so the player is still
        // released and cleared.
        try { mediaPlayer?.stop() } catch (e: IllegalStateException) { }      //停止音频的播放
        mediaPlayer?.release()   //释放掉相关的资源
        mediaPlayer = null
    }
}
