/*
 * Gates entry to the file browser on a storage permission. Below API level 23 it opens the browser
 * at once; otherwise it checks the permission, shows a dialog that cannot be cancelled when the
 * permission is missing, and asks through PermissionHelper when the dialog's button is pressed.
 * Each step logs an analytics event through EventLogger, and opening the browser finishes this
 * activity.
 */
package file.filemanager.fileexplorer;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.StringDecoder;
import com.file.manager.activities.FManagerActivity;
import com.umeng.analytics.MobclickAgent;

import file.filemanager.fileexplorer.analytics.EventLogger;
import io.ixvomex.permission.PermissionHelper;
import xxx.file.filemanager.fileexplorer.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Tapping the enter view logs an event and runs the permission check again, which either
        // shows the dialog or goes straight to the browser.
        findViewById(R.id.tv_enter).setOnClickListener(v -> {
            EventLogger.logEvent(MainActivity.this,
                    StringDecoder.decode(new byte[]{}, ""));
            checkStoragePermission();
        });
        if (Build.VERSION.SDK_INT < 23) {
            openFileManager();
        } else {
            checkStoragePermission();
        }
    }

    private void checkStoragePermission() {
        //判断当前权限是否已经授权
        if (ContextCompat.checkSelfPermission(this,
                StringDecoder.decode(new byte[]{}, "")) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        } else {
            openFileManager();
        }
    }

    private void showPermissionDialog() {
        // Back presses and outside touches cannot dismiss the dialog, so its single positive
        // button is the only way out.
        new AlertDialog.Builder(this)
                .setTitle(StringDecoder.decode(new byte[]{}, ""))
                .setMessage(StringDecoder.decode(new byte[]{}, ""))
                .setCancelable(false)
                .setIcon(R.mipmap.ic_icon)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, ""), (dialog, which) -> {
                    EventLogger.logEvent(MainActivity.this,
                            StringDecoder.decode(new byte[]{}, ""));
                    requestStoragePermission();
                })
                .show();
    }

    private void requestStoragePermission() {
        PermissionHelper.requestPermissions(this, new String[]{StringDecoder.decode(new byte[]{}, "")}, (permissions, grantResults) -> {
            // The result is acted on only when the first returned permission matches the requested
            // one, and a null or empty permissions array is ignored. A denial shows a long toast
            // and logs an event, and this activity stays open.
            if (permissions != null && permissions.length > 0 && StringDecoder.decode(new byte[]{}, "")
                    .equals(permissions[0])) {
                if (grantResults == null || grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFileManager();
                } else {
                    Toast.makeText(MainActivity.this,
                            StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_LONG).show();
                    EventLogger.logEvent(MainActivity.this,
                            StringDecoder.decode(new byte[]{}, ""));
                }
            }
        });
    }

    private void openFileManager() {
        EventLogger.logEvent(MainActivity.this,
                StringDecoder.decode(new byte[]{}, ""));
        FManagerActivity.start(this, Environment.getExternalStorageDirectory().getAbsolutePath());
        // Finishing removes this screen from the back stack, so pressing back from the browser
        // does not return here.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are each reported to MobclickAgent, so its calls match this activity's
        // lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
