package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.bookread.ReadBookActivity;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.xiaoshuo.XiaoshuoActivity;
import com.iBookStar.views.YmWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NovelTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void signedInUserGetsTheBookStore() throws Exception {
        AppHost.signedIn("code-novel-1");
        Activity store = AppHost.start(new Intent(AppHost.current(), XiaoshuoActivity.class));
        ViewGroup content = store.findViewById(R.id.content_layout_3);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof YmWebView);
    }

    @Test
    public void readingPageLoadsTheSignedBookUrl() throws Exception {
        AppHost.signedIn("code-novel-2");
        GotoManager.toBookReadWebview(AppHost.current());
        Activity read = AppHost.next(3000);
        assertEquals(ReadBookActivity.class, read.getClass());
        String url = shadowOf((WebView) read.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://static.app.example/signup/index.html?") && url.contains("sign="));
    }
}
