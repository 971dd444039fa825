/*
 * Shows a bottom dialog for recording a voice note. Tapping the image switches between
 * startRecording and stopRecoding, which drive VoiceRecordingHelper, a looping animation and a
 * five-minute auto-stop timer. The flags isRecording and isHasVoice are the shared state: start
 * sets the first and clears the second, stop flips both, and discard clears both. The dialog shows
 * itself from its constructor. Callers read the result through getVoiceUrl and getVoiceTime once
 * the listener gets setOnClick(0).
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.utils.VoiceRecordingHelper
import com.evnero.geomfrog.common.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

//记录页面的录音dialog
class NoteVoiceDialog(context: Context, listener: OnItemClickListener2) : Dialog(context, R.style.MyDialog), View.OnClickListener {


    private var mContentView: View by Delegates.notNull()
    private var voice_iv: ImageView by Delegates.notNull()
    private var voice_tv: TextView by Delegates.notNull()

    private var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener2? = null

    private var animationDrawable : AnimationDrawable? =null
    private var isHasVoice : Boolean = false  //是否录音成功
    private var isRecording : Boolean = false  //是否正在录制
    /**
     * Wall-clock milliseconds taken at the start of recording; stopRecoding subtracts it to get
     * recordTime.
     */
    private var startTime : Long = 0
    private var recordTime : Long = 0
    private var helper :VoiceRecordingHelper? = null
    /**
     * Pending auto-stop timer. It is disposed on every start, stop and discard, so an older timer
     * cannot end a newer recording.
     */
    private var timerDisposable : Disposable? = null

    init {
        this.mContext = context
        this.mListener = listener
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_note_voice, null)
        voice_iv = mContentView.findViewById(R.id.voice_iv)
        voice_tv = mContentView.findViewById(R.id.voice_tv)

        voice_iv.setOnClickListener {
            // The same image serves as both the start and the stop button; isRecording picks the
            // action.
            if(isRecording) stopRecoding() else startRecording()
        }

        //音频录音实例
        helper?.let {
            helper = null
        }
        // The success callback ignores its data argument. It notifies setOnClick(0) only when the
        // helper already reports a non-empty voice path, and errors are dropped.
        helper = VoiceRecordingHelper(context, object : OnResultLisenter<String> {
            override fun success(data: String?) {
                try {
                    if (!TextUtils.isEmpty(getVoiceUrl())) {
                        mListener?.setOnClick(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })

        setDialog()
    }

    /**
     * 设置dialog
     */
    private fun setDialog() {
        setContentView(mContentView)
        // Inflating with a null parent leaves layoutParams unset until setContentView attaches the
        // view, so the screen-wide width can only be set after that call.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    override fun onClick(v: View?) {
        v?.let {
            mListener?.setOnItemClick(v)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isRecording) {
            // Dismissed while recording: the recording is dropped, not handed to the listener.
            mListener = null
            discardRecording()
        }
    }

     fun startRecording(){
         try {
             isRecording = true
             isHasVoice = false
             recordTime = 0
             voice_tv.text = "点击完成录音"
             startTime = System.currentTimeMillis()
             //开始录音
             helper?.startSoundRecording()
             // The cast below needs recording_anim to be an animation drawable. Any exception in
             // this block is only printed, even after the helper has started.
             voice_iv.setImageResource(R.drawable.recording_anim)
             animationDrawable?.let {
                 animationDrawable = null //清除
             }
             //通过ImageView对象拿到显示的AnimationDrawable
             animationDrawable = voice_iv.drawable as AnimationDrawable
             //将动画设置成循环播放
             animationDrawable?.setOneShot(false)
            //啟動動畫
             animationDrawable?.start()
             //五分钟后自动停止
             timerDisposable?.dispose()
             // Observable.timer emits on RxJava's computation scheduler, so the stop is posted to
             // the view's thread. isRecording is checked again there in case the user already
             // stopped.
             timerDisposable = Observable.timer(5,TimeUnit.MINUTES).subscribe({
                 voice_iv.post { if(isRecording) stopRecoding() }
             })
         } catch (e: Exception) {
             e.printStackTrace()
         }
     }

    /**
     * Resets the UI and stops the helper like stopRecoding, but leaves isHasVoice false, so
     * getVoiceTime returns an empty string.
     */
    private fun discardRecording(){
        try {
            isRecording = false
            isHasVoice = false
            animationDrawable?.let {
                animationDrawable?.stop()
            }
            voice_iv.setImageResource(R.mipmap.voice_begin)
            voice_tv.text = "点击开始录音"
            helper?.stopSoundRecording()
            timerDisposable?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopRecoding(){
        helper?.stopSoundRecording()
        timerDisposable?.dispose()
        isRecording = false
        isHasVoice = true
        //AnimationDrawable动画操作
        animationDrawable?.let {
            if (animationDrawable != null) animationDrawable?.stop()
        }
        voice_iv.setImageResource(R.mipmap.voice_begin)
        voice_tv.text = "点击开始录音"
        // Elapsed time is truncated to whole seconds. For example, a start at 1000 ms and a stop
        // at 91500 ms gives 90500 / 1000 = 90.
        recordTime = (System.currentTimeMillis() - startTime) / 1000
    }

    fun getVoiceTime() : String{
        // Returns an empty string unless a recording ended through stopRecoding; both a new start
        // and a discard clear isHasVoice.
        return if(isHasVoice) recordTime.toString() else  ""
    }

    fun getVoiceUrl() : String?{
        // Returns null when there is no helper; otherwise it is the same path the success callback
        // checks before notifying.
        return  helper?.getVoicePath()
    }
}
