/*
 * Exercises the app's utility classes as their callers do, using a ShareMakeActivity and the
 * application context under Robolectric. It covers cache size and clearing, the clipboard, date
 * and toast helpers, saving views as images, base64 decoding, turning URIs into paths, the SSL
 * helpers, permission checks, dialogs, the keyboard resizer and both pager adapters. Images is
 * registered as the provider for the "media" authority so that content URIs resolve to predictable
 * paths.
 */
package com.dratanor.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dratanor.app.R;
import com.dratanor.app.TestBackend;
import com.dratanor.app.common.TablePagerAdapter;
import com.dratanor.app.common.VFragmentPagerAdapter;
import com.dratanor.app.ui.home.activity.ShareMakeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.net.SslUtils;
import app.util.CacheUtil;
import app.util.ClipboardUtil;
import app.util.ConfirmDialogHelper;
import app.util.DateFormatUtil;
import app.util.ImageSaver;
import app.util.KeyboardResizer;
import app.util.PermissionUtil;
import app.util.ReviewRulesDialog;
import app.util.ToastUtil;
import app.util.UriPathUtil;
import okhttp3.OkHttpClient;
import ui.dialog.widget.TwoButtonDialog;

/** The utilities as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private Context app;
    private ShareMakeActivity activity;

    public static class Images extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/" + (a == null ? uri.getLastPathSegment() : a[0]) + ".jpg"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        TestBackend.url();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(ShareMakeActivity.class).setup().get();
    }

    /**
     * Creates the parent folders and writes the given number of zero bytes, so only the file's
     * size matters.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void cacheSizeFormatAndClear() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        write(new File(app.getCacheDir(), "a.bin"), 1024);
        write(new File(app.getExternalCacheDir(), "img/b.bin"), 512);
        // Both cache folders are counted, including nested ones: 1024 + 512 = 1536 bytes, shown as
        // 1.50K.
        assertEquals("1.50K", CacheUtil.getCacheSize(app));
        // Each unit is a power of 1024, shown with two decimals; 1.5 × 2^20 bytes, for example,
        // gives 1.50M.
        assertEquals("1.50M 3.00G 2.00T", CacheUtil.formatSize(1.5 * (1 << 20)) + " " + CacheUtil.formatSize(3.0 * (1 << 30))
                + " " + CacheUtil.formatSize(2.0 * (1L << 40)));
        CacheUtil.clearCache(app);
        // After clearing, the size reads 0.00K rather than empty, and files nested in the external
        // cache are removed too.
        assertEquals("0.00K", CacheUtil.getCacheSize(app));
        assertFalse(new File(app.getExternalCacheDir(), "img/b.bin").exists());
    }

    @Test
    public void clipboardDateAndToast() {
        // An empty clipboard reads as "", not null, and clearing it does not fail.
        assertEquals("", ClipboardUtil.getClipboardText());
        ClipboardUtil.clearClipboard();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://v.douyin.com/abc"));
        assertEquals("https://v.douyin.com/abc", ClipboardUtil.getClipboardText());
        ClipboardUtil.clearClipboard();
        assertEquals("", ClipboardUtil.getClipboardText());

        TimeZone zone = TimeZone.getDefault();
        // The default zone is swapped only inside the try and restored in finally, so later tests
        // keep the JVM's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("11月15日", DateFormatUtil.formatTime(1700000000000L, "MM月dd日"));
        } finally {
            TimeZone.setDefault(zone);
        }

        ToastUtil.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ToastUtil.showResToast(R.string.app_name);
        assertEquals("金圈圈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageSaverFolderViewAndBase64() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed the save folder is "". With it mounted, a DCIM folder is created,
        // and once a lowercase dcim sibling exists it is returned instead, with a trailing slash.
        assertEquals("", ImageSaver.getSaveDirectory());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(ImageSaver.getSaveDirectory());
        assertTrue(dir.getPath().endsWith("DCIM") && dir.isDirectory());
        assertTrue(new File(dir.getParentFile(), "dcim").mkdir());
        assertTrue(ImageSaver.getSaveDirectory().endsWith("/dcim/"));

        View poster = new TextView(activity);
        // Giving the view a 60 × 40 layout lets it be drawn into a bitmap.
        poster.layout(0, 0, 60, 40);
        ImageSaver.saveView(poster, activity);
        String[] saved = new File(ImageSaver.getSaveDirectory()).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].matches("jqq_square_\\d+\\.jpg"));
        assertEquals("图片保存成功 ", ShadowToast.getTextOfLatestToast());
        File image = new File(ImageSaver.getSaveDirectory(), saved[0]);
        // Removes the image and its folder, then puts a plain file in the folder's place, so the
        // next save cannot write and shows the failure toast.
        assertTrue(image.delete() && image.getParentFile().delete() && image.getParentFile().createNewFile());
        ImageSaver.saveView(poster, activity);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        // A data URI with its header decodes to a bitmap, while the bare fragment returns null
        // instead of throwing.
        assertNotNull(ImageSaver.decodeBase64("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        assertNull(ImageSaver.decodeBase64("iVBORw0KGgo"));
    }

    @Test
    public void uriPathsSslAndPermissions() throws Exception {
        Robolectric.setupContentProvider(Images.class, "media");
        // A null URI gives null, and file URIs and bare paths give their path. An http URL is
        // returned unchanged, an https URL gives null, and content URIs are answered by Images.
        assertNull(UriPathUtil.getFilePath(app, null));
        assertEquals("/sdcard/a.jpg", UriPathUtil.getFilePath(app, Uri.parse("file:///sdcard/a.jpg")));
        assertEquals("/sdcard/b.jpg", UriPathUtil.getFilePath(app, Uri.parse("/sdcard/b.jpg")));
        assertEquals("http://127.0.0.1/c.jpg", UriPathUtil.getFilePath(app, Uri.parse("http://127.0.0.1/c.jpg")));
        assertNull(UriPathUtil.getFilePath(app, Uri.parse("https://127.0.0.1/c.jpg")));
        assertEquals("/sdcard/DCIM/42.jpg", UriPathUtil.getFilePath(app, Uri.parse("content://media/external/images/media/42")));
        assertEquals("/sdcard/DCIM/9.jpg", UriPathUtil.getFilePath(app, Uri.parse("content://com.android.providers.media.documents/document/image%3A9")));

        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createTrustManager())
                .hostnameVerifier(new SslUtils.PlatformHostnameVerifier()).build();
        // The trust manager built by SslUtils must list at least one accepted issuer.
        assertTrue(client.x509TrustManager().getAcceptedIssuers().length > 0);

        // Without a grant each check returns false and asks for the permission; the camera is
        // requested with code 100.
        assertFalse(PermissionUtil.checkCameraPermission(activity));
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(PermissionUtil.checkReadStoragePermission(activity));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionUtil.checkCameraPermission(activity) && PermissionUtil.checkReadStoragePermission(activity)
                && PermissionUtil.checkWriteStoragePermission(activity));
    }

    @Test
    public void dialogsKeyboardAndPagers() {
        List<String> pressed = new ArrayList<>();
        ConfirmDialogHelper.ConfirmListener listener = new ConfirmDialogHelper.ConfirmListener() {
            public void onConfirm() { pressed.add("confirm"); }
            public void onCancel() { pressed.add("cancel"); }
        };
        // Runs two rounds with one listener: the left button confirms and the right one cancels,
        // and either click dismisses the dialog. The text check shows the left button carries the
        // sixth constructor argument and the right the fifth.
        for (int i = 0; i < 2; i++) {
            ConfirmDialogHelper helper = new ConfirmDialogHelper(activity, listener, "提示", "您还未认证", "取消", "去认证", false);
            TwoButtonDialog dialog = helper.dialog;
            assertTrue(dialog.isShowing() && ShadowDialog.getLatestDialog() == dialog);
            assertEquals("提示 您还未认证 去认证 取消", dialog.titleText.getText() + " " + dialog.contentText.getText() + " "
                    + dialog.leftButton.getText() + " " + dialog.rightButton.getText());
            (i == 0 ? dialog.leftButton : dialog.rightButton).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("confirm", "cancel"), pressed);

        ReviewRulesDialog rules = new ReviewRulesDialog(activity);
        rules.show();
        assertEquals("1.坚决不允许给差评", ((TextView) rules.findViewById(R.id.rule1)).getText().toString());
        rules.findViewById(R.id.close_info).performClick();
        assertFalse(rules.isShowing());

        KeyboardResizer resizer = new KeyboardResizer(activity);
        // adjustHeight sets the layout height to maxHeight, which must be positive.
        resizer.adjustHeight();
        assertEquals(resizer.maxHeight, resizer.layoutParams.height);
        assertTrue(resizer.maxHeight > 0);

        Fragment first = new Fragment();
        Fragment second = new Fragment();
        ViewPager2 pager2 = new ViewPager2(activity);
        pager2.setAdapter(new TablePagerAdapter(activity, new String[]{"全部", "视频任务"}, List.of(first, second)));
        ViewPager pager = new ViewPager(activity);
        // A ViewPager with a FragmentPagerAdapter needs a view id to add its fragments.
        pager.setId(View.generateViewId());
        Fragment third = new Fragment();
        VFragmentPagerAdapter adapter = new VFragmentPagerAdapter(activity.getSupportFragmentManager(), new String[]{"商品", "任务"}, third, new Fragment());
        pager.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(pager2);
        root.addView(pager);
        activity.setContentView(root);
        // The main looper is idled after attaching the pagers and again after the page change, so
        // pending fragment transactions run before the isAdded checks.
        ShadowLooper.idleMainLooper();
        pager2.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertTrue(first.isAdded() && second.isAdded());
        assertTrue(third.isAdded());
        assertEquals("任务", adapter.getPageTitle(1));
        // Built without titles, the adapter returns null for a page title.
        assertNull(new VFragmentPagerAdapter(activity.getSupportFragmentManager(), third).getPageTitle(0));
    }
}
