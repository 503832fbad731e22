package com.renrifen.lcraft;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndServesPage() throws Exception {
        var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.renrifen.lcraft");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        var bridge = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getBridge();
        assertEquals("https://localhost", Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // The proxy answers getUrl with the root URI and every other call with an empty map, so
        // only getUrl and map-returning getters such as the headers can be used.
        var page = new String(bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {WebResourceRequest.class},
            (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of())).getData().readAllBytes());
        // The page is passed as the failure message so a failing run prints the served page.
        assertTrue(page, page.contains("LCraft") && page.contains("nativeBridge"));
    }
}
