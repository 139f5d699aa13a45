/*
 * Checks that WebViewActivity puts the title extra in its title bar and feeds its web view from
 * the data and url extras. With both extras set, the HTML goes through loadDataWithBaseURL as
 * text/html and the URL is loaded too. With url alone, nothing goes through the data call and only
 * the URL loads.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestBase {

    // The web view screen loads "data" HTML and/or "url" under "title"
    @Test
    public void loadsDataAndUrlUnderTitle() {
        String url = "http://www.app-server.example/wap/news.html";
        Intent both = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "活动详情").putExtra("data", "<p>正文</p>").putExtra("url", url);
        WebViewActivity screen = launch(WebViewActivity.class, both);
        assertTrue(texts(screen.findViewById(R.id.title_bar)).contains("活动详情"));
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.detail_wv));
        // Each launch has its own web view, so the recorded data and mime type come from this
        // launch only.
        assertEquals("<p>正文</p>", web.getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
        assertEquals(url, web.getLastLoadedUrl());

        Intent urlOnly = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "快讯").putExtra("url", url);
        web = shadowOf((WebView) launch(WebViewActivity.class, urlOnly).findViewById(R.id.detail_wv));
        // Null shows the data call is skipped entirely when no data extra is given.
        assertNull(web.getLastLoadDataWithBaseURL());
        assertEquals(url, web.getLastLoadedUrl());
    }
}
