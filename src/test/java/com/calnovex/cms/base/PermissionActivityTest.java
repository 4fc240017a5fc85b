/*
 * Calls checkPermissions on a started HomeActivity, used as a PermissionActivity, and records in
 * calls which listener callback fires; Robolectric shadows grant or deny CAMERA and feed back the
 * permission result. A granted permission calls superPermission at once. A denied one is first
 * requested, and onPermissionsDenied fires only after the result comes back denied. When a
 * rationale is due, the explanation dialog, showing the passed string id's text, comes before any
 * request.
 */
package com.calnovex.cms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.welcome.ui.PermissionDialog;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Rule
    public final AppHost host = new AppHost();
    /**
     * Callbacks in the order they fire; each test asserts the whole list, so an extra or repeated
     * callback fails it.
     */
    private final List<String> calls = new ArrayList<>();

    private final PermissionActivity.CheckPermListener listener = new PermissionActivity.CheckPermListener() {
        @Override
        public void superPermission() {
            calls.add("granted");
        }

        @Override
        public void onPermissionsDenied() {
            calls.add("denied");
        }
    };

    @Test
    public void aGrantedPermissionGoesOnAtOnce() {
        // A null intent is enough here, because the screen is only used to call into.
        HomeActivity home = host.start(HomeActivity.class, null);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The string id is only the rationale text; this path does not show it.
        home.checkPermissions(listener, R.string.base_check_net_error, Manifest.permission.CAMERA);
        assertEquals(List.of("granted"), calls);
    }

    @Test
    public void aRefusedPermissionIsExplainedAndLeadsToTheSettings() {
        HomeActivity home = host.start(HomeActivity.class, null);
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        home.checkPermissions(listener, R.string.base_check_net_error, Manifest.permission.CAMERA);
        // The check only issues the request, which the shadow records; no callback has fired yet.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));
        assertTrue(calls.isEmpty());

        // Replays the system's answer with the recorded request code, as Android would deliver it
        // to the activity.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("denied"), calls);

        // Called directly with a message; the PermissionDialog shows that text, and its OK button
        // starts the application details settings screen.
        home.onPermissionsGoSetting("需要相机权限");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        assertEquals("需要相机权限", ((TextView) dialog.findViewById(R.id.tv_permission_content)).getText().toString());
        dialog.findViewById(R.id.btn_permission_ok).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void aPermissionRefusedBeforeIsExplainedBeforeItIsAskedFor() {
        HomeActivity home = host.start(HomeActivity.class, null);
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With a rationale due, the dialog appears and no request is made until OK is tapped.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        home.checkPermissions(listener, R.string.base_check_net_error, Manifest.permission.CAMERA);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.base_check_net_error),
                ((TextView) dialog.findViewById(R.id.tv_permission_content)).getText().toString());
        // Null shows that nothing was requested before the dialog.
        assertNull(shadowOf(home).getLastRequestedPermission());
        dialog.findViewById(R.id.btn_permission_ok).performClick();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        // Neither callback fires until the request is answered.
        assertTrue(calls.isEmpty());
    }
}
