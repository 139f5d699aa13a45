/*
 * Checks that tapping the service phone row starts an ACTION_DIAL intent whose tel: URI carries
 * the service number.
 */
package com.example.mutapp.activity;

import android.content.Intent;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CustomServiceActivityTest extends UserTestBase {

    // Customer service
    @Test
    public void phoneRowOpensTheDialerWithTheServiceNumber() throws Exception {
        CustomServiceActivity service = launch(CustomServiceActivity.class);
        click(service.findViewById(R.id.tv_service_tel));
        // The intent is taken from the started activities rather than launched.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05550000000", dial.getDataString());
    }
}
