package com.elrotor.night.city.photo.frames;

import android.app.Application;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application under test (robolectric.properties). FileProvider caches its roots in a static
 * map, which would still name the previous test's temporary folders: each test starts it afresh.
 */
public class TestApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // sCache is static, so the get(null) below needs no instance.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, every test fails here rather than run with stale
            // roots.
            throw new IllegalStateException(e);
        }
    }
}
