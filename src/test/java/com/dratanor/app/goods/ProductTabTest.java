/*
 * Exercises the 商品 tab through MainActivity: the category list, sort controls, search box, paging
 * and empty view, checked by the product ids shown after each action. open launches MainActivity
 * through HomeTabTest.start for a phone or logged out, taps the product tab and waits until the
 * fragment's list exists. shows then runs the main looper until the list holds exactly the given
 * ids in that order. Tests set pageSize small before a refresh so that paging shows with only a
 * few products, and activities are destroyed through HomeTabTest's shared tearDown.
 */
package com.dratanor.app.goods;

import static com.dratanor.app.goods.HomeTabTest.opened;
import static com.dratanor.app.goods.HomeTabTest.pull;
import static com.dratanor.app.goods.HomeTabTest.row;
import static com.dratanor.app.goods.HomeTabTest.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dratanor.app.R;
import com.dratanor.app.TestBackend;
import com.dratanor.app.entity.ProductHotNameItem;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.ui.home.activity.MainActivity;
import com.dratanor.app.ui.home.fragment.ProductNewFragment;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The 商品 tab (ProductNewFragment, ProductListPresenter) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {
    MainActivity a;
    /**
     * Set by open and read by the helpers below, so each test must call open first.
     */
    ProductNewFragment f;

    @Before
    public void setUp() {
        TestBackend.url();
        MMKV.defaultMMKV().encode("dratanor", true);
    }

    @After
    public void tearDown() {
        // Destroys every controller that HomeTabTest.start registered in its static list.
        new HomeTabTest().tearDown();
    }

    void open(String phone) throws Exception {
        a = HomeTabTest.start(phone);
        a.productTab.performClick();
        f = a.productFragment;
        // productList stays null until the fragment's first answer has been delivered.
        TestBackend.await(() -> f.productList != null);
    }

    /** Waits for the list to show these product ids. */
    void shows(long... ids) {
        // The ids are collected again on each poll because answers change the list between polls;
        // List.equals needs the same length and order.
        TestBackend.await(() -> {
            List<Long> got = new ArrayList<>();
            for (SecKillProductBean p : f.productList) {
                got.add(p.getId());
            }
            List<Long> want = new ArrayList<>();
            for (long id : ids) {
                want.add(id);
            }
            return got.equals(want);
        });
    }

    String text(int position, int id) {
        // Goes through row, so the product list is laid out before the row's view is looked up.
        return ((TextView) row(f.mRecyclerView, position).findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesReloadAndHighlight() throws Exception {
        open(TestBackend.OWNER);
        // The owner's category list has eleven entries, and the first one shows products 201 to
        // 203.
        assertEquals(11, f.categoryLeftAdapter.getData().size());
        shows(201, 202, 203);
        // site status 1: commission = cos_ratio x commission_rate; prices in yuan
        assertEquals(View.VISIBLE, row(f.mRecyclerView, 0).findViewById(R.id.layout_commission).getVisibility());
        assertEquals("18.0%", text(0, R.id.tv_commission_value));
        // The amount earned, 0.18, is the 18.0% rate applied to the price of 1.00.
        assertEquals("预赚¥0.18", text(0, R.id.tv_commission_amount));
        assertEquals("1.00", text(0, R.id.tv_goods_price));
        // Tapping a category reloads the list with that category's products and marks that row as
        // selected.
        row(f.mRecyclerViewTable, 1).performClick();
        shows(204);
        assertEquals(1, f.categoryLeftAdapter.getSelectedPosition());
        // The selected row's text color differs from the color of the unselected rows.
        assertEquals(0xFFFFFFFF, ((TextView) row(f.mRecyclerViewTable, 1)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) row(f.mRecyclerViewTable, 0)).getCurrentTextColor());
        row(f.mRecyclerViewTable, 2).performClick();
        shows(205);

        open(TestBackend.PROMOTER);
        // Site status 2 hides the commission block, keeping the row's space.
        assertEquals(View.INVISIBLE, row(f.mRecyclerView, 0).findViewById(R.id.layout_commission).getVisibility());
    }

    @Test
    public void redPacketCategoryUsesTheRedPacketList() throws Exception {
        // The category titles and types are static, so they are saved, swapped for two entries
        // where "0" marks the red-packet list, and restored in finally.
        String[] titles = ProductHotNameItem.titles;
        String[] types = ProductHotNameItem.types;
        ProductHotNameItem.titles = new String[]{"一元购", "红包专区"};
        ProductHotNameItem.types = new String[]{"100", "0"};
        try {
            open(null);
            row(f.mRecyclerViewTable, 1).performClick();
            shows(601, 602, 603);
            // The red-packet category sets categoryType to 0 and lists products 601 to 603.
            assertEquals(0, f.categoryType);
            // refresh, load more and sorting stay on the red-packet list
            f.pageSize = 2;
            pull(f.smartRefresh, false);
            shows(601, 602);
            pull(f.smartRefresh, true);
            shows(601, 602, 603);
            // Sorting by sales reloads page 1 of the red-packet list, two products with page size
            // 2, in the new order.
            tap(f.viewSalesVolumeLL);
            shows(602, 601);
        } finally {
            ProductHotNameItem.titles = titles;
            ProductHotNameItem.types = types;
        }
    }

    @Test
    public void sortControlsCycle() throws Exception {
        open(null);
        // The high-commission tab reorders the list as 203, 201, 202.
        tap(f.tvHighCommissionProduct);
        shows(203, 201, 202);
        tap(f.viewCommissionRateLL);
        // the same order as before, so the answer must land before the next tap
        TestBackend.settle();
        shows(203, 201, 202);
        // Each tap of the commission-rate control steps sortOrder down, from 2 to 1 to 0; 1
        // reverses the order and 0 brings back the default 201, 202, 203.
        assertEquals(2, f.sortOrder);
        tap(f.viewCommissionRateLL);
        shows(202, 201, 203);
        assertEquals(1, f.sortOrder);
        tap(f.viewCommissionRateLL);
        shows(201, 202, 203);
        assertEquals(0, f.sortOrder);
        // Two taps of the sales control give two different orders.
        tap(f.viewSalesVolumeLL);
        shows(202, 201, 203);
        tap(f.viewSalesVolumeLL);
        shows(203, 201, 202);
        // The price control sets sortType 4, highlights its own label and returns the sales label
        // to its normal color.
        tap(f.tvHighLowCost);
        shows(201, 202, 203);
        assertEquals(4, f.sortType);
        assertEquals(0xFFF72034, f.tvHighLowCost.getCurrentTextColor());
        assertEquals(0xFF333333, f.tvSalesVolume.getCurrentTextColor());
    }

    @Test
    public void searchByImeAndButtonAndClear() throws Exception {
        open(null);
        // A search with an empty box only shows a toast and does not change the list.
        f.topEdQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入商品标题或链接", ShadowToast.getTextOfLatestToast());
        // Each search starts at page 1 of its results, even after a load more.
        f.pageSize = 2;
        pull(f.smartRefresh, false);
        shows(201, 202);
        pull(f.smartRefresh, true);
        shows(201, 202, 203);
        f.topEdQuery.setText("口罩");
        // The clear icon shows as soon as the box has text.
        assertEquals(View.VISIBLE, f.iv_clear_search.getVisibility());
        f.topEdQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(202);
        // A load-more on the one-result search still moves page to 2.
        pull(f.smartRefresh, true);
        TestBackend.settle();
        assertEquals(2, f.page);
        f.topEdQuery.setText("抽纸");
        // The search button runs the new query from page 1, like the keyboard action.
        tap(f.viewSearch);
        shows(203);
        tap(f.iv_clear_search);
        assertEquals("", f.topEdQuery.getText().toString());
        assertEquals(View.GONE, f.iv_clear_search.getVisibility());
        // Resetting the toasts means the assertion below sees a toast from this tap, not the one
        // from the start of the test.
        ShadowToast.reset();
        tap(f.viewSearch);
        assertEquals("请输入商品标题或链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reloadAfterPagingStartsAtPageOne() throws Exception {
        open(null);
        f.pageSize = 2;
        pull(f.smartRefresh, false);
        shows(201, 202);
        pull(f.smartRefresh, true);
        shows(201, 202, 203);
        f.reload(); // as login and logout (events 9, 16) do
        shows(201, 202);
        // Settling checks that no late answer for page 2 is appended after the reload.
        TestBackend.settle();
        assertEquals(2, f.productList.size());
    }

    @Test
    public void pagingEmptyViewAndTap() throws Exception {
        open(null);
        f.pageSize = 2;
        row(f.mRecyclerViewTable, 0).performClick();
        shows(201, 202);
        pull(f.smartRefresh, true);
        shows(201, 202, 203);
        row(f.mRecyclerView, 2).performClick();
        assertEquals("https://h5.mall.example/pages/detail/index?id=203&platform=app", opened(a));
        // A load-more after the last product keeps three products and leaves the empty view
        // hidden.
        pull(f.smartRefresh, true);
        TestBackend.settle();
        assertEquals(3, f.productList.size());
        assertEquals(View.GONE, f.emptyView.getVisibility());
        pull(f.smartRefresh, false);
        shows(201, 202);

        // A category tap searches with the text in the box; a query that matches nothing shows the
        // empty view and hides the list.
        f.topEdQuery.setText("不存在");
        row(f.mRecyclerViewTable, 1).performClick();
        TestBackend.await(() -> f.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("暂时没有商品哦", ((TextView) f.emptyView.findViewById(R.id.tv_no_Data)).getText().toString());
        assertEquals(View.GONE, f.mRecyclerView.getVisibility());
        f.topEdQuery.setText("");
        // With the box cleared, the same category shows product 204 and the list is visible again.
        row(f.mRecyclerViewTable, 1).performClick();
        shows(204);
        assertEquals(View.VISIBLE, f.mRecyclerView.getVisibility());
    }
}
