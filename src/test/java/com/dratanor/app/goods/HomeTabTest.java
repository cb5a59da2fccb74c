/*
 * Drives the 主站 tab of MainActivity, BrandFansActivity and HomeNewFragment against the local test
 * server, checking what logged-out, owner and promoter users see and which page each tap opens.
 * Each screen is reached through start or open, which record their ActivityController in the
 * static started list so that tearDown can destroy them. start also destroys earlier activities
 * and can log a phone in first, so one test can step through several users. Taps go through tap to
 * clear the click throttle, rows are reached through row, which forces a layout, and opened turns
 * the next started intent into "login" or a url. ProductTabTest reuses these static helpers.
 */
package com.dratanor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratanor.app.R;
import com.dratanor.app.TestBackend;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.BannerItems;
import com.dratanor.app.entity.SpecialAreaBean;
import com.dratanor.app.ui.home.activity.BrandFansActivity;
import com.dratanor.app.ui.home.activity.MainActivity;
import com.dratanor.app.ui.home.fragment.HomeNewFragment;
import com.dratanor.app.ui.home.fragment.MasterStationFragment;
import com.dratanor.app.ui.login.LoginActivity;
import com.tencent.mmkv.MMKV;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.util.ReviewRulesDialog;
import io.reactivex.Observable;

