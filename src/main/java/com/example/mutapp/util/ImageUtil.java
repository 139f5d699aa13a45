/*
 * Loads a network image into an ImageView. A memory cache hit is shown at once. Otherwise an
 * optional placeholder is shown, and the bytes are downloaded, decoded, cached and posted to the
 * main thread. The view's tag holds the url it currently wants, which lets a late download for a
 * reused view be dropped.
 */
package com.example.mutapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载工具类：用共用的OkHttpClient下载，内存LruCache缓存
 * <p>ImageView的tag记录它当前要显示的url，下载完成时tag已改变则不再设置
 */
public final class ImageUtil {

    /**
     * 以KB为单位，最多占用可用内存的1/8
     */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Sizes are in KB to match the capacity: a 1080x1080 ARGB_8888 bitmap is
                    // 4,665,600 bytes, counted as 4556.
                    return value.getByteCount() / 1024;
                }
            };

    private ImageUtil() {
    }

    /**
     * url可以为null，此时不加载
     */
    public static void bind(ImageView iv, String url) {
        bind(iv, url, 0);
    }

    /**
     * 先显示占位图，加载完成后显示网络图片
     */
    public static void bind(final ImageView iv, final String url, @DrawableRes int placeholder) {
        // The tag is set first, even for a null url, so a still-running download for an earlier
        // url no longer matches and is discarded.
        iv.setTag(url);

        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            iv.setImageBitmap(cached);
            return;
        }

        if (placeholder != 0) {
            iv.setImageResource(placeholder);
        }

        // A null or unparsable url makes no request and leaves the placeholder, or the previous
        // image when placeholder is 0.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }

        Request request = new Request.Builder().url(httpUrl).build();
        HttpUtil.client().newCall(request).enqueue(new Callback() {
            // A failed download is ignored, and the view keeps whatever it showed.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed here because its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                byte[] bytes = response.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Bytes that do not decode to a bitmap are neither cached nor shown.
                if (bitmap == null) {
                    return;
                }
                // Caching happens before the tag check, so a later bind for the same url hits the
                // cache even if this view has moved on.
                CACHE.put(url, bitmap);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 只有ImageView仍然要显示这个url时才设置
                        if (url.equals(iv.getTag())) {
                            iv.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * 清空内存缓存
     */
    public static void clearCache() {
        CACHE.evictAll();
    }
}
