// Stand-in for XXPermissions (library not served here), written from the app's calls: checks with
// the package manager, asks the system through a headless androidx Fragment
// (RequestMultiplePermissions; the all-files settings page for MANAGE_EXTERNAL_STORAGE on API 30+)
// and reports granted and denied permissions. Already granted: onGranted is called at once.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    @Nullable private final FragmentManager fragmentManager;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, @Nullable FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public static XXPermissions with(Context context) {
        Activity activity = findActivity(context);
        return new XXPermissions(context, activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) this.permissions.add(p);
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) permission(group);
        return this;
    }

    /**
     * An empty permission list reaches onGranted here as an empty list with all true, and
     * undeclared permissions are never checked against the manifest; XXPermissions itself, when
     * the app is debuggable, throws for an empty request and for a permission not registered in
     * the manifest.
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
        } else if (fragmentManager == null || fragmentManager.isDestroyed()) {
            report(context, null, permissions, callback);
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = new ArrayList<>(permissions);
            fragment.callback = callback;
            fragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        return denied(context, Arrays.asList(permissions)).isEmpty();
    }

    /** Opens the system page where the user grants what was denied for good. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions != null
                && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        activity.startActivity(intent);
    }

    static boolean granted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return granted(context, Permission.WRITE_EXTERNAL_STORAGE);
            }
            // what Environment.isExternalStorageManager() checks, through the app-op itself
            AppOpsManager ops = context.getSystemService(AppOpsManager.class);
            int mode = ops.unsafeCheckOpNoThrow("android:manage_external_storage",
                    context.getApplicationInfo().uid, context.getPackageName());
            if (mode != AppOpsManager.MODE_DEFAULT) return mode == AppOpsManager.MODE_ALLOWED;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!granted(context, p)) denied.add(p);
        }
        return denied;
    }

    static void report(Context context, @Nullable Activity activity, List<String> permissions,
                       OnPermissionCallback callback) {
        List<String> denied = denied(context, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (denied.isEmpty()) return;
        boolean never = false;
        for (String p : denied) {
            if (activity != null && !Permission.MANAGE_EXTERNAL_STORAGE.equals(p)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                never = true;
            }
        }
        callback.onDenied(denied, never);
    }

    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that asks the system, reports once, and removes itself. */
    public static final class RequestFragment extends Fragment {
        List<String> permissions = Collections.emptyList();
        OnPermissionCallback callback;

        private final ActivityResultLauncher<String[]> askSystem = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> finish());
        private final ActivityResultLauncher<Intent> askSettings = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> askSystem());

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) { // re-created by the system: nobody waits for this request
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            boolean allFiles = permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE);
            if (allFiles && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !granted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                try {
                    askSettings.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.fromParts("package", requireContext().getPackageName(), null)));
                } catch (ActivityNotFoundException e) {
                    askSystem();
                }
            } else {
                askSystem();
            }
        }

        private void askSystem() {
            List<String> ask = denied(requireContext(), permissions);
            if (ask.remove(Permission.MANAGE_EXTERNAL_STORAGE)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    && !ask.contains(Permission.WRITE_EXTERNAL_STORAGE)) {
                ask.add(Permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ask.isEmpty()) finish();
            else askSystem.launch(ask.toArray(new String[0]));
        }

        private void finish() {
            OnPermissionCallback cb = callback;
            callback = null;
            Activity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb != null && activity != null) report(activity, activity, permissions, cb);
        }
    }
}
