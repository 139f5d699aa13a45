/*
 * Drives the user profile screen through both avatar paths, gallery pick and camera capture, and
 * checks the uploaded result. Each test logs in, launches UserActivity and opens the avatar popup.
 * It then answers the started request itself by calling onActivityResult, using an image made by
 * writeImage. The test sees the upload finish by polling UserInfo.avatar until it points at the
 * upload path. The gallery test then downloads that file to check its byte size and dimensions.
 */
package com.example.mutapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.util.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserActivityTest extends UserTestBase {

    // Profile
    @Test
    public void profileShowsUserAndUploadsACroppedCompressedAvatar() throws Exception {
        login("13800138000", "123456");
        // Both permissions are granted before launch, unlike the camera test, which checks the
        // request the screen makes when they are missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserActivity user = launch(UserActivity.class);
        assertEquals("13800138000", text(user, R.id.tv_person_account));
        assertEquals("2027-12-31", text(user, R.id.tv_person_expired));
        assertEquals("张明", text(user, R.id.tv_person_name));
        final ImageView avatar = (ImageView) user.findViewById(R.id.iv_person_avatar);
        // Before any upload the avatar shows the logged-in user's existing picture, which the test
        // expects to be 32 pixels wide.
        waitFor(() -> bitmapWidth(avatar) == 32);

        click(user.findViewById(R.id.ll_person_avatar));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.ll_popup_avatar_camera));
        click(popup.getContentView().findViewById(R.id.ll_popup_avatar_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // 1200 by 900 is wider than tall, so the square 800-by-800 result checked below needs both
        // a crop and a downscale.
        writeImage(picked, 1200, 900);
        // The pick's own request code is passed back, so the activity handles the result as a
        // gallery pick.
        user.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Polls until UserInfo holds the new avatar URL, which happens only once the upload has
        // finished and its reply was stored.
        waitFor(() -> UserInfo.avatar().endsWith("/data/upload/avatar1_1.jpg"));
        assertEquals(800, bitmapWidth(avatar));
        // Fetches the stored file through the returned URL, so the test checks what was uploaded
        // and not only what the view shows.
        byte[] uploaded = download(UserInfo.avatar());
        // The upload must be compressed to at most 50 KiB, that is 51200 bytes.
        assertTrue(uploaded.length <= 50 * 1024);
        Bitmap stored = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(800, stored.getWidth());
        assertEquals(800, stored.getHeight());

        click(user.findViewById(R.id.ll_person_name));
        assertTrue(starts(started(), ModifyNameActivity.class));
    }

    /**
     * Without granted permissions, tapping the camera option must first request permissions, and
     * the capture intent starts only after they are granted.
     */
    @Test
    public void cameraWaitsForPermissionThenCapturesIntoTheAvatarFile() throws Exception {
        login("13800138000", "123456");
        UserActivity user = launch(UserActivity.class);
        click(user.findViewById(R.id.ll_person_avatar));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.ll_popup_avatar_camera));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(user).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(user).getLastRequestedPermission();
        // The request carries two permissions; the test grants exactly the ones it reads back
        // here.
        assertEquals(2, asked.requestedPermissions.length);

        // The permissions are granted on the application as well as reported in the callback, so a
        // later permission check by the screen also succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // 0 is PackageManager.PERMISSION_GRANTED, one entry for each of the two requested
        // permissions.
        user.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        ShadowActivity.IntentForResult capture = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // EXTRA_OUTPUT names the file the camera writes to; the test then writes the photo there
        // itself, at the avatar path under external storage.
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // 300 by 500 is taller than wide; the expected 300-wide avatar shows the crop keeps the
        // shorter side and does not scale it up to the gallery case's 800.
        writeImage(new File(Environment.getExternalStorageDirectory(), "Mutong/avatar.png"), 300, 500);
        // Null data matches a capture that wrote to EXTRA_OUTPUT, so the activity must read the
        // image from the file it named.
        user.onActivityResult(capture.requestCode, Activity.RESULT_OK, null);

        waitFor(() -> UserInfo.avatar().endsWith("/data/upload/avatar1_1.jpg"));
        assertEquals(300, bitmapWidth((ImageView) user.findViewById(R.id.iv_person_avatar)));
    }

    /** A picture of the given size: a red left half and a blue right half. */
    private static void writeImage(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        // width / 2f starts the blue half at the float midpoint, 600 for a width of 1200, so odd
        // widths split as well.
        canvas.drawRect(width / 2f, 0, width, height, paint);
        FileOutputStream out = new FileOutputStream(file);
        // PNG at quality 100 is lossless, so any size reduction seen after upload comes from the
        // app's own compression.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Reads the whole response at the URL into memory; the gallery test uses it to fetch the
     * uploaded avatar.
     */
    private static byte[] download(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KiB chunks until read returns no bytes.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
