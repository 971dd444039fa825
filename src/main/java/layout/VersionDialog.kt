package layout

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.Android10DownloadFactory
import com.evnero.geomfrog.databinding.DialogAppVersionBinding
import com.evnero.geomfrog.model.bean.VersionBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import rxhttp.RxHttp
import timber.log.Timber

/**
 * 版本更新popup: shows the new version's updateInfo. "以后再说" hands the click to the listener
 * (the callers store the version as ignored and close the popup); "立即更新" downloads the APK
 * from downloadUrl to Download/GeomFrog, showing the progress, and then opens the installer.
 */
class VersionDialog(context: Context, private val bean: VersionBean, listener: OnItemClickListener) :
    BasePopupWindow(context) {

    private val binding: DialogAppVersionBinding
    private var download: Disposable? = null

    init {
        contentView = createPopupById(R.layout.dialog_app_version)
        binding = DialogAppVersionBinding.bind(contentView)
        binding.extraTv.text = bean.updateInfo

        binding.cancelTv.setOnClickListener {
            listener.setOnItemClick(it)
        }
        binding.okTv.setOnClickListener {
            binding.bottomLy.visibility = View.GONE
            binding.progressRl.visibility = View.VISIBLE
            downloadApk()
        }
        setBackgroundColor(context.resources.getColor(R.color.main_pop_transparent))
    }

    private fun downloadApk() {
        val fileName = System.currentTimeMillis().toString() + "_Geomfrog.apk"
        download = RxHttp.get(bean.downloadUrl.toString())
            .asDownload(Android10DownloadFactory(context, fileName), AndroidSchedulers.mainThread()) { progress ->
                binding.progressBar.progress = progress.progress
                binding.progressTv.text = "${progress.progress}%"
            }
            .subscribe({ uri ->
                dismiss()
                AppUtils.installApp(uri)
            }, { throwable ->
                Timber.i("---apk download error---${throwable.message}")
                dismiss()
            })
    }

    /** Closing the popup stops a download still running. */
    override fun onDismiss() {
        download?.dispose()
        super.onDismiss()
    }
}
