// Stand-in for AppsFlyer's conversion listener: the four callbacks under the names the app overrides.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    /** Conversion data of the install. */
    void O000000o(Map<String, String> conversionData);

    /** Attribution of an app open. */
    void O00000Oo(Map<String, String> attributionData);

    /** The conversion data could not be had. */
    void O000000o(String errorMessage);

    /** The attribution could not be had. */
    void O00000Oo(String errorMessage);
}
