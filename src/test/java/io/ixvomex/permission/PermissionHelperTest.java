/*
 * Tests PermissionHelper's two flows against the application context. For runtime permissions,
 * requestPermissions starts RequestPermissionActivity with the names, and notifyPermissionResult
 * hands the answer to the stored callback. For screen capture, requestProjection starts the same
 * activity, which asks for capture for a result and passes the answer back through
 * PermissionHelper to a MediaProjectionCallback.
 */
package io.ixvomex.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void emptyRequestDoesNothing() {
        List<String[]> results = new ArrayList<>();
        // An empty list starts no activity and never calls back.
        PermissionHelper.requestPermissions(app, new String[0], (permissions, grantResults) -> results.add(permissions));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, results.size());
    }

    @Test
    public void callbackGetsEachResultOnce() {
        List<String[]> results = new ArrayList<>();
        PermissionHelper.PermissionCallback callback = (permissions, grantResults) -> results.add(permissions);
        PermissionHelper.requestPermissions(app, new String[]{"a"}, callback);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertArrayEquals(new String[]{"a"}, request.getStringArrayExtra(RequestPermissionActivity.EXTRA_PERMISSIONS));
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        PermissionHelper.notifyPermissionResult(new String[]{"a"}, granted);
        // The first notify consumes the stored callback, so this repeated result reaches no one
        // and the count stays at 1.
        PermissionHelper.notifyPermissionResult(new String[]{"a"}, granted);
        assertEquals(1, results.size());
    }

    /**
     * Records which of the three callback methods fired, storing the error text itself for errors.
     */
    private static PermissionHelper.MediaProjectionCallback recordTo(List<String> results) {
        return new PermissionHelper.MediaProjectionCallback() {
            public void onProjectionGranted(MediaProjection projection) { results.add("granted"); }
            public void onProjectionUnavailable() { results.add("unavailable"); }
            public void onProjectionError(String error) { results.add(error); }
        };
    }

    @Test
    public void projectionAnswerReachesCallback() {
        List<String> results = new ArrayList<>();
        // Each round asks, answers the capture request with the given code, and checks that the
        // requester finishes. As the final list shows, both codes end in onProjectionUnavailable
        // here.
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            PermissionHelper.requestProjection(app, recordTo(results));
            Intent request = shadowOf(app).getNextStartedActivity();
            RequestPermissionActivity requester =
                    Robolectric.buildActivity(RequestPermissionActivity.class, request).setup().get();
            // RequestPermissionActivity starts the capture intent for a result during setup, so
            // the intent is there to answer.
            Intent capture = shadowOf(requester).getNextStartedActivityForResult().intent;
            System.gc(); // PermissionHelper alone holds the callback while the user answers
            // receiveResult feeds the answer into the activity's onActivityResult, as the system
            // would.
            shadowOf(requester).receiveResult(capture, resultCode, new Intent());
            assertTrue(requester.isFinishing());
        }
        //an accepted answer came back before: asked again, the projection is queried at once
        shadowOf(app).clearNextStartedActivities();
        PermissionHelper.requestProjection(app, recordTo(results));
        // Nothing is started, because the earlier accepted answer is reused. It still yields no
        // projection, which gives the third "unavailable".
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("unavailable", "unavailable", "unavailable"), results);
        // Called after the callback has already fired; the test only requires that this does not
        // throw.
        PermissionHelper.deliverProjectionResult(null);
    }
}
