/*
 * Runs as a short-lived screen that asks for the runtime permissions or the screen capture named
 * in its launch intent, hands each result back to PermissionHelper and then closes. It stays open
 * only while a request is pending. A launch that carries neither request finishes at once.
 */
package io.ixvomex.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

/**
 * To request permission(s) and screen record.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RequestPermissionActivity extends Activity {

    private static final int REQUEST_CODE_PERMISSION = 1;               //动态申请权限请求码
    /**
     * Both codes are 1, but they do not collide, because permission results and capture results
     * arrive through separate callbacks.
     */
    private static final int REQUEST_CODE_PROJECTION = 1;               //录屏权限请求码

    public static final String EXTRA_PERMISSIONS = "extra_permissions"; //需要获取的动态权限
    public static final String EXTRA_MEDIA_PROJECTION
            = "request_screen_capturing";//录屏权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //请求完相应权限需要立马关闭此Activity
        boolean finish = true;

        //Request permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission prompts exist only from API 23, so below that level the
            // permissions extra is never read.
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);  //需要获取的动态权限

            if (permissions != null && permissions.length > 0) {                   //当前权限是否需要获取
                requestPermissions(permissions, REQUEST_CODE_PERMISSION);
                finish = false;//关闭此Activity由回调反馈结果后关闭
            }
        }

        //Request media projection to record screen
        //是否需要录屏权限,给定一个defaultValue
        if (getIntent().getBooleanExtra(EXTRA_MEDIA_PROJECTION, false)) {
            MediaProjectionManager manager =
                    (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_PROJECTION);
            finish = false;//关闭此Activity由回调反馈结果后关闭
        }

        if (finish) {
            finish();
        }
    }

    /**
     * A refused or cancelled capture passes null, which PermissionHelper stores and reports to
     * waiting callbacks as unavailable.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //录屏权限请求后回调需要立马关闭自己
        PermissionHelper.deliverProjectionResult(resultCode == RESULT_OK ? data : null);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        //动态权限请求后回调需要立马关闭自己
        if (requestCode == REQUEST_CODE_PERMISSION) {
            //通知反馈原始调用方法
            PermissionHelper.notifyPermissionResult(permissions, grantResults);
        }

        // The screen closes after any permission result, whatever its request code.
        this.finish();
    }

}
