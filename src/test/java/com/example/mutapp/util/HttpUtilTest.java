/*
 * Checks the three ways HttpUtil.get can end. The get helper wraps the callback and records which
 * one fired, whether it ran on the main looper and what text it carried. It then waits until
 * either callback has written the result.
 */
package com.example.mutapp.util;

import android.os.Looper;

import com.example.mutapp.AppTestBase;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpUtilTest extends AppTestBase {

    private static final String API = "http://www.app-server.example/index.php/Appapi/Information/";

    // Code 200 is a success; another code fails with the server's message; no reply or no JSON is a network error
    @Test
    public void splitsSuccessServerMessageAndNetworkError() throws Exception {
        // Notice 301 must succeed; the first assert argument prints the whole result if it does
        // not.
        String ok = get(API + "notice_post?did=301");
        assertTrue(ok, ok.startsWith("ok:") && ok.contains("关于2018年元旦休市安排的公告"));
        assertEquals("fail:内容不存在", get(API + "notice_post?did=999"));
        // A page that does not exist gives no JSON, so the failure is the network error and not a
        // server message.
        assertEquals("fail:网络连接失败", get("http://www.app-server.example/no/such/page"));
        int closedPort;
        // Port 0 asks the system for a free port; closing the socket right away leaves that port
        // with no listener, so the request below cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("fail:网络连接失败", get("http://127.0.0.1:" + closedPort + "/index.php/Appapi/Information/get_index"));
    }

    /** The outcome of HttpUtil.get, checked to arrive on the main thread. */
    private static String get(String url) throws Exception {
        final String[] out = new String[1];
        HttpUtil.get(url, new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                // A callback that runs off the main looper produces an "off main:" prefix, which
                // fails every equality check above.
                out[0] = (Looper.myLooper() == Looper.getMainLooper() ? "ok:" : "off main:") + json;
            }

            @Override
            public void onFailure(String reason) {
                out[0] = (Looper.myLooper() == Looper.getMainLooper() ? "fail:" : "off main:") + reason;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }
}
