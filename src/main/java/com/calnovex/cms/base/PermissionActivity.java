/*
 * Asks for runtime permissions and reports back through a CheckPermListener. checkPermissions
 * keeps the listener, collects the permissions not yet granted and, if there are none, calls
 * superPermission at once; otherwise it requests them, first through an explaining dialog when any
 * of them should show a rationale. The system's answer comes to onRequestPermissionsResult, which
 * calls onPermissionsDenied on the first refusal and superPermission when all were granted.
 * onPermissionsGoSetting uses the same dialog to open the app's details page in settings.
 */
package com.calnovex.cms.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.welcome.ui.PermissionDialog;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that asks for runtime permissions. A permission that was refused before is first
 * explained; a refused one can be granted from the app's settings page.
 */
public abstract class PermissionActivity extends BaseActivity {

    private static final int REQUEST_PERMISSIONS = 0x100;

    /**
     * Listener of the latest checkPermissions call; a second call before the answer arrives
     * replaces the first listener.
     */
    private CheckPermListener permListener;

    public interface CheckPermListener {
        void superPermission();

        void onPermissionsDenied();
    }

    public void checkPermissions(CheckPermListener listener, int resString, String... perms) {
        permListener = listener;
        final List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
                // One permission that needs a rationale is enough to show the dialog for all
                // missing ones; e.g. with camera granted and storage refused before, missing holds
                // only storage and explain is true.
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
            }
        }
        if (missing.isEmpty()) {
            listener.superPermission();
        } else if (explain) {
            // Only the dialog's ok button sends the request; cancel just dismisses, and then
            // neither listener method is called.
            showPermissionDialog(getString(resString), R.string.base_sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissions(missing);
                }
            });
        } else {
            requestPermissions(missing);
        }
    }

    private void requestPermissions(List<String> perms) {
        ActivityCompat.requestPermissions(this, perms.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes, or arriving with no listener set, are left to the
        // superclass.
        if (requestCode != REQUEST_PERMISSIONS || permListener == null) {
            return;
        }
        // An empty grantResults holds no refusal, so it also ends in superPermission.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permListener.onPermissionsDenied();
                return;
            }
        }
        permListener.superPermission();
    }

    /**
     * Explains msg and offers the app's settings page, where the permission can be granted.
     */
    public void onPermissionsGoSetting(String msg) {
        showPermissionDialog(msg, R.string.permission_go_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package URI names this app, so settings opens this app's own details page.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
            }
        });
    }

    private void showPermissionDialog(final String msg, final int okText, final View.OnClickListener onOk) {
        PermissionDialog dialog = new PermissionDialog(this, R.layout.dialog_permission,
                new int[]{R.id.btn_permission_ok, R.id.btn_permission_cancel});
        dialog.setViewContentListener(new PermissionDialog.OnSetViewContentListener() {
            @Override
            public void setViewContent(PermissionDialog dialog) {
                ((TextView) dialog.findViewById(R.id.tv_permission_content)).setText(msg);
                ((TextView) dialog.findViewById(R.id.btn_permission_ok)).setText(okText);
            }
        });
        dialog.setOnCenterItemClickListener(new PermissionDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(PermissionDialog dialog, View view) {
                // Either button closes the dialog; only ok runs onOk.
                dialog.dismiss();
                if (view.getId() == R.id.btn_permission_ok) {
                    onOk.onClick(view);
                }
            }
        });
        dialog.show();
    }
}
