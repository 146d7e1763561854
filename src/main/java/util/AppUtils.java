/*
 * Stores one string in the app's private preferences file, named after the package, and writes it
 * synchronously with commit.
 */
package util;

import android.content.Context;

public class AppUtils {
    public static void putAndCommitKey(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }
}
