// Stand-in for EasyPermissions 1.x's AppSettingsDialog (support-library API), written from the app's callers.
package pub.devrel.easypermissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * Dialog that explains why permissions are needed; its positive button opens this app's system
 * settings screen, started for result with DEFAULT_SETTINGS_REQ_CODE.
 */
public class AppSettingsDialog {

    /**
     * Unlike EasyPermissions, whose show() opens the dialog in a helper activity, this stub builds
     * it directly and silently does nothing when the fragment is not attached to an activity.
     */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Builder builder;

    private AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Fragment fragment = builder.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(builder.title)
                .setMessage(builder.rationale)
                .setCancelable(false)
                .setPositiveButton(builder.positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                    fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                })
                .setNegativeButton(builder.negativeButton, null)
                .show();
    }

    public static class Builder {
        private final Fragment fragment;
        private String title;
        private String rationale;
        private String positiveButton;
        private String negativeButton;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        /**
         * Fields never set stay null here, so the dialog has no title, message or button text,
         * unlike EasyPermissions, whose build() fills in default strings.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
