package com.obsalor.youqu;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    @Test
    public void inflatesLoginLayoutByPinnedNumber() {
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2130903082, null);
        assertNotNull(v.findViewById(R.id.btn_login));
    }
}
