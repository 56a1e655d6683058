package com.unity3d.player;

import android.util.Log;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

public class SystemHelper {
    private static final String TAG = "SystemHelper";

    public static void Log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Reads ad.properties from the class path into the AdConstans fields of the same names (a key
     * left out keeps the field's value), then runs the callback.
     */
    public static void GetAdProperty(Runnable callback) {
        Properties properties = new Properties();
        try (InputStream in = SystemHelper.class.getResourceAsStream("/ad.properties")) {
            properties.load(in);
            for (Field field : AdConstans.class.getFields()) {
                String value = properties.getProperty(field.getName());
                if (value == null)
                    continue;
                if (field.getType() == boolean.class)
                    field.setBoolean(null, Boolean.parseBoolean(value.trim()));
                else
                    field.setLong(null, Long.parseLong(value.trim()));
            }
        } catch (Exception e) {
            Log("读取广告配置失败:" + e);
        }
        callback.run();
    }
}
