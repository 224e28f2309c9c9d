/*
 * Stand-in for the logger the code calls under a shrunk name (no package holds it): a.a logs a
 * formatted message, a.c reports a failure; both hand on to android.util.Log.
 */
package h.a;

import android.util.Log;

public class a {

    public static void a(String format, Object... args) {
        Log.d("a", String.format(format, args));
    }

    public static void c(String format, Object... args) {
        Log.e("a", String.format(format, args));
    }

}
