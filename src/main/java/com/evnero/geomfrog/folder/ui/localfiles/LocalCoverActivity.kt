/*
 * Shows an explanatory cover screen for local files. Its back bar closes the screen, the title and
 * description are fixed Chinese strings set in code, and a blurred copy of a bundled image fills
 * the background through GlideUtils.
 */
package com.evnero.geomfrog.folder.ui.localfiles

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.folder.R

/**
 * ARouter opens this screen by this exact path string, so callers must use the same text.
 */
@Route(path = "/folder/LocalCoverActivity")
class LocalCoverActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_local_cover)
        initView()
    }

    private fun initView() {
        // The back area only finishes the activity and passes no result back.
        findViewById<ConstraintLayout>(R.id.clFolderCoverBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvFolderCoverCome).setOnClickListener {
        }
        findViewById<TextView>(R.id.tvFolderCoverTitle).setText("本地文件")
        findViewById<TextView>(R.id.tvFolderCoverDesc).setText("本地文件包括了你设备中的相册图片与其他APP接收的文件如微信文件、QQ文件。这些文件并不在你的云盘里，因而不占用你的云盘空间，但是你可以上传他们到云盘进行管理。如果你有需求在此查看其他本地APP的文件，请联系客服。")
        // Passes the mipmap resource id and the ivFolderCoverBg view, so the image comes from the
        // app package and not from the network.
        GlideUtils.loadBlurDeep(
            this,
            R.mipmap.ic_local_file_bg,
            findViewById(R.id.ivFolderCoverBg)
        )
    }
}
