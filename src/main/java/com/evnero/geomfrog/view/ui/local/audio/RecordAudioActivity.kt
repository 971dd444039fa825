/*
 * Records one audio clip, lets the user play it back, and hands it to the app's upload manager for
 * a chosen folder. The main button moves recordState through idle, recording, stopped or paused,
 * and playing. startRecording, stopRecording, startPlay and stopPlay each make one of these steps
 * and update the icon and spinner to match. While recording, a Timer on a background thread posts
 * a message each second to handler, which shows the elapsed time on the main thread and stops at
 * the hour limit. The target folder comes from the launching intent or from SelectLibActivity
 * through GlobalData.selectFolder, and uploading closes the screen.
 */
package com.evnero.geomfrog.view.ui.local.audio

import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityRecordAudioBinding
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

class RecordAudioActivity : BaseActivity<ActivityRecordAudioBinding>() {
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var mediaRecorder: MediaRecorder? = null//录音任务执行类
    private var mediaPlayer: MediaPlayer? = null//音频播放控制类
    /**
     * Elapsed whole seconds of the current recording; startTimer resets it to 0 and each handler
     * message adds one.
     */
    private var second = 0
    private var recordState = 0 //0：没录音， 1：录音中， 2：录音结束或播放暂停， 3:录音播放中
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Path of the latest recording, set by startRecording before the output file is opened;
     * playback, delete and upload all read it, so it stays empty until the first recording
     * attempt.
     */
    var recordPath = ""

    /**
     * Target folder from the intent or the picker; only a value above 0 lets uploadWaitFiles
     * upload without asking.
     */
    private var selectFolderId : Int = 0
    private var selectFolderName : String = ""
    private var isTeam :Boolean = false
    var attentionPopup: AttentionPopup? = null

    override fun initView(savedInstanceState: Bundle?) {
        selectFolderId = intent.getIntExtra("folderId",0)
        selectFolderName = intent.getStringExtra("folderName")?:""
        isTeam = intent.getBooleanExtra("isTeamFolder",false)
        binding.llRecordBack.setOnClickListener {
            back()
        }
        //开始-停止录音-播放音频-停止播放
        binding.llRecordStart.setOnClickListener {
            Timber.i("----------record="+recordState)
            when(recordState){
                0 ->{
                    startRecording()
                }
                1->{
                    stopRecording()
                }
                2->{
                    startPlay()
                }
                3 ->{
                    stopPlay()
                }
            }
        }

        //删除音频
        binding.llRecordDelete.setOnClickListener {
            showAttentionPopup(2,"确定要删除录音吗？")
        }
        binding.clRecordFolder.setOnClickListener {
            val intent = Intent(this, SelectLibActivity::class.java)
            intent.putExtra("title", "上传")
            activityResultLauncher.launch(intent)
        }
        binding.llRecordUpload.setOnClickListener {
            uploadWaitFiles() //上传本地文件
        }

        // Registered inside initView, before the activity is started, as the result API requires;
        // the click listeners above only use it later, when clicked.
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if(GlobalData.selectFolder!=null){
                    selectFolderId = GlobalData.selectFolder?.folderId?:0
                    isTeam = GlobalData.selectFolder?.teamFolder?:false
                    if(selectFolderId>0){
                        selectFolderName = GlobalData.selectFolder?.name.toString()
                        upload()
                    }else if(selectFolderId==-1){
                        isTeam = false
                        selectFolderName = "未整理文件"
                        upload()
                    }
                }
                // Cleared in every case so a later result cannot pick up a stale selection.
                GlobalData.selectFolder = null
            }

