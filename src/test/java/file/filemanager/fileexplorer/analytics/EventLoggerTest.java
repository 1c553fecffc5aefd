/*
 * Checks how EventLogger turns an event name and alternating key and value strings into a Bundle
 * for FirebaseAnalytics, reading the result back from the stub's Logcat line.
 */
package file.filemanager.fileexplorer.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void paramsGoInPairsWithNullEmptyAndLongValuesCut() {
        String longValue = new String(new char[300]).replace('\0', 'v');
        // The null value comes out as an empty string, and the 300-character value is cut to its
        // first 240 characters.
        EventLogger.logEvent(context, "open", "a", longValue, "b", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals("open Bundle[{a=" + longValue.substring(0, 240) + ", b=}]", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void oddParamCountThrows() {
        // A key without a value is refused with an exception rather than dropped.
        assertThrows(IllegalArgumentException.class, () -> EventLogger.logEvent(context, "open", "a"));
    }
}
