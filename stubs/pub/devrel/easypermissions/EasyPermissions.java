// Stand-in for EasyPermissions 1.x (support-library API), written from the app's callers; hands on to ActivityCompat/ContextCompat.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime-permission helper. A request first shows the rationale in a dialog when the system says
 * one is due; the result handler reports the granted and the denied subsets to every receiver that
 * implements PermissionCallbacks.
 */
public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike EasyPermissions, this always asks the system even when every permission is already
     * held; the library reports them as granted without asking.
     */
    public static void requestPermissions(final Activity activity, String rationale,
                                          final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        Runnable request = () -> ActivityCompat.requestPermissions(activity, perms, requestCode);
        if (showRationale) {
            showRationale(activity, rationale, request);
        } else {
            request.run();
        }
    }

    public static void requestPermissions(final Fragment fragment, String rationale,
                                          final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        Runnable request = () -> fragment.requestPermissions(perms, requestCode);
        if (showRationale) {
            showRationale(fragment.getActivity(), rationale, request);
        } else {
            request.run();
        }
    }

    /**
     * Cancel here only closes the dialog, unlike EasyPermissions, whose rationale dialog then
     * reports the permissions as denied through PermissionCallbacks.
     */
    private static void showRationale(Context context, String rationale, final Runnable request) {
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Only PermissionCallbacks receivers are notified; unlike EasyPermissions, methods
        // annotated with AfterPermissionGranted are never invoked.
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }
}
