package io.ixvomex.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions and delivers screen capture results.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PermissionHelper {

    private static Intent projectionIntent;                             //录屏权限
    private static WeakReference<Context> contextRef;

    private static PermissionCallback permissionCallback;
    private static List<MediaProjectionCallback>
            pendingRequests = new ArrayList<>();

    /**
     * Request permission(s) and get callback on the result.
     *
     * @param context The Activity or Service to notify after request permissions.
     * @param permissions Permissions to request.
     */
    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        if (permissions == null || permissions.length == 0) return;

        //Android system under 6.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                //grant all permissions as default in android system under 6.0
                int grantResults[] = new int[permissions.length];
                for (int i = 0; i < grantResults.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED; //All granted
                }
                //通知结果回调
                callback.onPermissionsResult(permissions, grantResults);
            }
            return;
        }

        //Android system higher 6.0
        permissionCallback = callback;          //保存通知结果回调
        Intent intent = new Intent(context, RequestPermissionActivity.class);   //通过Activity请求动态权限
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSIONS, permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Request media projection to record screen and get callback on the result.
     *
     * @param context Android context.
     * @param callback Callback when query result returned.
     */
    public static synchronized void requestProjection(Context context, MediaProjectionCallback callback) {
        contextRef = new WeakReference<>(context);
        //The result returned before, query the projection at once
        if (projectionIntent != null) {
            queryProjection(context, callback);
            return;
        }
        pendingRequests.add(callback);            //等待录屏权限结果
        Intent intent = new Intent(context, RequestPermissionActivity.class);   //通过Activity请求录屏权限
        intent.putExtra(RequestPermissionActivity.EXTRA_MEDIA_PROJECTION, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Query media projection to record screen.
     *
     * @param context Android context.
     * @param callback Callback when query result returned.
     */
    private static void queryProjection(Context context, MediaProjectionCallback callback) {
        MediaProjection projection = null;      //屏幕捕获投影
        //If projection intent not null, means we have requested it before and the result returned
        if (projectionIntent != null) {
            try {
                //Use a copy of the stored result intent
                projection = ((MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                        .getMediaProjection(Activity.RESULT_OK, new Intent(projectionIntent));
            } catch (Exception exception) {
                //Notify error
                callback.onProjectionError(exception.getMessage());
                return;
            }
        }
        if (projection != null) {
            //Notify projection granted
            callback.onProjectionGranted(projection);
        } else {
            //Notify projection unavailable to start capture
            callback.onProjectionUnavailable();
        }
    }

    /**
     * Deliver media projection to waiting capturing.
     *
     * @param result Result intent for system call back.
     */
    public static synchronized void deliverProjectionResult(Intent result) {
        projectionIntent = result;

        Context context = contextRef != null ? contextRef.get() : null;

        if (context != null) {
            for (MediaProjectionCallback callback : pendingRequests) {
                if (callback != null) {
                    //Query the projection again
                    queryProjection(context, callback);
                }
            }
        }

        pendingRequests.clear();
    }

    /**
     * RequestPermissionActivity 回调
     *
     * @param permissions 返回给回调的权限数组
     * @param grantResults 回调的授权结果
     */
    public static void notifyPermissionResult(String[] permissions, int[] grantResults) {
        if (permissionCallback != null) {
            permissionCallback.onPermissionsResult(permissions, grantResults);
            permissionCallback = null;
        }
    }

    /**
     * Callback on permission(s) granted or denied.
     */
    public interface PermissionCallback {

        /**
         * Permission(s) result to be callback
         *
         * @param permissions Permissions to request.
         * @param grantResults The grant results for the corresponding permissions
         * which is either {@link PackageManager#PERMISSION_GRANTED}
         * or {@link PackageManager#PERMISSION_DENIED}.
         */
        void onPermissionsResult(String[] permissions, int[] grantResults);
    }

    /**
     * Callback on projection granted or unavailable.
     */
    public interface MediaProjectionCallback {

        /**
         * Called when projection granted and available to record screen.
         *
         * @param projection MediaProjection for record screen.
         */
        void onProjectionGranted(MediaProjection projection);

        /**
         * Called when projection unavailable to record screen.
         */
        void onProjectionUnavailable();

        /**
         * Called when project granted but went error.
         *
         * @param error Error message.
         */
        void onProjectionError(String error);
    }
}
