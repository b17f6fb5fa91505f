/*
 * Process-wide wrapper around one private SharedPreferences file named zs_preferences, created
 * lazily by getInstance. saveParam picks the typed putter from the value's class and getParam
 * picks the typed getter from the default's class. A read must therefore pass a default of the
 * same type that was stored.
 */
package com.zs.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储
 */
public class ZSSharedPreferences {
    /**
     * Created by the first getInstance and then reused; context arguments to later calls are
     * ignored.
     */
    private static ZSSharedPreferences mInstance;
    private SharedPreferences mPreferences;

    private ZSSharedPreferences(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the activity
        // that first asked for it.
        mPreferences = context.getApplicationContext().getSharedPreferences("zs_preferences", Context.MODE_PRIVATE);
    }

    public static ZSSharedPreferences getInstance(Context context) {
        if (mInstance == null)
            mInstance = new ZSSharedPreferences(context);
        return mInstance;
    }

    /**
     * 按类型保存数据
     */
    public void saveParam(String key, Object value) {
        // A value of any other type, or null, matches no branch and puts nothing, yet apply still
        // commits the empty edit asynchronously.
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取数据
     */
    public Object getParam(String key, Object defaultValue) {
        // Integer, Boolean, Float and Long defaults pick the matching getter and come back boxed
        // as Object.
        if (defaultValue instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultValue);
        }
        // String is the fallback: getParam("uuid", "") returns the stored text or "", and a null
        // default calls getString(key, null).
        return mPreferences.getString(key, (String) defaultValue);
    }
}
