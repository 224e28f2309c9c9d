/*
 * Builds page URLs on the app's two web bases and tags them with common query params: app version,
 * locale language and device country. getWebUrl and getH5Url concatenate base and path, parse the
 * result, append the params and render it to a string. parse lets callers do the same for any URL.
 * Builder wraps Uri.Builder, so appended params come after the link's own query.
 */
package com.evlaza.games.utils;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.evlaza.games.app.App;

import java.util.Locale;

public final class WebUrlHelper {

    /** The app's web pages */
    private static final String WEB_BASE_URL = "https://app.example/web";
    /** The app's H5 pages */
    private static final String H5_BASE_URL = "https://app.example/h5";

    /**
     * @param path page path, with its own query if any
     * @return the web page's url with the common params
     */
    public static String getWebUrl(String path) {
        // The path is appended as is, so it must start with "/":
        // "/wallet/cashout.html?bonus_cash=1" gives
        // ".../web/wallet/cashout.html?bonus_cash=1&version=1.0&lang=en&country=US", as the router
        // test expects.
        return parse(WEB_BASE_URL + path).appendCommonParams().build();
    }

    /**
     * @param path page path, with its own query if any
     * @return the H5 page's url with the common params
     */
    public static String getH5Url(String path) {
        return parse(H5_BASE_URL + path).appendCommonParams().build();
    }

    public static Builder parse(String url) {
        return new Builder(url);
    }

    public static final class Builder {

        private final Uri.Builder builder;

        private Builder(String url) {
            builder = Uri.parse(url).buildUpon();
        }

        /**
         * Adds the app's version name, the device's language and country, keeping the link's own params.
         */
        public Builder appendCommonParams() {
            // Needs App.onCreate to have run, since getAppContext is set only there.
            App app = App.getAppContext();
            String versionName;
            try {
                // If the package can't be found, version is sent empty instead of the call
                // failing.
                versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "";
            }
            // appendQueryParameter encodes each value and adds it after any existing query; a link
            // that already carries one of these keys gets a second copy.
            builder.appendQueryParameter("version", versionName)
                    .appendQueryParameter("lang", Locale.getDefault().getLanguage())
                    .appendQueryParameter("country", app.getCountryCode());
            return this;
        }

        public String build() {
            return builder.build().toString();
        }
    }

}
