/*
 * Shows a page of products under a header that holds a search box, a banner and a second product
 * list, all backed by SecKillPresenter. initView reads the site account id and asks for banners;
 * whether they load or fail, the callback then asks for the current product page. onProductsLoaded
 * merges that page into brandNewProductList, and bindContent draws it. The first bind builds the
 * header, the adapters and the layout managers; later binds only notify the grid adapter.
 * Pull-to-refresh restarts this chain at page 1, and load-more asks for the next page.
 */
package com.dratanor.app.ui.home.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseActivity;
import com.dratanor.app.entity.BannerItems;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.adapter.BannerMultipleTypesAdapter;
import com.dratanor.app.ui.home.adapter.BrandNewProductAdapter;
import com.dratanor.app.ui.home.adapter.SeckillProductAdapter;
import com.dratanor.app.view.MyGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import app.seckill.presenter.SecKillPresenter;
import app.seckill.presenter.SecKillView;
import app.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BrandFansActivity extends BaseActivity implements  SecKillView {

    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerViewGrid)
    public RecyclerView mRecyclerViewGrid;


    // 定义变量

    public UserInfoBean userInfo;
    /**
     * Static, so the last value set by any instance is shared and stays after this activity is
     * gone; initData overwrites it from the user info when there is one.
     */
    public static int siteStatus = 2;
    /**
     * page is the last page requested or reported by the presenter; pageSize and sortType are sent
     * unchanged with every product request.
     */
    public int page=1;
    public int pageSize=200;
    public int sortType=2;
    /**
     * Read once in initView and reused for every banner and product request.
     */
    public Long siteAccountId=null;

    // 结果集
    public List<SecKillProductBean> brandNewProductList;

    public List<SecKillProductBean> seckillList;
    public List<BannerItems> bannerList;

    // 适配器
    public BrandNewProductAdapter brandNewProductAdapter;

    public SeckillProductAdapter seckillAdapter;
    /**
     * Found in the header during the first bindContent; null before then.
     */
    public Banner banner;

    public SecKillPresenter presenter;

    @Override
    public int initLayout() {
        return 2131492894;
    }

    @Override
    public void initView() {

        // The presenter and siteAccountId are both set before the first request and before the
        // refresh listeners exist, so no callback finds them unset.
        presenter = new SecKillPresenter(this,this);
        siteAccountId = mmkv.decodeLong("site_account_id");
        // 加载首先数据
        presenter.loadBanners(siteAccountId);


        // Refresh resets page to 1 before reloading banners, because onBannersLoaded then requests
        // products with that page, and page 1 clears the old list. The spinner closes at once, not
        // when the data arrives.
        smartRefresh
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        page = 1;
                        presenter.loadBanners(siteAccountId);
                        smartRefresh.finishRefresh();
                    }
                });
        smartRefresh
                .setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // page advances before the request goes out; for example page 1 becomes 2,
                        // and if the load fails onProductError returns it to 1.
                        page++;
                        // 加载商品列表
                        presenter.loadNewProducts(page, pageSize,siteAccountId,sortType);
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    @Override
    public void initData() {
        userInfo = getUserInfo();
        // Logged out there is no user info, and the adapters show no commission without a user;
        // otherwise the site status read here is what the adapters receive as their mode.
        if (userInfo != null) {
            siteStatus = userInfo.getSite_status();
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * 首次加载时创建头部和列表，之后只刷新网格
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void  bindContent(List<BannerItems> bannerList, List<SecKillProductBean> seckillList, List<SecKillProductBean> brandNewProductList, UserInfoBean userInfo){
        // brandNewProductAdapter doubles as the first-bind marker. While it is null, everything is
        // built once; afterwards the adapter already holds brandNewProductList, which
        // onProductsLoaded changes in place, so a notify is enough.
        if (brandNewProductAdapter == null){
            int brandNewProductLayoutId = 2131492967;
            brandNewProductAdapter = new BrandNewProductAdapter(brandNewProductLayoutId, brandNewProductList);
            //添加头部布局
            LinearLayout headerview = (LinearLayout) LayoutInflater.from(this).inflate(2131493052, null);
            brandNewProductAdapter.addHeaderView(headerview);
            EditText edtQuery = headerview.findViewById(R.id.edit_query);
            TextView tvSearch = headerview.findViewById(R.id.tv_search);
            // The box and the button open the same search page in the web view; the typed text is
            // not read.
            edtQuery.setOnClickListener(this::onSearchBoxClick);
            tvSearch.setOnClickListener(this::onSearchButtonClick);
            banner = headerview.findViewById(R.id.banner);
            // bannerList is the list handed over by onBannersLoaded; it is still null when the
            // banner request failed. A null or empty list hides the banner.
            if (bannerList != null && bannerList.size() != 0) {
                banner.setVisibility(View.VISIBLE);
                // 绑定banner
                banner
                        .addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setAdapter(new BannerMultipleTypesAdapter(this, bannerList))
                        .setIndicator(new RectangleIndicator(this))
                        .setIndicatorSelectedColor(getResources().getColor(2131099713))
                        .setIndicatorWidth(15, 15)
                        .setIndicatorHeight(15)
                        .setIndicatorSpace((int) BannerUtils.dp2px(10))
                        .setIndicatorRadius(8)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int position) {
                                // Builds a path for the clicked banner and appends it to the base
                                // address. Type 1 opens ads_detail in the web view page, types 2
                                // and 3 open the raw-HTML page by banner id, and type 4 uses
                                // ads_detail itself as the path. Any other type leaves src empty,
                                // so only the base address opens. For example type 2, id 7, name
                                // "Big Sale" gives
                                // /pages/rawHtml/index?id=7&name=Big%20Sale&platform=app.
                                String src = "";
                                String bannerClickableUrl = "https://shop.example";
                                String href = bannerList.get(position).getAds_detail();
                                String title = bannerList.get(position).getAds_name();
                                Long bannerId = bannerList.get(position).getId();
                                int type = bannerList.get(position).getAds_content_type();
                                switch (type) {
                                    case 1:
                                        // Uri.encode escapes href and title, so an & or = inside
                                        // them can't end the query parameter early.
                                        src = "/pages/webView/index?src=" + Uri.encode(href) + "&name=" + Uri.encode(title)+"&platform=app";
                                        break;
                                    case 2:case 3:
                                        src = "/pages/rawHtml/index?id=" + bannerId + "&name=" + Uri.encode(title) +"&platform="+"app";
                                        break;
                                    case 4:
                                        // ads_detail is used as given, so it needs its own query
                                        // part for the appended &platform=app to land as a
                                        // parameter.
                                        src = bannerList.get(position).getAds_detail()+"&platform=app";
                                        break;
                                }
                                bannerClickableUrl = bannerClickableUrl + src;
                                jumpWebViewActivity(bannerClickableUrl);
                            }
                        });
            }else {
                banner.setVisibility(View.GONE);
            }

            // The second list lives inside the header view and uses a vertical
            // LinearLayoutManager, so it scrolls together with the grid as the grid's header.
            RecyclerView recyclerView = headerview.findViewById(R.id.recyclerView_scenery);
            int seckillLayoutId = 2131492971;
            seckillAdapter = new SeckillProductAdapter(seckillLayoutId, seckillList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            seckillAdapter.bindUserAndMode(userInfo, siteStatus);
            recyclerView.setAdapter(seckillAdapter);
            

            //创建并设置GridLayoutManager
            MyGridLayoutManager tagManager = new MyGridLayoutManager(this, 2,1, false);
            mRecyclerViewGrid.setLayoutManager(tagManager);
            brandNewProductAdapter.setUserInfoAndMode(userInfo,  siteStatus);
            mRecyclerViewGrid.setAdapter(brandNewProductAdapter);

        }else {
            brandNewProductAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 跳转到WebViewActivity
     * @param view
     */
    private void onSearchButtonClick(View view) {
        String bannerClickableUrl = "https://shop.example"+"/pages/search/index?platform=app";
        jumpWebViewActivity(bannerClickableUrl);
    }

    /**
     * 跳转到WebViewActivity
     * @param view
     */
    private void onSearchBoxClick(View view) {
        String bannerClickableUrl = "https://shop.example"+"/pages/search/index?platform=app";
        jumpWebViewActivity(bannerClickableUrl);
    }

    @Override
    public void onBannersLoaded(List<BannerItems> bannerList) {
        this.bannerList = new ArrayList<>();
        this.bannerList=bannerList;
        // Products are requested only after the banner request returns, so the banner list is
        // already settled when the first bindContent runs; page is 1 at start and after a refresh.
        presenter.loadNewProducts(page, pageSize, siteAccountId, sortType);
    }

    @Override
    public void onBannerError(String stringError) {
        ToastUtil.showToast(stringError);
        // The products still load without banners.
        presenter.loadNewProducts(page, pageSize, siteAccountId, sortType);
    }

    @Override
    public void onProductsLoaded(int page, int pageSize, int sortType, List<SecKillProductBean> result) {
        // Takes the page number from the presenter's reply. Page 1 replaces the list and any other
        // page appends to it: a 20-item page 1 followed by a 20-item page 2 leaves 40 items. An
        // empty or null result changes nothing and skips bindContent, so an empty first page
        // leaves no header or grid on screen.
        this.page = page;
        if (result != null && result.size() > 0) {
            if (this.brandNewProductList == null) {
                this.brandNewProductList = new ArrayList<>();
            }
            if (this.page == 1) {
                this.brandNewProductList.clear();
            }
            this.brandNewProductList.addAll(result);
            //加载适配器的内容
            bindContent( bannerList, seckillList, brandNewProductList, userInfo);
        }
    }

    @Override
    public void onProductError(String stringError) {
        ToastUtil.showToast(stringError);
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) {
            page--;
        }
    }
}
