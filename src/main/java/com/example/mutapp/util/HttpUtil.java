/*
 * Sends GET or POST requests through one shared OkHttpClient and reports each result on the main
 * thread through a two-method callback. get and post only build the request. enqueue then runs it
 * on OkHttp's worker thread, reads the whole body, parses it as a JSON object and chooses success
 * or failure. Both outcomes are posted through a main-looper Handler, so callbacks may touch
 * views.
 */
package com.example.mutapp.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类：在OkHttp线程中请求，结果回调到主线程
 * <p>onSuccess只在HTTP状态为2xx且返回的code为200时调用，其余情况调用onFailure
 */
public final class HttpUtil {

    private static final String NET_ERROR = "网络连接失败";
    private static final String REQUEST_ERROR = "请求失败";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 全局共用的OkHttpClient，默认使用JVM的代理设置
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtil() {
    }

    /**
     * Package-visible so ImageUtil downloads through the same client and its connection pool.
     */
    static OkHttpClient client() {
        return CLIENT;
    }

    public static void get(String url, NetCallBack callBack) {
        Request request = new Request.Builder().url(url).build();
        enqueue(request, callBack);
    }

    /**
     * The JSON object is sent as its toString text with the JSON media type; a null json throws
     * before any request is made.
     */
    public static void post(String url, JSONObject json, NetCallBack callBack) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json.toString()))
                .build();
        enqueue(request, callBack);
    }

    private static void enqueue(Request request, final NetCallBack callBack) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // string() reads the whole body and closes it; a read error is reported as a
                    // network failure.
                    body = response.body().string();
                } catch (IOException e) {
                    deliverFailure(callBack, NET_ERROR);
                    return;
                }

                JSONObject object;
                try {
                    // Any body that is not a JSON object, such as an HTML error page, ends as
                    // NET_ERROR even when the HTTP status was already an error.
                    object = new JSONObject(body);
                } catch (JSONException e) {
                    // 返回的不是JSON
                    deliverFailure(callBack, NET_ERROR);
                    return;
                }

                // Both checks must pass: HTTP 200 with body code 500 fails, HTTP 500 with body
                // code 200 fails, and a missing code reads as -1. onSuccess gets the raw body
                // text, not the parsed object.
                if (response.isSuccessful() && object.optInt("code", -1) == 200) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } else {
                    String message = object.optString("message");
                    // The server's message is preferred; an absent or empty message falls back to
                    // REQUEST_ERROR.
                    deliverFailure(callBack, message.isEmpty() ? REQUEST_ERROR : message);
                }
            }
        });
    }

    private static void deliverFailure(final NetCallBack callBack, final String reason) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(reason);
            }
        });
    }

    public interface NetCallBack {

        void onSuccess(String json);

        void onFailure(String reason);
    }
}
