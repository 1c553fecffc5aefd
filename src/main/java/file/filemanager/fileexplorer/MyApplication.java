/*
 * Sets up analytics when the process starts. It gets the Firebase Analytics instance and registers
 * an AppsFlyer conversion listener that writes results to the debug log. It then starts AppsFlyer
 * tracking with a device identifier read from secure settings, and initialises Umeng for a phone
 * device with its logging turned off.
 */
package file.filemanager.fileexplorer;

import android.app.Application;
import android.provider.Settings;
import android.util.Log;

import com.StringDecoder;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MyApplication extends Application {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private FirebaseAnalytics firebaseAnalytics;
    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // Each conversion entry is written as one debug line that combines its key and
                // value.
                for (String key : conversionData.keySet()) {
                    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + conversionData.get(key));
                }
            }

            // App-open attribution results are received but ignored.
            @Override
            public void onAppOpenAttribution(Map<String, String> map) {

            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + errorMessage);
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init(StringDecoder.decode(new byte[]{}, ""), conversionListener, getApplicationContext());
        String androidId = Settings.Secure.getString(getContentResolver(), StringDecoder.decode(new byte[]{}, ""));

        // Concatenating with an empty string turns a null lookup result into the text "null"
        // instead of passing null on.
        AppsFlyerLib.getInstance().setAndroidIdData("" + androidId);
        // Tracking starts only after the library has been initialised and given the identifier.
        AppsFlyerLib.getInstance().startTracking(this);
        UMConfigure.init(this, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), UMConfigure.DEVICE_TYPE_PHONE,
                null);
        UMConfigure.setLogEnabled(false);
    }
}
