/*
 * Checks that AttachPictureActivity loads the image named by its "url" extra into attach_iv, by
 * comparing the shown bitmap's size with the file the server holds.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.util.ImageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class AttachPictureActivityTest extends AppTestBase {

    // The attach picture screen shows the image at the "url" extra
    @Test
    public void showsTheImageFromTheUrl() throws Exception {
        // Emptying the image cache means a bitmap left by an earlier test cannot satisfy the wait
        // below.
        ImageUtil.clearCache();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachPictureActivity.class)
                .putExtra("url", "http://www.app-server.example/images/banner2.png");
        final ImageView image = (ImageView) launch(AttachPictureActivity.class, intent).findViewById(R.id.attach_iv);
        // The view holds a BitmapDrawable only once a decoded bitmap is set.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // stubs/data/images/banner2.png is 64 x 24
        assertEquals(64, shown.getWidth());
        // Both dimensions must match.
        assertEquals(24, shown.getHeight());
    }
}
