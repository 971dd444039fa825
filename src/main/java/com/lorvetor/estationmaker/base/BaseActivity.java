/*
 * Base for the app's screens, covering the loading popup, toasts, navigation, keyboard, clipboard,
 * shared files and the camera permission. onCreate inflates the binding and sets it as content
 * before calling initView and then createObserver. The active flag is set on create and resume and
 * cleared on stop. One loading popup and one upload toast popup are kept at a time, each closed
 * before a new one opens. requestCameraPermission ends in the getCameraPermission hook when the
 * permission is fully granted.
 */
package com.lorvetor.estationmaker.base;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.UriUtils;
import com.evnero.geomfrog.view.ui.app.intro.IntroduceActivity;
import com.evnero.geomfrog.view.ui.lib.transmission.TransmissionActivity;
import com.evnero.geomfrog.view.ui.main.MainActivity;
import com.evnero.geomfrog.view.ui.user.login.LoginActivity;
import com.evnero.geomfrog.view.ui.user.register.RegisterActivity;
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity;
import com.evnero.geomfrog.view.widget.popup.LoadingPopup;
import com.evnero.geomfrog.view.widget.popup.ToastPopup;
import com.evnero.geomfrog.zing.activity.CaptureActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

import es.dmoral.toasty.Toasty;
import me.hgj.jetpackmvvm.ext.BindingExtKt;

/**
 * Base of the app's activities: inflates the ViewBinding named by the subclass's type argument,
 * then runs initView and createObserver. Written in Java because subclasses use both
 * isActive and isActive(), binding and getBinding().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Inflated in onCreate before initView, so subclasses can use it from initView on.
     */
    private VB binding;
    private boolean active = false;
    /**
     * Filled only by getTaskNum and read through getActivityNum.
     */
    private int taskNum = 0;
    private LoadingPopup loadingPopup;
    /** the popup of showUploadToast; subclasses close it */
    protected ToastPopup toastPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        // The root is inflated without a parent and without being attached, since setContentView
        // attaches it next.
        binding = BindingExtKt.inflateWithGeneric(this, getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // initView runs before createObserver, so observers can rely on views set up there.
        initView(savedInstanceState);
        createObserver();
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Empty by default; subclasses override it to register their observers after initView.
     */
    public void createObserver() {
    }

    @NonNull
    public VB getBinding() {
        return binding;
    }

    /** true from creation or resume until onStop */
    public boolean isActive() {
        return active;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, since onStop cleared it; onPause leaves it unchanged.
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    public void showToast(@Nullable String content) {
        // A null message shows nothing.
        if (content != null) Toasty.normal(this, content).show();
    }

    /** an empty title closes the popup */
    public void showLoading(@Nullable String title) {
        // The previous popup is closed first, so repeated calls replace it instead of stacking
        // popups.
        dismissLoading();
        if (TextUtils.isEmpty(title)) return;
        loadingPopup = new LoadingPopup(this, title);
        loadingPopup.setPopupGravity(Gravity.CENTER);
        loadingPopup.showPopupWindow();
    }

    /** at 100 or above the popup closes */
    public void showLoadingView(int progress) {
        // For example, 30 with no popup open opens one titled with 30%, then 60 only updates that
        // popup's progress, and 100 closes it.
        if (progress >= 100) {
            dismissLoading();
        } else if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.setLoadingProgress(progress);
        } else {
            showLoading("正在加载 " + progress + "%");
        }
    }

    public void dismissLoading() {
        if (loadingPopup != null) loadingPopup.dismiss();
        loadingPopup = null;
    }

    /** tells that files went to the transfer list; a tap opens it */
    public void showUploadToast() {
        // Only one upload toast is shown at a time. A tap closes it and opens the transfer list
        // screen.
        if (toastPopup != null) toastPopup.dismiss();
        toastPopup = new ToastPopup(this, "已加入传输列表，点击查看", v -> {
            toastPopup.dismiss();
            startActivity(new Intent(this, TransmissionActivity.class));
        });
        toastPopup.setPopupGravity(Gravity.TOP);
        toastPopup.showPopupWindow();
    }

    public void goMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps this screen out of the back stack once the main screen opens;
        // goIntroduceActivity does the same.
        finish();
    }

    public void goLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void goRegisterActivity() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void goIntroduceActivity() {
        startActivity(new Intent(this, IntroduceActivity.class));
        finish();
    }

    public void goCommonWebViewActivity(String title, String url) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        // The title and url go as extras keyed "title" and "url".
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void goCaptureActivity() {
        startActivity(new Intent(this, CaptureActivity.class));
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        // The fragment is added, not replaced, so repeated calls with the same container stack
        // fragments in it.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    /** the number of activities in this task, noted by getTaskNum */
    public int getActivityNum() {
        getTaskNum();
        return taskNum;
    }

    public void getTaskNum() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        // Counts the activities of the first task returned by getAppTasks; when no tasks are
        // reported, the count is 1.
        taskNum = tasks.isEmpty() ? 1 : tasks.get(0).getTaskInfo().numActivities;
    }

    public void showSoftInput(View view) {
        // Focus comes first so the input method has a view to attach to.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token; flags 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void clipboardText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast("已复制到剪贴板");
    }

    /**
     * the file path behind a shared Uri: file:// as is, content:// from MediaStore's DATA column, or
     * with no such column (a FileProvider's Uri) a copy of its stream in the cache, named by its DISPLAY_NAME
     */
    @Nullable
    public String getRealPathFromURI(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A row whose DATA value is null returns null here, without trying the copy below.
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the last segment of the display name is used, so the copy lands directly in
                // the cache directory.
                File copy = new File(getCacheDir(), new File(cursor.getString(0)).getName());
                if (FileIOUtils.writeFileFromIS(copy, getContentResolver().openInputStream(uri))) return copy.getPath();
            }
        } catch (Exception ignored) {
        }
        // When both queries fail, the Uri's own path is returned; for a content Uri that need not
        // be a file on the device.
        return uri.getPath();
    }

    /**
     * Hands a file the app can't show itself to another app, through the system's share sheet;
     * the type comes from the file's extension.
     */
    public void shareFiles(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type != null ? type : "*/*");
        // The read grant lets the chosen app open the Uri made by UriUtils.file2Uri.
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享文件"));
    }

    public void requestCameraPermission() {
        XXPermissions.with(this)
                .permission(new String[]{Permission.CAMERA})
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // Only a full grant runs the getCameraPermission hook; a partial grant
                        // shows the refusal toast instead.
                        if (allGranted) {
                            getCameraPermission();
                        } else {
                            showToast("您没有授予拍照权限，几何蛙无法使用相机功能！");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // After a permanent refusal, the system settings page for these
                        // permissions opens so the user can grant them by hand.
                        if (doNotAskAgain) {
                            showToast("被永久拒绝授权，请手动授予相关权限");
                            XXPermissions.startPermissionActivity(BaseActivity.this, permissions);
                        } else {
                            showToast("您没有授予拍照权限，几何蛙无法使用相关功能！");
                        }
                    }
                });
    }

    /** run once camera permission is fully granted */
    public void getCameraPermission() {
    }
}