        //自定义字体
        var typeface = Typeface.createFromAsset(assets,"fonts/dincondtime.ttf")
        binding.tvRecordAudioTime.typeface = typeface


    }

    /**
     * A folder passed in by the intent skips the picker; otherwise the picker's result callback
     * performs the upload.
     */
    private fun uploadWaitFiles() {
        if(selectFolderId>0){
            upload()
        }else{
            val intent = Intent(this, SelectLibActivity::class.java)
            intent.putExtra("title", "上传")
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * Queues just this one recording and closes the screen; the file itself is not deleted here.
     */
    private fun upload() {
        val paths = ArrayList<String>()
        paths.add(recordPath)
        MyApp.uploadManager.prepareFileUpload(selectFolderId,selectFolderName,isTeam,paths)
        finish()
    }

    private fun startRecording(){
        try {
            // A fresh recorder for each attempt; its setters must run in this order (source,
            // format, encoder, output file) before prepare and start.
            mediaRecorder = MediaRecorder()
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
            recordPath = Constants.DOWNLOAD_PATH + "/录音文件_" + System.currentTimeMillis() + ".mp3"
            mediaRecorder?.setOutputFile(recordPath)
            mediaRecorder?.prepare()
            mediaRecorder?.start()
            recordState = 1
            //计时器开始
            startTimer()
            binding.ivRecordStart.setImageResource(R.mipmap.ic_audio_stop)
            binding.llRecordDelete.visibility = View.GONE
            binding.clRecordBottom.visibility = View.GONE
            loading()
        } catch (e: Exception) {
            Timber.i("--------error="+e.message)
            mediaRecorder?.release()
            mediaRecorder = null
            recordState = 0
            //清除
            stopTimer()//停止计时
            binding.tvRecordAudioTime.text = ""
            binding.ivRecordStart.setImageResource(R.mipmap.ic_audio_microphone)
            binding.llRecordDelete.visibility = View.GONE
            binding.clRecordBottom.visibility = View.GONE
            binding.ivLoad.clearAnimation()
            binding.ivLoad.setImageResource(R.mipmap.ic_load_circle_two)
            binding.tvRecordAudioTime.text = ""
        }
    }

    fun stopRecording() {
        mediaRecorder?.let {
            // stop() throws a RuntimeException when no valid audio was captured, for example when
            // it is called right after start.
            try {
                it.stop()//停止录制，调完这个方法后MediaRecorder对象失效
            } catch (e: RuntimeException) {
                // Nothing was captured, so there is no recording to keep: the screen starts over.
                Timber.i("--------error="+e.message)
                it.release()
                mediaRecorder = null
                stopTimer()
                deleteFile()
                return
            }
            it.release()//释放底层录制资源
        }
        // Runs even when no recorder exists, so the screen still moves to state 2 with play and
        // delete shown.
        mediaRecorder = null
        stopTimer()//停止计时
        recordState = 2
        binding.ivRecordStart.setImageResource(R.mipmap.ic_audio_play)
        binding.llRecordDelete.visibility = View.VISIBLE
        binding.clRecordBottom.visibility = View.VISIBLE
        binding.ivLoad.clearAnimation()
        binding.ivLoad.setImageResource(R.mipmap.ic_load_circle_one)
    }


    /**
     * Cancels any earlier timer before scheduling a new one, so only one tick source runs. The
     * first tick fires at once, so the display shows 00:01 as soon as recording starts.
     */
    private fun startTimer() {
        second = 0
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timerTask = null
        timerTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 0
                // TimerTask runs on the Timer's own thread, so the view update is handed to
                // handler instead of touching binding here.
                handler.sendMessage(message)
            }
        }
        timer = Timer()
        timer?.schedule(timerTask!!, 0, 1000)
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * Built with no Looper argument, so it is bound to the thread that creates the activity, which
     * is the thread allowed to change the views.
     */
    private val handler = object : Handler() {
        //创建Handler对象，与TimerTask一起定时更新录音时间
        override fun handleMessage(msg: Message) {
            second += 1
            // Example: second = 125 gives min 2 and sec 5, shown as " 02:05" with a leading space.
            var min = second / 60
            var sec = second % 60
            var result = String.format(" %02d:%02d", min, sec)
            Timber.i("----result="+result)
            binding.tvRecordAudioTime.text = result
            // True only once more than 3600 ticks have passed, which is the tick that shows 60:01
            // before recording is stopped.
            if(second>60*60){
                showToast("达到录音最大时长，结束录制！")
                stopRecording()
            }
        }
    }


    override fun onBackPressed() {
        back()
    }

    private fun back(){
        // An idle screen closes at once. While recording, the popup offers to end the recording;
        // after recording, it offers to discard it. Both choices delete the file.
        when(recordState){
            0->{
                finish()
            }
            1->{
                showAttentionPopup(0,"确定要结束录制吗？")
            }
            else->{
                showAttentionPopup(1,"确定要放弃录制吗？")
            }
        }
    }

    private fun startPlay() {
        // A paused player resumes from where it stopped; a player that reached completion starts
        // again from the beginning on start().
        if(mediaPlayer!=null){
            mediaPlayer?.start()
            recordState = 3
        }else{
            mediaPlayer = null
            // Created only on the first play after a recording; deleteFile releases it, so the
            // next recording gets a new player for its new path.
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(recordPath)
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            recordState = 3
            // On completion the player is kept, not released, and the state goes back to 2 so the
            // next click plays the clip again.
            mediaPlayer?.setOnCompletionListener {
                binding.ivRecordStart.setImageResource(R.mipmap.ic_audio_play)
                binding.ivLoad.clearAnimation()
                binding.ivLoad.setImageResource(R.mipmap.ic_load_circle_one)
                recordState = 2
            }
        }
        // Applies to both branches: pause icon and spinning loader while playing.
        binding.ivRecordStart.setImageResource(R.mipmap.ic_audio_pause)
        loading()
    }

    private fun stopPlay() {
        // Pauses only if audio is actually playing; the icons are reset either way.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            recordState = 2
        }
        binding.ivRecordStart.setImageResource(R.mipmap.ic_audio_play)
        binding.ivLoad.clearAnimation()
        binding.ivLoad.setImageResource(R.mipmap.ic_load_circle_one)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        // Drops tick messages the timer has already queued, so none reaches handleMessage after
        // the views are gone.
        handler.removeCallbacksAndMessages(null)
        mediaRecorder?.release()
        mediaRecorder = null
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

    }


    private fun showAttentionPopup(type:Int,hint: String) {
        // Keeps one popup at a time: a visible one is dismissed before the new one is built.
        if (attentionPopup?.isShowing == true) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(
            this@RecordAudioActivity,
            hint,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        // Only the right-hand button acts, and type picks the action: 0 stops the
                        // recording, deletes it and closes the screen; 1 deletes the kept file and
                        // closes; 2 deletes and resets the screen without closing. Any click
                        // dismisses the popup.
                        R.id.tvPopupRight -> {
                            when(type){
                                0->{ //停止录制
                                    stopRecording()
                                    FileUtils.delete(recordPath)
                                    finish()
                                }
                                1->{
                                    FileUtils.delete(recordPath)
                                    finish()
                                }
                                2->{ //正常的删除
                                    deleteFile()
                                }
                            }

                        }
                    }
                    if (attentionPopup != null) {
                        attentionPopup?.dismiss()
                    }
                }
            })
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    //删除音频
    fun deleteFile(){
        // Returns to the idle state. Releasing the player here means the next play builds a new
        // one for the next recordPath.
        recordState = 0
        mediaPlayer?.release()
        mediaPlayer = null
        FileUtils.delete(recordPath)
        //清除
        binding.tvRecordAudioTime.text = ""
        binding.ivRecordStart.setImageResource(R.mipmap.ic_audio_microphone)
        binding.llRecordDelete.visibility = View.GONE
        binding.ivLoad.setImageResource(R.mipmap.ic_load_circle_two)
        binding.clRecordBottom.visibility = View.GONE
        binding.llRecordDelete.visibility = View.GONE
        binding.ivLoad.clearAnimation()
        binding.ivLoad.setImageResource(R.mipmap.ic_load_circle_two)
    }

    private fun loading() {
        binding.ivLoad.setImageResource(R.mipmap.ic_load_circle_three)
        val mRotate =
            RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        mRotate.interpolator = LinearInterpolator()
        //LinearInterpolator为匀速效果
        mRotate.duration = 2500
        //设置过渡时间
        mRotate.repeatCount = -1
        //循环次数
        binding.ivLoad.startAnimation(mRotate)
        //执行动画
    }
}
