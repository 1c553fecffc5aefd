// Stand-in for the AppsFlyer SDK, which reports installs to its attribution server: none answers here.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    /** Sets the customer user id. */
    public void O000000o(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    /** Starts tracking: no attribution server answers, so the listener gets a conversion failure. */
    public void O000000o(Application application) {
        if (conversionListener != null) {
            conversionListener.O000000o("no attribution server answered for user " + customerUserId);
        }
    }
}
