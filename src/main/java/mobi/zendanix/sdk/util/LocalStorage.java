/*
 * Wraps the private SharedPreferences file named zendanix for string reads and writes. getInstance
 * builds a fresh wrapper on each call, yet all wrappers see the same data because Android shares
 * one preferences object per file name.
 */
package mobi.zendanix.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store; every instance reads and writes the same preferences file.
 */
public class LocalStorage {

    private final SharedPreferences preferences;

    private LocalStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static LocalStorage getInstance(Context context) {
        return new LocalStorage(context.getSharedPreferences("zendanix", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk asynchronously, so a following getString
        // already sees the value.
        preferences.edit().putString(key, value).apply();
    }
}