/** The 主站 tab, BrandFansActivity and HomeNewFragment against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * URL prefixes of the pages that taps are expected to open; which prefix a tap produces
     * depends on the screen and the user, as the assertions show.
     */
    static final String WEB = "https://web.storefront.example";
    static final String SITE = "https://site.mall.example";
    /**
     * Static so that the static helpers, and ProductTabTest, can register controllers; tearDown
     * empties it after destroying each one.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.url();
        MMKV.defaultMMKV().encode("dratanor", true);
    }

    /** Activities left registered on the static EventBus would get later tests' events. */
    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Each destroy unregisters that activity, so a later test's events reach only its own
            // screens.
            c.destroy();
        }
        // Clearing the list keeps the next tearDown from destroying the same controllers a second
        // time.
        started.clear();
    }

    static MainActivity start(String phone) throws Exception {
        // Destroys the activities of an earlier start in the same test before a new user's
        // MainActivity is built.
        new HomeTabTest().tearDown();
        if (phone != null) {
            // login stores the token and user in MMKV before the activity is built, so the new
            // activity starts in that user's state; a null phone leaves whatever session is
            // stored.
            TestBackend.login(phone);
        }
        MainActivity a = open(MainActivity.class);
        // These fields are filled only after the answers have arrived on the main looper, so await
        // keeps running the looper until all three are set, or fails after 8 seconds.
        TestBackend.await(() -> a.masterStationFragment.goodsList != null
                && a.masterStationFragment.viewHomeHighCommissionGoodsView.adapter != null
                && a.masterStationFragment.viewHomeTodaySeckillView.adapter != null);
        return a;
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup takes the activity through create, start, resume and visible, so its views and
        // first requests exist when it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        started.add(c);
        return c.get();
    }

    /** The page the last tap opened: "login" or the web page's url. */
    static String opened(Activity a) {
        // getNextStartedActivity takes the intent out of the queue, so each call reports a start
        // newer than the last one read, or null when nothing was started since.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            return null;
        }
        // An intent for LoginActivity reports "login"; any other reports its "url" extra, which is
        // null if that extra is absent.
        return i.getComponent().getClassName().equals(LoginActivity.class.getName()) ? "login" : i.getStringExtra("url");
    }

    /** A user's taps are more than a second apart; BaseFragment drops faster ones. */
    static void tap(View v) throws Exception {
        // lastClickTime is read and written with a null receiver, which works only for a static
        // field; zeroing it makes the next click look long after the previous one.
        Field last = BaseFragment.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        v.performClick();
    }

    /** Lets the refresh layout's header/footer animations end (they run on looper time). */
    static void pull(SmartRefreshLayout layout, boolean more) {
        // Three seconds of looper time lets any animation still running end first; assertTrue then
        // checks that the layout accepted the request, and the second idle lets the refresh or
        // load-more run and call its listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static View row(RecyclerView rv, int i) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind holders for
        // the rows that fit; for a position that is not laid out findViewHolderForAdapterPosition
        // returns null and this line throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Keeps the areas' order, so comparing the printed list also checks the order the adapter
     * received.
     */
    static List<String> names(List<SpecialAreaBean> areas) {
        List<String> out = new ArrayList<>();
        for (SpecialAreaBean b : areas) {
            out.add(b.getName());
        }
        return out;
    }

    @Test
    public void headerSpecialAreasAndSearchFollowLogin() throws Exception {
        // Logged out: the brand placeholder shows instead of brand info, and both the first
        // special area and the search bar send the user to login.
        MainActivity a = start(null);
        MasterStationFragment f = a.masterStationFragment;
        assertEquals(View.VISIBLE, f.brandPlaceholderImage.getVisibility());
        assertEquals(View.GONE, f.brandInfoLayout.getVisibility());
        assertEquals("请先登录", f.siteAccountNameText.getText().toString());
        assertEquals("[发现好物, 商学院, 招商广场, 7日PK赛, 新手教程]", names(f.viewHomeH5GridView.adapter.getData()).toString());
        row(f.viewHomeH5GridView.holder.recyclerView, 0).performClick();
        assertEquals("login", opened(a));
        tap(f.view_search);
        assertEquals("login", opened(a));

        // The owner sees the brand and site names, and the special areas open pages under SITE,
        // each with platform=app appended.
        a = start(TestBackend.OWNER);
        f = a.masterStationFragment;
        assertEquals(View.GONE, f.brandPlaceholderImage.getVisibility());
        assertEquals(View.VISIBLE, f.brandInfoLayout.getVisibility());
        assertEquals("达拉诺品牌", f.brandNameText.getText().toString());
        assertEquals("达拉诺站", f.siteAccountNameText.getText().toString());
        RecyclerView grid = f.viewHomeH5GridView.holder.recyclerView;
        assertEquals(5, f.viewHomeH5GridView.adapter.getData().size());
        row(grid, 0).performClick();
        assertEquals(SITE + "/pages/good/product?platform=app", opened(a));
        row(grid, 3).performClick();
        assertEquals(SITE + "/pages/qrcode/index?type=2&platform=app", opened(a));
        row(grid, 4).performClick();
        assertEquals(SITE + "/pages/course/list?platform=app", opened(a));
        // Row 2 opens no page; it switches MainActivity to the square tab, which a logged-out user
        // does not even see.
        row(grid, 2).performClick();
        assertTrue(a.squareTab.isChecked());
        // Delivers the answers the tab switch started before the search bar is tapped.
        TestBackend.settle();
        tap(f.topEdQuery);
        assertEquals(WEB + "/pages/search/index?platform=app", opened(a));

        // The promoter's account gets only two of the special areas, in this order.
        a = start(TestBackend.PROMOTER);
        assertEquals("[发现好物, 7日PK赛]", names(a.masterStationFragment.viewHomeH5GridView.adapter.getData()).toString());
    }

    @Test
    public void bannersOpenThePageOfTheirContentType() throws Exception {
        MainActivity a = start(null);
        Banner banner = a.masterStationFragment.banner;
        assertEquals(4, banner.getRealCount());
        // The ViewPager2's first child is its internal RecyclerView, whose rows are the banner
        // pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        String[] want = {
                WEB + "/pages/webView/index?src=https%3A%2F%2Fh5.example%2Fwelfare&name=banner1&platform=app",
                WEB + "/pages/rawHtml/index?id=2&name=banner2&platform=app",
                WEB + "/pages/rawHtml/index?id=3&name=banner3&platform=app",
                WEB + "/pages/brand/index?id=4&platform=app"};
        for (int i = 0; i < 4; i++) {
            // The looping banner keeps an extra page before the first real one, so real banner i
            // is at position i + 1; moving there without animation lets row lay it out at once.
            banner.setCurrentItem(i + 1, false);
            row(pages, i + 1).performClick();
            // Each banner's content type picks the page: a web view with the encoded src, a
            // raw-html page by id, or a brand page by id.
            assertEquals(want[i], opened(a));
        }
    }

    @Test
    public void todaySeckillAndHighCommissionGoods() throws Exception {
        MainActivity a = start(null);
        MasterStationFragment f = a.masterStationFragment;
        // source 7 only: four of the six seckill products, highest cos_ratio first
        assertEquals("（共4款商品）", f.viewHomeTodaySeckillView.holder.seckillCountView.getText().toString());
        RecyclerView seckill = f.viewHomeTodaySeckillView.holder.recyclerView;
        assertEquals(4, seckill.getAdapter().getItemCount());
        // Logged out, the profit block of each seckill row is INVISIBLE rather than GONE, so the
        // row keeps its height.
        assertEquals(View.INVISIBLE, row(seckill, 0).findViewById(R.id.layout_profit).getVisibility());
        // The rules link asks for login when no one is logged in; for the owner it shows
        // ReviewRulesDialog instead.
        f.viewHomeTodaySeckillView.holder.rulesView.performClick();
        assertEquals("login", opened(a));
        assertEquals(5, f.viewHomeHighCommissionGoodsView.adapter.getData().size());
        row(f.viewHomeHighCommissionGoodsView.holder.recyclerView, 1).performClick();
        // The high-commission list opens product pages under SITE even for a logged-out user.
        assertEquals(SITE + "/pages/detail/index?id=502&platform=app", opened(a));

        a = start(TestBackend.OWNER);
        f = a.masterStationFragment;
        seckill = f.viewHomeTodaySeckillView.holder.recyclerView;
        View first = row(seckill, 0);
        // For the owner the first seckill product is the one with the highest cos_ratio, shown as
        // 60.0% with its price at two decimals.
        assertEquals("秒杀洗衣凝珠", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_profit).getVisibility());
        assertEquals("60.0%", ((TextView) first.findViewById(R.id.tv_rates)).getText().toString());
        assertEquals("29.90", ((TextView) first.findViewById(R.id.tv_curr_price)).getText().toString());
        first.performClick();
        assertEquals(SITE + "/pages/detail/index?id=403&platform=app", opened(a));
        f.viewHomeTodaySeckillView.holder.rulesView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReviewRulesDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        a = start(TestBackend.PROMOTER);
        seckill = a.masterStationFragment.viewHomeTodaySeckillView.holder.recyclerView;
        // Site status 2 hides the profit block just as being logged out does.
        assertEquals(View.INVISIBLE, row(seckill, 0).findViewById(R.id.layout_profit).getVisibility());
    }

    @Test
    public void goodsListTabsPagingAndTaps() throws Exception {
        MainActivity a = start(null);
        MasterStationFragment f = a.masterStationFragment;
        RecyclerView goods = f.recyclerViewGoods;
        // Logged out, the first goods tab holds three products whose prices show with two
        // decimals.
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("9.90", ((TextView) row(goods, 0).findViewById(R.id.tv_goods_price)).getText().toString());
        row(goods, 1).performClick();
        assertEquals(WEB + "/pages/detail/index?id=102&platform=app", opened(a));

        // The brand tab reloads the list with its two products and moves the selection marker from
        // the first tab to the second.
        tap(f.view_brandll);
        TestBackend.await(() -> f.goodsList.size() == 2);
        assertEquals(View.VISIBLE, f.img_select_2.getVisibility());
        assertEquals(View.INVISIBLE, f.img_select_1.getVisibility());
        assertEquals("品牌护手霜", ((TextView) row(goods, 0).findViewById(R.id.tv_goods_title)).getText().toString());

        // With a page size of 1, the first page of the goods tab holds only product 105, so the
        // load-more that follows is seen as adding 106 and moving pageNo to 2.
        f.pageSize = 1;
        tap(f.view_goodsll);
        TestBackend.await(() -> f.goodsList.size() == 1 && f.goodsList.get(0).getId() == 105);
        pull(f.smartRefresh, true);
        TestBackend.await(() -> f.goodsList.size() == 2);
        assertEquals(106, (long) f.goodsList.get(1).getId());
        assertEquals(2, f.pageNo);
        // the strip of today's seckill keeps its four products
        assertEquals(4, f.viewHomeTodaySeckillView.adapter.getData().size());
        row(goods, 1).performClick();
        assertEquals(WEB + "/pages/detail/index?id=106&platform=app", opened(a));
        // A load-more after the last product leaves the list at two products.
        pull(f.smartRefresh, true);
        TestBackend.settle();
        assertEquals(2, f.goodsList.size());

        // A refresh goes back to page 1: one product again and pageNo 1.
        pull(f.smartRefresh, false);
        TestBackend.await(() -> f.goodsList.size() == 1);
        assertEquals(1, f.pageNo);
    }

    @Test
    public void brandFansBannersGridAndSearch() throws Exception {
        // Logging in before the activity is opened makes BrandFansActivity load as the owner.
        TestBackend.login(TestBackend.OWNER);
        BrandFansActivity a = open(BrandFansActivity.class);
        TestBackend.await(() -> a.brandNewProductAdapter != null);
        assertEquals(View.VISIBLE, a.banner.getVisibility());
        assertEquals(2, a.banner.getRealCount());
        assertEquals(3, a.brandNewProductList.size());
        assertEquals("粉丝专享洗碗块", a.brandNewProductList.get(0).getProduct_name());
        // Position 1 is the first real banner, whose web-view page carries its encoded src and
        // name.
        row((RecyclerView) a.banner.getViewPager2().getChildAt(0), 1).performClick();
        assertEquals("https://shop.example/pages/webView/index?src=https%3A%2F%2Fh5.example%2Ffans%2F1&name=fans1&platform=app", opened(a));
        // The search box lives in the adapter's header view, not in the activity layout.
        View header = a.brandNewProductAdapter.getHeaderLayout();
        header.findViewById(R.id.tv_search).performClick();
        assertEquals("https://shop.example/pages/search/index?platform=app", opened(a));
        // The load-more moves page to 2 while the list stays at three, so that page added no
        // products.
        pull(a.smartRefresh, true);
        TestBackend.settle();
        assertEquals(2, a.page);
        assertEquals(3, a.brandNewProductList.size());
    }

    @Test
    public void homeNewFragmentInAHostActivity() throws Exception {
        MainActivity a = start(null);
        HomeNewFragment f = new HomeNewFragment();
        // commitNow attaches the fragment and creates its views at once, so the logged-out header
        // can be checked right away.
        a.getSupportFragmentManager().beginTransaction().add(R.id.content, f).commitNow();
        assertEquals(View.VISIBLE, f.btnLogin.getVisibility());
        assertEquals("请先登录", f.tvAccount.getText().toString());
        TestBackend.await(() -> f.productAdapter != null);
        View header = f.productAdapter.getHeaderLayout();
        // The header repeats the four-product seckill count of the master station.
        assertEquals("（共4款商品）", ((TextView) header.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(5, f.specialAreaAdapter.getData().size());
        header.findViewById(R.id.button_rule).performClick();
        assertEquals("login", opened(a));

        TestBackend.login(TestBackend.OWNER);
        // A new fragment after login, so its header is built for the owner; page size 2 is set
        // before commit so the first load already uses it.
        HomeNewFragment g = new HomeNewFragment();
        g.pageSize = 2;
        a.getSupportFragmentManager().beginTransaction().add(R.id.content, g).commitNow();
        assertEquals(View.VISIBLE, g.layoutLogin.getVisibility());
        assertEquals("达拉诺品牌", g.tvName.getText().toString());
        TestBackend.await(() -> g.productAdapter != null);
        // With page size 2 the first load shows two products, a load-more brings four, and a
        // further load-more adds nothing.
        assertEquals(2, g.products.size());
        header = g.productAdapter.getHeaderLayout();
        header.findViewById(R.id.button_rule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReviewRulesDialog);
        // The brand button, special areas, products and banners of the logged-in fragment all open
        // pages under SITE.
        header.findViewById(R.id.button_brand).performClick();
        assertEquals(SITE + "/pages/pinpai/index?platform=app", opened(a));
        row(g.rvSpecialArea, 0).performClick();
        assertEquals(SITE + "/pages/good/product?platform=app", opened(a));
        row(g.mRecyclerViewProduct, 1).performClick();
        assertEquals(SITE + "/pages/detail/index?id=403&platform=app", opened(a));
        row((RecyclerView) g.banner.getViewPager2().getChildAt(0), 1).performClick();
        assertEquals(SITE + "/pages/webView/index?src=https%3A%2F%2Fh5.example%2Fwelfare&name=banner1&platform=app", opened(a));
        pull(g.smartRefresh, true);
        TestBackend.await(() -> g.products.size() == 4);
        assertEquals(2, g.pageNo);
        pull(g.smartRefresh, true);
        TestBackend.settle();
        assertEquals(4, g.products.size());
    }

    @Test
    public void goodsListEmptiesAndReloadsFromPageOne() throws Exception {
        MainActivity a = start(null);
        MasterStationFragment f = a.masterStationFragment;
        // a goods type without goods: its empty first page clears the list
        f.homePresenter.loadSecKillProducts(1, f.pageSize, f.siteAccountId, 9);
        TestBackend.await(() -> f.goodsList.isEmpty());
        assertEquals(0, f.recyclerViewGoods.getAdapter().getItemCount());
        // after paging the third tab, a reload (login/logout) starts at page 1 of the first tab
        f.pageSize = 1;
        tap(f.view_goodsll);
        pull(f.smartRefresh, true);
        TestBackend.await(() -> f.goodsList.size() == 2);
        // resetGoodsAdapter is the reload entry point; the list must come back as page 1 of the
        // first tab, whose product is 101.
        f.resetGoodsAdapter();
        TestBackend.await(() -> f.goodsList.size() == 1 && f.goodsList.get(0).getId() == 101);
        // Settling afterwards shows that no late answer for page 2 is appended after the reload.
        TestBackend.settle();
        assertEquals(1, f.goodsList.size());
    }

    @Test
    public void homeNewFragmentReshowStartsAtPageOneWithNewAreasAndBanners() throws Exception {
        MainActivity a = start(null);
        HomeNewFragment f = new HomeNewFragment();
        // Set before the fragment is committed so that its first load fetches two products.
        f.pageSize = 2;
        a.getSupportFragmentManager().beginTransaction().add(R.id.content, f).commitNow();
        TestBackend.await(() -> f.productAdapter != null);
        pull(f.smartRefresh, true);
        TestBackend.await(() -> f.products.size() == 4);
        // shown again after a login: page 1 again, and the promoter's special areas
        TestBackend.login(TestBackend.PROMOTER);
        // After the promoter logs in, showing the fragment again reloads page 1 with two products
        // and the promoter's two special areas.
        f.onFragmengShow();
        TestBackend.await(() -> f.products.size() == 2 && f.specialAreaAdapter.getData().size() == 2);
        TestBackend.settle();
        assertEquals(2, f.products.size());
        assertEquals("[发现好物, 7日PK赛]", names(f.specialAreaAdapter.getData()).toString());
        // a new banner list reaches the banner and its clicks
        List<BannerItems> two = new ArrayList<>();
        // Passes the first two banners in swapped order, so position 1 must now open banner2's
        // page.
        two.add(f.banners.get(1));
        two.add(f.banners.get(0));
        f.onBannersLoaded(two);
        TestBackend.await(() -> f.banner.getRealCount() == 2);
        row((RecyclerView) f.banner.getViewPager2().getChildAt(0), 1).performClick();
        assertEquals(SITE + "/pages/rawHtml/index?id=2&name=banner2&platform=app", opened(a));
    }

    /** The real service, but calls of the named method fail as with no network. */
    static ApiClient.ApiService failing(ApiClient.ApiService real, String method) {
        // A dynamic proxy: every call of ApiService goes to the real service by reflection, except
        // calls of methods with the given name, which return an Observable that fails with
        // UnknownHostException.
        return (ApiClient.ApiService) Proxy.newProxyInstance(ApiClient.ApiService.class.getClassLoader(),
                new Class[]{ApiClient.ApiService.class}, (p, m, args) -> m.getName().equals(method)
                        ? Observable.error(new UnknownHostException("no network")) : m.invoke(real, args));
    }

    @Test
    public void brandFansLoggedOutWithoutBannersAndAfterAFailedLoadMore() throws Exception {
        // apiService is static, so the real one is saved and put back in finally; otherwise the
        // failing proxy would stay in place for later tests.
        ApiClient.ApiService real = ApiClient.apiService;
        try {
            // logged out, and the banners fail: the grid still loads, without a banner
            ApiClient.apiService = failing(real, "getFansList");
            BrandFansActivity a = open(BrandFansActivity.class);
            // The grid adapter is set even though the banner call failed, and the banner is then
            // GONE.
            TestBackend.await(() -> a.mRecyclerViewGrid.getAdapter() != null);
            assertEquals(View.GONE, a.banner.getVisibility());
            assertEquals(3, a.brandNewProductList.size());
            // a load-more that fails gives its page back
            ApiClient.apiService = failing(real, "getFansHotProducts");
            pull(a.smartRefresh, true);
            TestBackend.settle();
            // The failed load-more leaves page at 1 instead of 2, so the next load-more asks for
            // page 2 again.
            assertEquals(1, a.page);
        } finally {
            ApiClient.apiService = real;
        }
    }
}
