/*
 * Tests WebViewActivity, InvestmentWebViewActivity, the web fragments and CollegeFragment under
 * Robolectric. A page talks to the app through a JavaScript interface named android. appWebData
 * takes a JSON string whose type field picks the action: it returns user data, starts login, posts
 * MessageEvent tags on EventBus, opens a Douyin deep link, saves an image or finishes the page.
 * The token is handed out only while the WebView stays on a page of its own host; after
 * onPageStarted reports a page on another host, the bridge returns an empty token. Images are
 * saved to ImageSaver's directory, and the college list searches through TestBackend.
 */
package com.dratanor.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratanor.app.TestBackend;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.ui.home.activity.ShareMakeActivity;
import com.dratanor.app.ui.home.fragment.CollegeFragment;
import com.dratanor.app.ui.home.fragment.HomeFragment;
import com.dratanor.app.ui.home.fragment.ProductFragment;
import com.dratanor.app.ui.home.fragment.SquareFragment;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.ui.web.InvestmentWebViewActivity;
import com.dratanor.app.ui.web.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.util.ImageSaver;

/** Web pages, their `android` JS bridge, the web fragments, the college list. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Base64 image data that type 7 receives inline as a data URI and, once decoded, as the body
     * of a local HTTP response.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    public static class Events {
        public final List<Integer> tags = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            tags.add(event.tag);
        }
    }

    @Before
    public void setUp() {
        TestBackend.url();
    }

    private static WebViewActivity web(String url) {
        // The activity reads the page address from the "url" extra.
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    private static WebViewActivity.JsBridge bridge(WebViewActivity activity) {
        // The object registered under the name "android" is WebViewActivity.JsBridge, so the cast
        // holds.
        return (WebViewActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("android");
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    @Test
    public void webViewLoadsUrlAndAnswersTheBridge() throws Exception {
        WebViewActivity activity = web("https://h5.example/a");
        WebView webView = activity.webView;
        assertEquals("https://h5.example/a", shadowOf(webView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Progress below 100 shows the bar and sets its value; at 100 the bar is GONE.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        View video = new View(activity);
        // A custom view goes into videoContainer and the window is set to fullscreen;
        // onHideCustomView hides the container and puts the WebView back as the first child of
        // contentContainer.
        chrome.onShowCustomView(video, () -> { });
        assertEquals(View.VISIBLE, activity.videoContainer.getVisibility());
        assertEquals(video, activity.videoContainer.getChildAt(0));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        chrome.onHideCustomView();
        assertEquals(View.GONE, activity.videoContainer.getVisibility());
        assertEquals(webView, activity.contentContainer.getChildAt(0));

        WebViewActivity.JsBridge bridge = bridge(activity);
        JsonObject guest = json(bridge.appWebData("{\"type\":\"1\"}"));
        // A guest gets an empty token and site_account_id 0, not an error.
        assertEquals("", guest.get("token").getAsString());
        assertEquals(0, guest.get("site_account_id").getAsLong());
        // Type 6 sent as a guest starts LoginActivity, not the deep link.
        bridge.appWebData("{\"type\":\"6\",\"data\":{\"dy_deeplink\":\"snssdk1128://item\"}}");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String token = TestBackend.login(TestBackend.OWNER);
        JsonObject info = json(bridge.appWebData("{\"type\":\"1\"}"));
        assertEquals(token, info.get("token").getAsString());
        assertEquals("android", info.get("platform").getAsString());
        // Once the owner is logged in, type 1 carries the stored token, platform "android" and the
        // owner's site_account_id 1001.
        assertEquals(1001, info.get("site_account_id").getAsLong());
        assertEquals(token, bridge.appToken());
        // a page of another host, reached from this one, gets no token
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://other.example/x", null);
        assertEquals("", bridge.appToken());
        assertEquals("", json(bridge.appWebData("{\"type\":\"1\"}")).get("token").getAsString());
        // Type 2 starts LoginActivity here even though the user is logged in.
        bridge.appWebData("{\"type\":\"2\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Events events = new Events();
        EventBus.getDefault().register(events);
        // Each entry is spliced into {"type":"…"}; "5\",\"jump\":\"0" gives
        // {"type":"5","jump":"0"}. Types 3 and 4, then type 5 with jump 0 to 3, post tags 17 to 22
        // in that order.
        for (String type : new String[]{"3", "4", "5\",\"jump\":\"0", "5\",\"jump\":\"1", "5\",\"jump\":\"2", "5\",\"jump\":\"3"}) {
            bridge.appWebData("{\"type\":\"" + type + "\"}");
        }
        EventBus.getDefault().unregister(events);
        assertEquals(List.of(17, 18, 19, 20, 21, 22), events.tags);

        String douyin = "{\"type\":\"6\",\"data\":{\"dy_deeplink\":\"snssdk1128://item\"}}";
        bridge.appWebData(douyin);
        // The deep link opens only when the Douyin package is installed; otherwise the bridge
        // shows this toast.
        assertEquals("您还未安装抖音", ShadowToast.getTextOfLatestToast());
        PackageInfo aweme = new PackageInfo();
        aweme.packageName = "com.ss.android.ugc.aweme";
        shadowOf(activity.getPackageManager()).installPackage(aweme);
        bridge.appWebData(douyin);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Once the package is installed, the intent carries the deep link as its data and is
        // limited to that package.
        assertEquals("snssdk1128://item com.ss.android.ugc.aweme", opened.getDataString() + " " + opened.getPackage());

        // An empty message returns "" and does nothing.
        assertEquals("", bridge.appWebData(""));
        bridge.appWebData("{\"type\":\"0\"}");
        assertTrue(activity.isFinishing());
        WebViewActivity other = web("https://h5.example/b");
        // back() finishes the activity just as type 0 does, shown on a second activity because the
        // first is already finishing.
        bridge(other).back();
        assertTrue(other.isFinishing());
    }

    @Test
    public void shareImageSavesDataUriAndHttpImage() throws Exception {
        // Mounted external storage makes ImageSaver's save directory writable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WebViewActivity activity = web("https://h5.example/share");
        String dataUri = "{\"type\":\"7\",\"data\":{\"imgSrc\":\"data:image/png;base64," + PNG + "\"}}";
        bridge(activity).appWebData(dataUri);
        // Without WRITE_EXTERNAL_STORAGE, type 7 asks for the permission and saves nothing, so the
        // directory stays empty; dir.list() would be null if the directory did not exist.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        File dir = new File(ImageSaver.getSaveDirectory());
        assertEquals(0, dir.list().length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge(activity).appWebData(dataUri);
        // The success toast ends with a space.
        assertEquals("图片保存成功 ", ShadowToast.getTextOfLatestToast());
        // Port 0 lets the OS choose a free port on the loopback address, and the handler sends the
        // decoded image with its exact length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] png = Base64.getDecoder().decode(PNG);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        server.start();
        try {
            bridge(activity).appWebData("{\"type\":\"7\",\"data\":{\"imgSrc\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/a.png\"}}");
        } finally {
            // Stopped in finally so that a failing call still frees the port. The file count that
            // follows has no wait, so the test expects appWebData to finish the download before it
            // returns.
            server.stop(0);
        }
        File[] saved = dir.listFiles();
        assertEquals(2, saved.length);
        for (File f : saved) {
            // Both files, one from the data URI and one from HTTP, get the jqq_square_ prefix and
            // decode to a bitmap 1 pixel wide.
            assertTrue(f.getName().startsWith("jqq_square_"));
            assertEquals(1, BitmapFactory.decodeFile(f.getPath()).getWidth());
        }
    }

    @Test
    public void investmentWebViewShowsPercentage() {
        InvestmentWebViewActivity activity = Robolectric.buildActivity(InvestmentWebViewActivity.class,
                new Intent().putExtra("url", "https://h5.example/invest")).setup().get();
        assertEquals("https://h5.example/invest", shadowOf(activity.webView).getLastLoadedUrl());
        // The investment page never loads HTTP content inside an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        List<String> located = new ArrayList<>();
        for (String origin : new String[]{"https://h5.example/", "https://other.example/"}) {
            // The callback records each origin together with the decision; only the loaded page's
            // origin, h5.example, is allowed, and the retain flag is ignored.
            shadowOf(activity.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                    (o, allow, retain) -> located.add(o + allow));
        }
        assertEquals(List.of("https://h5.example/true", "https://other.example/false"), located);
        TextView text = activity.findViewById(com.dratanor.app.R.id.txtWebViewLoading);
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 35);
        // This activity shows progress as "35%" in a text view instead of a progress bar, and
        // hides it at 100.
        assertEquals("35%", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, text.getVisibility());
    }

    private static ShareMakeActivity host(Fragment fragment) {
        ShareMakeActivity host = Robolectric.buildActivity(ShareMakeActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views and WebView exist as soon as
        // host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** ShareMakeActivity is the host here: any BaseActivity can add the web fragments. */
    @Test
    public void webFragmentsLoadTheirPagesWithTheBridge() throws Exception {
        // The promoter's token is checked on each of the three fragments.
        String token = TestBackend.login(TestBackend.PROMOTER);
        BaseFragment[] fragments = {new HomeFragment(), new SquareFragment(), new ProductFragment()};
        String[] urls = {"https://web.shop.example/pages/index/index?platform=app",
                "https://h5.mall.example/pages/square/list?platform=app", "https://portal.example/pages/hot/index?platform=app"};
        for (int i = 0; i < 3; i++) {
            ShareMakeActivity host = host(fragments[i]);
            // Adding a fragment leaves the host activity's title unchanged.
            assertEquals("去分享", host.getTitle().toString());
            WebView webView = fragments[i].mWebView;
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            BaseFragment.MyJavascriptInterface bridge = (BaseFragment.MyJavascriptInterface) shadowOf(webView).getJavascriptInterface("android");
            assertEquals(token, json(bridge.appWebData("{\"type\":\"1\"}")).get("token").getAsString());
            assertEquals(token, bridge.appToken());
            Events events = new Events();
            EventBus.getDefault().register(events);
            // jump is a JSON number here, not a string as in the activity test; both forms give
            // tags 21 and 22.
            bridge.appWebData("{\"type\":\"5\",\"jump\":2}");
            bridge.appWebData("{\"type\":\"5\",\"jump\":3}");
            EventBus.getDefault().unregister(events);
            assertEquals(List.of(21, 22), events.tags);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // false lets the WebView load a link on its own page's host itself.
            assertFalse(client.shouldOverrideUrlLoading(webView, urls[i] + "&next=1"));
            client.onPageStarted(webView, "https://other.example/x", null);
            assertEquals("", bridge.appToken());
            assertEquals("", json(bridge.appWebData("{\"type\":\"1\"}")).get("token").getAsString());
            bridge.back();
            // back() finishes the host activity, not only the fragment.
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void collegeListsSearchesAndOpensCourses() throws Exception {
        CollegeFragment guest = new CollegeFragment();
        host(guest);
        // As a guest, the college fragment never sets an adapter once TestBackend.settle has run.
        TestBackend.settle();
        assertNull(guest.recyclerViewCourse.getAdapter());

        TestBackend.login(TestBackend.OWNER);
        CollegeFragment college = new CollegeFragment();
        Activity host = host(college);
        TestBackend.await(() -> college.courseAdapter != null);
        // A logged-in owner gets 5 courses; searching 抖音 narrows them to 2, the second being
        // 抖音橱窗运营.
        assertEquals(5, college.courseAdapter.getItemCount());
        college.topEdQuery.setText("抖音");
        // The search runs from the keyboard's search action, not from text changes.
        college.topEdQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> college.courseAdapter.getItemCount() == 2);
        assertEquals("抖音橱窗运营", college.courseList.get(1).getCourse_name());
        // Measuring and laying out the RecyclerView makes it create row views, which getChildAt
        // needs.
        college.recyclerViewCourse.measure(1000, 1000);
        college.recyclerViewCourse.layout(0, 0, 1000, 1000);
        college.recyclerViewCourse.getChildAt(1).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping course 4 opens its detail page in WebViewActivity through the "url" extra.
        assertEquals("https://web.shop.example/pages/course/detail?id=4&platform=app", opened.getStringExtra("url"));

        college.topEdQuery.setText("没有的课");
        college.topEdQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> college.courseAdapter.getItemCount() == 0);
        // A search with no match empties the adapter but keeps courseList as an empty list rather
        // than null.
        assertFalse(college.courseList == null);
    }
}
