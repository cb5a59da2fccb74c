/*
 * Checks the camera, external-storage read and external-storage write permissions, and requests
 * any that are missing. Each check asks the application context whether the permission is granted.
 * If it is not, the check starts the system request on the given activity with its own request
 * code and returns false. The user's answer then arrives in that activity's permission-result
 * callback under that code.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dratanor.app.common.ApiApplication;

public class PermissionUtil {
    /**
     * The request codes let the result callback tell which request was answered: 100 is camera,
     * 103 is read and 101 is write.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_READ_STORAGE = 103;
    private static final int REQUEST_WRITE_STORAGE = 101;

    public static boolean checkCameraPermission(Activity activity) {

        // 判断是否已经拥有权限

        if (ContextCompat.checkSelfPermission(ApiApplication.getInstance(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
            // False means a request has just been started, not that the user refused; the caller
            // has to check again after the result arrives.
            return false;

        } else {
            return true;
        }

    }

    //判断读取权限
    public static boolean checkReadStoragePermission(Activity activity) {
        // 判断是否已经拥有权限
        if (ContextCompat.checkSelfPermission(ApiApplication.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_READ_STORAGE);
            return false;
        }
        return true;
    }


    public static boolean checkWriteStoragePermission(Activity activity) {

        // 判断是否已经拥有权限

        if (ContextCompat.checkSelfPermission(ApiApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
            return false;

        } else {
            return true;
        }
    }
}
