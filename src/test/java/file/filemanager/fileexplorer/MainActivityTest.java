/*
 * Robolectric tests of the launch flow. Without the permission, MainActivity shows a dialog that
 * cannot be cancelled; its positive button logs an event and starts RequestPermissionActivity. The
 * answer given to that activity either opens FManagerActivity on external storage and finishes
 * MainActivity, or shows a toast, logs another event and starts a platform permission request from
 * MainActivity. Analytics calls are counted through the Logcat lines that the stub SDKs write, so
 * each check compares against a count taken just before the action.
 */
package file.filemanager.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.file.manager.activities.FManagerActivity;

import io.ixvomex.permission.RequestPermissionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import xxx.file.filemanager.fileexplorer.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counts one Logcat line per event logged through the FirebaseAnalytics stub. ShadowLog keeps
     * lines for the whole test, so only differences between two counts are meaningful.
     */
    private static int events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").size();
    }

    /**
     * The manager must be started with the absolute external storage path under the key
     * FManagerActivity reads. MainActivity must also finish, so that Back does not return to it.
     */
    private static void assertOpensFileManager(MainActivity activity) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FManagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), opened.getStringExtra("extra_path"));
        assertTrue(activity.isFinishing());
    }

    /** Answers the permission dialog shown at launch and hands back the permission request. */
    private static RequestPermissionActivity answerDialog(MainActivity activity) {
        // Relies on MainActivity having shown the dialog during setup because the permission was
        // missing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        int before = events();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a Handler message, so the main looper must
        // run before the event and the started intent can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, events());
        Intent request = shadowOf(activity).getNextStartedActivity();
        System.gc(); // the answer must still reach MainActivity after a collection
        return Robolectric.buildActivity(RequestPermissionActivity.class, request).setup().get();
    }

    @Test
    public void appStartSetsUpAnalytics() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // One AppsFlyer line and one UMConfigure line show that the application set up each SDK
        // exactly once at start.
        assertEquals(1, ShadowLog.getLogsForTag("AppsFlyer_4.8.13").size());
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
    }

    @Test
    public void grantedAnswerOpensFileManager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RequestPermissionActivity requester = answerDialog(activity);
        assertEquals("", shadowOf(requester).getLastRequestedPermission().requestedPermissions[0]);
        // Calling the result method directly stands in for the system's answer; the activity must
        // pass it on and then finish.
        requester.onRequestPermissionsResult(1, new String[]{""}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(requester.isFinishing());
        assertOpensFileManager(activity);
    }

    @Test
    public void deniedAnswerShowsToastAndOpensNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RequestPermissionActivity requester = answerDialog(activity);
        int before = events();
        requester.onRequestPermissionsResult(1, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(requester.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(before + 1, events());
        // A denial leaves MainActivity open and starts, from it, an intent with the action that
        // Activity.requestPermissions uses.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launchWithPermissionOpensFileManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        assertOpensFileManager(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void enterChecksPermissionAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No permission was granted at launch, so nothing has been started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        int before = events();
        activity.findViewById(R.id.tv_enter).performClick();
        // The tap logs two events, and with the permission now granted it opens the manager.
        assertEquals(before + 2, events());
        assertOpensFileManager(activity);
    }
}
