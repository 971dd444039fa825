/*
 * Binds each Memo to a list row: an optional reminder time, a background color, and a detail list
 * whose entries of content type 1, 2 and 3 fill a text view, a four-column image grid and a voice
 * play button. One MediaPlayer is shared by every row. Tapping a row's play button either stops
 * whatever is playing or starts that row's file. lastItem remembers the row that last began
 * playing, so that row can be rebound to reset its icon. releasePlayer frees the shared player.
 */
package com.evnero.geomfrog.note.adapter

import android.content.Context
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
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.ImageAdapter2
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.note.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 列表展示数据
 */
class MemoListAdapter2 (context: Context, list: MutableList<Memo>) :
    BaseQuickAdapter<Memo, BaseViewHolder>(R.layout.item_list_memo2, list) {

    /**
     * Shared by all rows and null when nothing is loaded. A new instance replaces it each time
     * playback starts.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only once preparation finishes, so a row that was tapped but never prepared is not
     * recorded; -1 means no row yet.
     */
    private var lastItem: Int = -1 //上一个点击音频的item索引位置
    /**
     * Nullable copy of the constructor context, used for the grid layout manager and
     * ImageAdapter2.
     */
    private var mContext: Context? = context;

    /**
     * Views are recycled, so each section is shown only when a matching detail entry sets its
     * flag; the checks after the loop hide the sections that no entry filled.
     */
    override fun convert(holder: BaseViewHolder, item: Memo) {
            var hasContent = false
            var hasImages = false
            var hasVoice = false
            Log.i("---oid---", "=" + item.id)
            // Only a positive timestamp shows the reminder; 0 hides the row. The text uses the
            // pattern yyyy-MM-dd HH:mm in the device locale.
            if (item.remindTimestamp > 0) {
                holder.getView<LinearLayout>(R.id.remainLl).visibility = View.VISIBLE
                var remain: String =
                    TimeUtils.millis2String(item.remindTimestamp, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()))
                holder.setText(R.id.remaindTv, remain)
            } else {
                holder.getView<LinearLayout>(R.id.remainLl).visibility = View.GONE
            }
            // Appending an empty string turns a null bgColorStr into the text "null", which is not
            // empty, so it reaches parseColor, throws, and leaves addColor at 0.
            val colorStr = item.bgColorStr + ""
            Log.i("---qq---", "--cc---" + colorStr)
            var addColor = 0
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    addColor = Color.parseColor(colorStr)
                    Log.i("---qq---", "--cc3333---" + addColor)
                } catch (e: Exception) {
                }
                // parseColor("#FFFFFF") gives -1 (opaque white), and 0 means parsing failed or the
                // color is fully transparent; both cases fall back to color_3.
                if (addColor == -1 || addColor == 0) {
                    holder.setBackgroundResource(R.id.main_ll, R.color.color_3)
                } else {
                    holder.setBackgroundColor(R.id.main_ll, addColor)
                }
            } else {
                holder.setBackgroundResource(R.id.main_ll, R.color.color_3)
            }

            val detailList = item.detailList
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // If several entries share a content type, each later one overwrites the text or grid
            // adapter set by the earlier one.
            if (detailList != null && detailList.size > 0) {
                for (uitem in detailList) {
                    if (uitem != null) {
                        if (uitem.contentType == 1) {
                            val text = uitem.content
                            holder.setText(R.id.contentTv, text)
                            holder.getView<TextView>(R.id.contentTv).visibility = View.VISIBLE
                            hasContent = true
                            continue
                        }

                        if (uitem.contentType == 2) {
                            // imagePath holds comma-separated paths, for example "a.jpg,b.jpg"
                            // gives two grid cells.
                            val listData = uitem.imagePath?.split(",")
                            // A new four-column layout manager is attached on every bind, even
                            // when the grid is then hidden.
                            val gridLayoutManager : GridLayoutManager = GridLayoutManager(mContext, 4)
                            recyclerView.layoutManager = gridLayoutManager
                            if (listData != null && listData .size>0) {
                                recyclerView.visibility = View.VISIBLE
                                var list = mutableListOf<String>()
                                for (u in listData) {
                                    list.add(u)
                                }
                                // With no context, the adapter is null and the grid stays empty.
                                var adapter2 = mContext?.let { ImageAdapter2(it, list) }
                                recyclerView.adapter= adapter2
                                adapter2?.setOnItemClickListener { adapter, view, position ->
                                    if (list.size == 0) {
                                        return@setOnItemClickListener
                                    }
                                    // withStringArrayList needs an ArrayList, so the paths are
                                    // copied into one.
                                    var postData = ArrayList<String>()
                                    for (path in list) {
                                        postData.add(path)
                                    }
                                    // Opens the image viewer route with the tapped index and the
                                    // full path list of this memo.
                                    ARouter.getInstance()
                                        .build("/middleware/ShowImageActivity")
                                        .withInt("index", position)
                                        .withStringArrayList("imagePath", postData)
                                        .navigation()
                                }

                            } else {
                                recyclerView.visibility = View.GONE
                            }
                            hasImages = true
                            continue
                        }

                        if (uitem.contentType == 3) {
                            var voicePath = uitem.voicePath
                            // A recycled row may still show another row's stop icon, so every bind
                            // resets it to grey.
                            holder.setImageResource(R.id.playIv, R.mipmap.play_grey)

                            if (TextUtils.isEmpty(voicePath)) {
                                holder.getView<RelativeLayout>(R.id.playRl).visibility =
                                    View.GONE
                            } else {
                                holder.getView<RelativeLayout>(R.id.playRl).visibility =
                                    View.VISIBLE
                                // The stored length is text. If it parses as an integer it is
                                // formatted by getFriendlyTime; if toInt throws, the raw text is
                                // shown.
                                var voiceLenth = uitem.voiceLenth;
                                try {
                                    voiceLenth = uitem.voiceLenth?.toInt()
                                        ?.let { TimeMoreUtils.getFriendlyTime(it) }
                                } catch (e: Exception) {
                                }
                                holder.setText(R.id.playTv, voiceLenth)


                                holder.getView<RelativeLayout>(R.id.playRl)
                                    .setOnClickListener(View.OnClickListener {

                                        // Rebinding the previously playing row runs the reset
                                        // above and turns its icon back to grey.
                                        if (lastItem >= 0 && lastItem != holder.adapterPosition) {
                                            notifyItemChanged(lastItem) //刷新上一位置
                                        }

                                        // The position is read at click time, not at bind time.
                                        voicePath?.let { it1 ->
                                            playAudioFile(
                                                it1,
                                                holder.getView<ImageView>(R.id.playIv),
                                                holder.adapterPosition
                                            )
                                        }
                                    })
                            }

                            hasVoice = true
                            continue
                        }
                    }
                }


            }
                if (!hasContent) {
                    holder.getView<TextView>(R.id.contentTv).visibility = View.GONE
                }

                if (!hasImages) {
                    recyclerView.visibility = View.GONE
                }

                if (!hasVoice) {
                    holder.getView<RelativeLayout>(R.id.playRl)
                        .visibility = View.GONE
                }


    }

    /**
     * Toggles playback on the shared player. If any row is playing, the tap only stops it. For
     * example, with row A playing, a tap on row B stops A and leaves B idle, and a second tap on B
     * then starts B.
     */
    private fun playAudioFile(url:String, voiceIv:ImageView, position:Int) {

        if (mediaPlayer?.isPlaying == true) {
            //语音有播放
            voiceIv.setImageResource(R.mipmap.play_grey);

            try {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            } catch (e:Exception) {
                e.printStackTrace()
            }
        } else {
            //语音没有播放
            voiceIv.setImageResource(R.mipmap.play_stop_black);

            try {
                // stop can throw IllegalStateException if the player never started or is still
                // preparing; the exception is ignored so that release still runs.
                try { mediaPlayer?.stop() } catch (e: IllegalStateException) { }
                mediaPlayer?.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(url)
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer?.prepareAsync()
                // start happens only here, after asynchronous preparation; lastItem is updated at
                // the same moment.
                mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener{
                    override fun onPrepared(mp: MediaPlayer?) {
                        mediaPlayer?.start()
                        lastItem = position
                    }
                })
                // The player is not released on completion; it stays until the next tap or
                // releasePlayer.
                mediaPlayer?.setOnCompletionListener {
                    voiceIv.setImageResource(R.mipmap.play_grey)
                }
                mediaPlayer?.setOnErrorListener(object :MediaPlayer.OnErrorListener{
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        voiceIv.setImageResource(R.mipmap.play_grey)
                        return true;
                    }
                })
            } catch ( e:Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Stops and releases the shared player, playing or still preparing; the screen calls it when
     * it is destroyed.
     */
    fun releasePlayer() {
        // Same guard as in playAudioFile, so a player that is still preparing or already stopped
        // is still released.
        try { mediaPlayer?.stop() } catch (e: IllegalStateException) { }
        mediaPlayer?.release()
        mediaPlayer = null
    }

}
