/*
 * Tests the 广场 tab of MainActivity and the SquarePosterActivity screen against the test backend.
 * setUp agrees to the privacy prompt, logs in as the owner, opens the tab and waits for the
 * fragment's adapter, so every test starts from a loaded list. After loading, squareList holds 5
 * entries while the adapter shows 3, and the refresh tests check that count again after
 * pull-to-refresh. The poster test follows a list click into SquarePosterActivity, decodes the QR
 * code with ZXing and saves the poster once storage write permission is granted.
 */
package com.dratanor.app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratanor.app.R;
import com.dratanor.app.TestBackend;
import com.dratanor.app.entity.SquarePosterBean;
import com.dratanor.app.ui.home.activity.MainActivity;
import com.dratanor.app.ui.home.activity.SquarePosterActivity;
import com.dratanor.app.ui.home.fragment.SquareNewFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.util.ImageSaver;

/** The 广场 tab's square list and the poster screen. */
@RunWith(RobolectricTestRunner.class)
public class SquareTabTest {
    private MainActivity main;
    private SquareNewFragment square;

    @Before
    public void setUp() throws Exception {
        TestBackend.url();
        MMKV.defaultMMKV().encode("dratanor", true);
        TestBackend.login(TestBackend.OWNER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.squareTab.performClick();
        square = main.squareFragment;
        TestBackend.await(() -> square.adapter != null);
    }

    @Test
    public void squareListShowsOnlyPosterShowEntries() {
        RecyclerView list = square.recyclerViewSquare;
        // Three of the loaded entries are shown, while squareList keeps all 5.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("品牌全域流量训练营（豪华版）", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("品牌全域流量训练营（试学版）", square.adapter.getItem(2).getTitle());
        assertEquals(5, square.squareList.size());

        // Clearing the list means the wait below ends only once the refresh answer has set it
        // again.
        square.squareList = null; // set again by the answer to the refresh
        square.smartRefresh.autoRefresh();
        TestBackend.await(() -> {
            // Each poll moves the main looper forward 200 ms so the refresh animation can run to
            // its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the refresh animation
            return square.squareList != null;
        });
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshShowsTheNewList() {
        // With pageSize 2, the refreshed list has two entries and the adapter must show both.
        square.pageSize = 2; // the refresh answers the first two entries, both shown
        square.smartRefresh.autoRefresh();
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return square.squareList.size() == 2;
        });
        assertEquals(2, square.recyclerViewSquare.getAdapter().getItemCount());
    }

    @Test
    public void postersOpenSwitchAndSave() throws Exception {
        square.recyclerViewSquare.getChildAt(0).performClick();
        TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The clicked entry hands its 3 posters to SquarePosterActivity in the "mSquarePosterList"
        // extra.
        ArrayList<SquarePosterBean> handed = intent.getParcelableArrayListExtra("mSquarePosterList");
        assertEquals(3, handed.size());

        SquarePosterActivity poster = Robolectric.buildActivity(SquarePosterActivity.class, intent).setup().get();
        assertEquals("黑科技大混剪系统", poster.title_tx.getText().toString());
        assertEquals(3, poster.recyclerView.getAdapter().getItemCount());
        assertEquals("http://127.0.0.1/img/poster1.png", poster.posterImageUrl);
        String share = "https://run.portal.example/store/index?share_code=1&type=107";
        assertEquals(share, decodeQr(((BitmapDrawable) poster.ivQRCode.getDrawable()).getBitmap()));

        // Selecting the third poster changes the image URL but keeps the same share URL.
        poster.recyclerView.getChildAt(2).performClick();
        assertEquals("http://127.0.0.1/img/poster3.png", poster.posterImageUrl);
        assertEquals(share, poster.shareUrl);

        // long press: first only asks for the write permission, once granted it saves the layout
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        poster.OnClickListenerRL.performLongClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(poster).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.OnClickListenerRL.performLongClick();
        assertEquals("图片保存成功 ", ShadowToast.getTextOfLatestToast());
        // Counts files starting with "jqq_square_" in the save directory; exactly one must exist
        // after the one successful save.
        String[] saved = new File(ImageSaver.getSaveDirectory()).list((dir, name) -> name.startsWith("jqq_square_"));
        assertEquals(1, saved.length);

        poster.img_back.performClick();
        assertTrue(poster.isFinishing());
    }

    @Test
    public void posterTypeWithoutPostersToasts() {
        // The backend has no posters for this type, so the fragment shows a toast and starts no
        // activity.
        square.openPosterList(1, 100, "12", 1001L, 12, 0, "无海报");
        TestBackend.await(() -> "暂无海报页哦~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // Copies the bitmap's ARGB pixels, row by row, into one array of w * h ints, the layout
        // RGBLuminanceSource takes.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns luminance into black and white; QRCodeReader throws if it finds no
        // code, and that fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
