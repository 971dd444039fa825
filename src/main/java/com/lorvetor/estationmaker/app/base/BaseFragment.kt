/*
 * Base fragment that inflates a view binding chosen by its generic type, keeps an active flag in
 * step with the lifecycle, and manages a single loading popup that each show call replaces or
 * updates. It also shows toasts, requests the camera permission and starts other activities. The
 * binding is usable only between onCreateView and onDestroyView. Subclasses override
 * getCameraPermission to continue once requestCameraPermission reports that every requested
 * permission was granted.
 */
package com.lorvetor.estationmaker.app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.evnero.geomfrog.view.ui.app.intro.IntroduceActivity
import com.evnero.geomfrog.view.ui.user.vip.VipIntroduceActivity
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import com.evnero.geomfrog.view.widget.popup.LoadingPopup
import com.evnero.geomfrog.zing.activity.CaptureActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import es.dmoral.toasty.Toasty
import java.math.BigDecimal
import me.hgj.jetpackmvvm.ext.inflateWithGeneric

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /** 缓存界面View */
    private var _binding: VB? = null

    /** binding */
    val binding get() = _binding!!
    /**
     * Set in onAttach by casting the context, so a host that is not an AppCompatActivity throws
     * ClassCastException, and reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * Becomes true in onCreateView and each onResume, and false in onStop, so it stays false from
     * onStop until the next onResume.
     */
    var isActive: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isActive = true
        // Attach is false because the fragment manager adds the returned root to the container
        // itself.
        _binding = inflateWithGeneric(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }

    /** 加载框 */
    private var loadingPopup: LoadingPopup? = null

    /** 显示加载框 */
    fun showLoadingView(progress: Int) {
        // Calls of 30 and then 60 update the same popup while it is showing, and 100 or more
        // closes it; a popup that was dismissed is rebuilt instead.
        if (progress >= 100) {
            loadingPopup?.dismiss()
            loadingPopup = null
        } else {
            if (loadingPopup != null && loadingPopup!!.isShowing) {
                loadingPopup?.setLoadingProgress(progress)
            } else {
                loadingPopup?.dismiss()
                loadingPopup = null
                // With no host activity the popup stays null, so every following call on it does
                // nothing.
                loadingPopup = activity?.let {
                    LoadingPopup(
                        it,
                        "正在加载 $progress%"
                    )
                }
                loadingPopup?.setPopupGravity(Gravity.CENTER)
                loadingPopup?.showPopupWindow()
            }
        }
    }

    /** 显示加载框 */
    fun showLoading(title: String) {
        // An empty title works as a dismiss call.
        if (TextUtils.isEmpty(title)) {
            loadingPopup?.dismiss()
            loadingPopup = null
        } else {
            // A fresh popup is always built, so an old title is never kept.
            loadingPopup?.dismiss()
            loadingPopup = null
            loadingPopup = activity?.let {
                LoadingPopup(
                    it,
                    title
                )
            }
            loadingPopup?.setPopupGravity(Gravity.CENTER)
            loadingPopup?.showPopupWindow()
        }
    }

    /** 销毁加载框 */
    fun dismissLoading() {
        loadingPopup?.dismiss()
        loadingPopup = null
    }

    /** 吐司 */
    open fun showToast(content: String?) {
        // Nothing is shown when the content is null or the fragment has no activity.
        content?.let { activity?.let { Toasty.normal(it, content).show() } }
    }

    fun requestCameraPermission() {
        XXPermissions.with(this)
            .permission(arrayOf(Permission.CAMERA))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        getCameraPermission()
                    } else {
                        showToast("您没有授予拍照权限，几何蛙无法使用相机功能！")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // After a permanent denial, only the permission settings page can grant it, so
                    // the user is sent there.
                    if (doNotAskAgain) {
                        showToast("被永久拒绝授权，请手动授予相关权限")
                        XXPermissions.startPermissionActivity(activity as Activity?, permissions)
                    } else {
                        showToast("您没有授予拍照权限，几何蛙无法使用相关功能！")
                    }
                }
            })
    }

    /**
     * Empty hook that runs only when every requested camera permission was granted.
     */
    open fun getCameraPermission() {

    }

    fun goVipIntroduceActivity() {
        startActivity(Intent(activity, VipIntroduceActivity::class.java))
    }

    fun goCaptureActivity() {
        startActivity(Intent(activity, CaptureActivity::class.java))
    }

    fun goWebCommonWebViewActivity(title:String,url:String) {
        Intent(activity, CommonWebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
            startActivity(this)
        }
    }


    fun goWebCommonWebViewActivity2(title:String,url:String) {
        Intent(activity, CommonWebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
            startActivity(this)
        }
    }

    fun goIntroduceActivity(){
        startActivity(Intent(activity, IntroduceActivity::class.java))
        // The host is finished so that going back does not return to it.
        activity?.finish()
    }

    /**
     * 提供精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        // A negative scale throws IllegalArgumentException before any division.
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        // Building from the string keeps the short decimal form, so 0.1 stays exactly 0.1 rather
        // than its binary expansion. div(2.0, 3.0, 2) gives 0.67 through half-up rounding. A zero
        // divisor makes divide throw ArithmeticException, and NaN or infinite input makes this
        // constructor throw NumberFormatException.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the destroyed view, and reading binding after this throws
        // NullPointerException.
        _binding = null
    }
}
