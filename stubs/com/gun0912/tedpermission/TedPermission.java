// Stand-in for TedPermission's com.gun0912.tedpermission.TedPermission: check() looks the permissions up with
// ContextCompat.checkSelfPermission; the missing ones are asked for through the framework's permission request
// (from a headless fragment of the calling activity). Then the listener hears onPermissionGranted, or, after
// the denied message is shown, onPermissionDenied with the permissions still missing.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String deniedMessage;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            List<String> denied = deniedPermissions();
            // Only a FragmentActivity gets the request here, and other contexts hear the result at
            // once; TedPermission asks from its own activity instead.
            if (!denied.isEmpty() && context instanceof FragmentActivity) {
                RequestFragment fragment = new RequestFragment();
                fragment.builder = this;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
            } else {
                report(denied);
            }
        }

        private List<String> deniedPermissions() {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            return denied;
        }

        private void report(List<String> denied) {
            if (listener == null) return;
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else if (deniedMessage != null && context instanceof FragmentActivity) {
                // Without a FragmentActivity, no denied message is shown here.
                new AlertDialog.Builder(context)
                        .setMessage(deniedMessage)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPermissionDenied(denied))
                        .show();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
    }

    /** Asks for the missing permissions and reports when the answer comes back. */
    public static class RequestFragment extends Fragment {
        private Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Recreated by the system after the request was made: nobody is waiting for it any more.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(builder.deniedPermissions().toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            builder.report(builder.deniedPermissions());
        }
    }
}
