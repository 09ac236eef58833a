package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ProviderInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void fileProviderIsRegisteredUnderTheAuthorityString() {
        Context context = RuntimeEnvironment.getApplication();
        String authority = context.getString(R.string.file_provider_authorities);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, 0);
        assertNotNull(info);
        assertEquals("androidx.core.content.FileProvider", info.name);
    }
}
