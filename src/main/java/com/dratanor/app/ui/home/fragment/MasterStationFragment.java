/*
 * Runs the home page: loadData reads the login state, styles the tabs, fills the header and tile
 * grid, then asks the presenter for banners. Only onBannersLoaded starts the other three feeds:
 * today's seckill, hot products and the tabbed goods list. Results come back through the
 * SecKillListView callbacks, which read the shared state (pageNo, goodsType, siteAccountId,
 * userInfo, siteStatus, isLoggedIn) that loadData, the tab clicks and the refresh listeners write.
 * initView must run before loadData, because it creates homePresenter. Clicks on goods, banners
 * and search open a web page through jumpWebViewActivity.
 */
package com.dratanor.app.ui.home.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratanor.app.R;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.BannerItems;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.SpecialAreaBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.adapter.BannerMultipleTypesAdapter;
import com.dratanor.app.ui.home.adapter.CategoryRightAdapter;
import com.dratanor.app.ui.home.view.HomeH5GridView;
import com.dratanor.app.ui.home.view.HomeHighCommissionGoodsView;
import com.dratanor.app.ui.home.view.HomeTodaySeckillView;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.view.MyGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import app.seckill.presenter.SecKillListPresenter;
import app.seckill.presenter.SecKillListView;
import app.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SecKillListView so the presenter made in initView can hand each feed's result or
 * error back to the on... callbacks below.
 */
public class MasterStationFragment extends BaseFragment implements SecKillListView {

    @BindView(R.id.edit_query)
    public EditText topEdQuery;
    @BindView(R.id.view_search)
    public TextView view_search;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.view_99ll)
    public LinearLayout view_99ll;
    @BindView(R.id.tv_99)
    public TextView tv_99;
    @BindView(R.id.tv_99_)
    public TextView tv_99_;
    @BindView(R.id.view_brandll)
    public LinearLayout view_brandll;
    @BindView(R.id.tv_brand)
    public TextView tv_brand;
    @BindView(R.id.tv_brand_)
    public TextView tv_brand_;
    @BindView(R.id.img_select_1)
    public ImageView img_select_1;
    @BindView(R.id.img_select_2)
    public ImageView img_select_2;
    @BindView(R.id.img_select_3)
    public ImageView img_select_3;
    @BindView(R.id.view_goodsll)
    public LinearLayout view_goodsll;
    @BindView(R.id.tv_goods)
    public TextView tv_goods;
    @BindView(R.id.tv_goods_)
    public TextView tv_goods_;
    @BindView(R.id.recyclerViewGoods)
    public RecyclerView recyclerViewGoods;

    /**
     * These five views are not bound by annotation; updateUserInfoView looks them up again with
     * findView on every call.
     */
    public ImageView brandPlaceholderImage;
    public LinearLayout brandInfoLayout;
    public ImageView brandAvatarImage;
    public TextView brandNameText;
    public TextView siteAccountNameText;
    /**
     * Holds every page loaded so far for the selected tab. It stays null until the first non-empty
     * page arrives, and it is then cleared and refilled in place, never replaced, so the adapter
     * keeps the same list object.
     */
    public List<SecKillProductBean> goodsList;
    /**
     * Null means the next setupGoodsList builds a fresh adapter and layout manager;
     * resetGoodsAdapter forces that.
     */
    public CategoryRightAdapter goodsAdapter;
    public List<BannerItems> bannerItems;
    public List<SpecialAreaBean> specialAreas;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    /**
     * Created in initView; loadData, the tab clicks and both refresh listeners call it without a
     * null check.
     */
    public SecKillListPresenter homePresenter;
    /**
     * Static, so it is shared by every instance of this class. Only 1 and 2 are tested, in
     * buildSpecialAreas; loadData sets 2 whenever the user is logged out.
     */
    public static int siteStatus = 2; //站点状态
    public UserInfoBean userInfo;
    /**
     * Read by buildSpecialAreas, widgetClick and the feed views; only loadData refreshes it.
     */
    public boolean isLoggedIn = false;  //登录状态
    public String token = "";
    /**
     * This is the page of the tabbed goods list. onSecKillProductsLoaded overwrites it with the page the
     * server reports, and a value of 1 clears the accumulated list; onSecKillProductsError takes back a
     * load more that failed.
     */
    public int pageNo = 1;
    /**
     * Items per page for the tabbed goods list, sent by the first load, load more and every tab
     * click.
     */
    public int pageSize = 10;
    /**
     * seckillPage and pkDays go unchanged into loadTodaySeckill; nothing in this class changes
     * them.
     */
    public int seckillPage = 1;
    public int pkDays = 7;
    /**
     * 1, 2 or 3, matching the tabs view_99ll, view_brandll and view_goodsll, and sent as the type
     * of loadSecKillProducts.
     */
    public int goodsType = 1;
    /**
     * Null when logged out; passed as the account of every presenter request.
     */
    public Long siteAccountId = null;

    @BindView(R.id.viewHomeH5GridView)
    public HomeH5GridView viewHomeH5GridView;
    @BindView(R.id.viewHomeTodaySeckillView)
    public HomeTodaySeckillView viewHomeTodaySeckillView;
    @BindView(R.id.viewHomeHighCommissionGoodsView)
    public HomeHighCommissionGoodsView viewHomeHighCommissionGoodsView;

    public MasterStationFragment() {
    }

    /**
     * Puts the two strings in the argument bundle under the keys "param1" and "param2".
     */
    public static MasterStationFragment newInstance(String param1, String param2) {
        MasterStationFragment fragment = new MasterStationFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the product at position from the given list, not from the adapter, and opens its
     * detail page on the fixed web host. For id 42 the path is
     * /pages/detail/index?id=42&platform=app.
     */
    private void openGoodsDetail(List list, BaseQuickAdapter adapter, View view, int position) {
        SecKillProductBean secKillProductBean = (SecKillProductBean) list.get(position);
        String cmd = "/pages/detail/index?id=" + secKillProductBean.getId();
        String url = "https://web.storefront.example" + cmd + "&platform=app";
        jumpWebViewActivity(url);
    }

    /**
     * Dropping the adapter first makes the next setupGoodsList build a new one, so the adapter
     * picks up the userInfo and siteStatus that loadData has just refreshed.
     */
    public void resetGoodsAdapter() {
        goodsAdapter = null;
        loadData();
    }

    /**
     * This runs in a fixed order: session state, then tab styles, then header, then grid, then
     * banners. The other feeds start only from onBannersLoaded, with page 1 of the first goods tab.
     * When logged in, getUserInfo must not return null, because getSite_status is called on it
     * directly.
     */
    public final void loadData() {
        // Read again on every load, so a login or logout since the last load shows up here.
        token = getBaseActivity().getToken();
        isLoggedIn = getBaseActivity().isLogin();
        if (isLoggedIn) {
            userInfo = getBaseActivity().getUserInfo();
            siteStatus = userInfo.getSite_status();
            // The account id comes from MMKV under the key "site_account_id".
            siteAccountId = mmkv.decodeLong("site_account_id");
        } else {
            // A logged-out user always gets status 2, the case in which buildSpecialAreas adds the
            // extra tiles.
            siteStatus = 2;
            siteAccountId = null;
        }
        // Back to page 1 of the first tab, so the goods request sent from onBannersLoaded starts
        // from the top and matches the tab styles set just below.
        pageNo = 1;
        goodsType = 1;
        resetTabStyles();
        buildSpecialAreas(siteStatus);
        // userInfo is still null if no one has logged in yet; updateUserInfoView changes nothing
        // in that case unless the token is empty.
        updateUserInfoView(userInfo);
        viewHomeH5GridView.bindData(buildSpecialAreas(siteStatus), isLoggedIn);
        homePresenter.loadBanners(siteAccountId);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void resetTabStyles() {
        tv_99.setTextColor(getBaseActivity().getResources().getColor(2131099711));
        tv_99_.setTextColor(getBaseActivity().getResources().getColor(2131099906));
        tv_99_.setBackground(getBaseActivity().getResources().getDrawable(2131230857));
        tv_brand.setTextColor(getBaseActivity().getResources().getColor(2131099767));
        tv_brand_.setTextColor(getBaseActivity().getResources().getColor(2131099769));
        tv_brand_.setBackground(getBaseActivity().getResources().getDrawable(2131230856));
        tv_goods.setTextColor(getBaseActivity().getResources().getColor(2131099767));
        tv_goods_.setTextColor(getBaseActivity().getResources().getColor(2131099769));
        tv_goods_.setBackground(getBaseActivity().getResources().getDrawable(2131230856));

        img_select_1.setVisibility(View.VISIBLE);
        img_select_2.setVisibility(View.INVISIBLE);
        img_select_3.setVisibility(View.INVISIBLE);
    }

    /**
     * The first call wraps the given list in a new adapter on a two-column grid and passes
     * userInfo and siteStatus only then. Later calls just notify a change, which works because
     * callers pass the same goodsList object that the adapter already holds.
     */
    public final void setupGoodsList(List<SecKillProductBean> goodList, UserInfoBean userInfo) {
        int spanCount = 2; // 一行几个
        if (goodsAdapter == null) {
            goodsAdapter = new CategoryRightAdapter(2131492967, goodList);
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
            recyclerViewGoods.setLayoutManager(gridLayoutManager);
            goodsAdapter.setUserInfoAndMode(userInfo, siteStatus);
            recyclerViewGoods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        // Set again on every call, replacing the previous listener; it reads items from the list
        // passed to this call.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            openGoodsDetail(goodList, adapter, view, position);
        });
    }


    @Override
    public void onBannersLoaded(List<BannerItems> bannerItems) {
        this.bannerItems = new ArrayList<>();
        this.bannerItems = bannerItems;
        initBanner(bannerItems);
        // Today's seckill is fetched as page 1 with up to 200 items, with seckillPage and pkDays
        // sent as they are.
        homePresenter.loadTodaySeckill(1, 200, siteAccountId, seckillPage, pkDays);  //今日秒杀
        homePresenter.loadHotProducts(1, 5, siteAccountId);  //高佣商品
        // Sends the current pageNo and goodsType. After a pull to refresh pageNo is 1 and
        // goodsType keeps the selected tab, so that tab reloads from page 1.
        homePresenter.loadSecKillProducts(pageNo, pageSize, siteAccountId, goodsType);  //商品分页
    }

    @Override
    public void onBannerError(String str) {
        ToastUtil.showToast(str);
    }

    @Override
    public void onSecKillProductsLoaded(int pageNo, int pageSize, int totalSize, List<SecKillProductBean> list) {
        this.pageNo = pageNo;
        if (null != list) {
            if (list.size() > 0) {
                if (null == goodsList) {
                    goodsList = new ArrayList<>();
                }
                if (this.pageNo == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(list);
                setupGoodsList(goodsList, userInfo);
            } else if (this.pageNo == 1 && null != goodsList) {
                // An empty first page leaves no goods of the previous tab behind.
                goodsList.clear();
                setupGoodsList(goodsList, userInfo);
            }
        }
    }

    @Override
    public void initData() {
        // Every start of this fragment's data goes through loadData.
        loadData();
    }

    @Override
    public int initLayout() {
        return 2131492952;
    }

    @Override
    public void initView() {
        topEdQuery.setOnClickListener(this);
        view_search.setOnClickListener(this);
        view_99ll.setOnClickListener(this);
        view_brandll.setOnClickListener(this);
        view_goodsll.setOnClickListener(this);

        homePresenter = new SecKillListPresenter(getBaseActivity(), this);

        smartRefresh.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1, then the whole chain restarts from banners, which fetches all
                // four feeds again. The indicator is closed at once, not when the data arrives.
                pageNo = 1;
                homePresenter.loadBanners(siteAccountId);
                smartRefresh.finishRefresh();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent. If it fails,
                // onSecKillProductsError takes it back: page 3 failing returns pageNo to 2, so the
                // next load more asks for 3 again.
                pageNo++;
                homePresenter.loadSecKillProducts(pageNo, pageSize, siteAccountId, goodsType);
                smartRefresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onSecKillProductsError(String str) {
        // The guard keeps pageNo at 1 or more, so a failed first page leaves it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onHotProductsLoaded(int pageNo, int pageSize, int totalSize, List<SecKillProductBean> list) {
        // Hands over the current userInfo, siteStatus and login state with the list; these values
        // may predate a later loadData.
        viewHomeHighCommissionGoodsView.bindData(list, userInfo, siteStatus, isLoggedIn);
    }

    @Override
    public void onHotProductsError(String str) {
        ToastUtil.showToast(str);
    }

    @Override
    public void onTodaySeckillLoaded(int pageNo, int pageSize, int totalSize, List<SecKillProductBean> list) {
        // Also passes the server's total, which the seckill view receives alongside the list.
        viewHomeTodaySeckillView.bindData(list, userInfo, siteStatus, totalSize, isLoggedIn);
    }

    @Override
    public void onTodaySeckillError(String str) {
        ToastUtil.showToast(str);
    }

    @Override
    public void onFragmengShow() {
        super.onFragmengShow();
    }

    @Override
    public void onFragmentUpdateUI() {

    }

    /**
     * Three cases. With no token it shows the placeholder and a fixed name string. With a token
     * and a non-empty avatar it loads the avatar with Glide, using one image for error,
     * placeholder and fallback. With a token and an empty avatar it shows the placeholder. With a
     * token but null userInfo, nothing changes.
     */
    public final void updateUserInfoView(UserInfoBean userInfo) {
        brandPlaceholderImage = findView(R.id.brand_placeholder_image);
        brandInfoLayout = findView(R.id.brand_info_layout);
        brandAvatarImage = findView(R.id.brand_avatar_image);
        brandNameText = findView(R.id.brand_name_text);
        siteAccountNameText = findView(R.id.site_account_name_text);

        // The token is read again here rather than taken from the field.
        token = getBaseActivity().getToken();
        if (!TextUtils.isEmpty(token)) {
            if (userInfo != null) {
                String avatar = userInfo.getBrand_avatar();
                if (!avatar.equals("")) {
                    brandPlaceholderImage.setVisibility(View.GONE);
                    brandInfoLayout.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(getBaseActivity()).load(avatar).error(2131230938).placeholder(2131230938).fallback(2131230938).into(brandAvatarImage);
                    brandNameText.setText(userInfo.getBrand_name());
                } else {
                    brandPlaceholderImage.setVisibility(View.VISIBLE);
                    brandInfoLayout.setVisibility(View.GONE);
                    brandPlaceholderImage.setImageResource(2131230946);
                }
                // The account name is set in both logged-in branches, whether or not there is an
                // avatar.
                siteAccountNameText.setText(userInfo.getSite_account_name());
            }
        } else {
            brandPlaceholderImage.setVisibility(View.VISIBLE);
            brandInfoLayout.setVisibility(View.GONE);
            brandPlaceholderImage.setImageResource(2131230946);
            siteAccountNameText.setText(getBaseActivity().getString(2131820651));
        }
    }

    /**
     * Replaces specialAreas on each call. The extra tiles are added only when logged in with
     * status 1 or logged out with status 2, which gives five tiles in order; otherwise only the
     * first and the 7-day tile appear. Example: logged in with status 2 gives two tiles.
     */
    public final List<SpecialAreaBean> buildSpecialAreas(int siteStatus) {
        specialAreas = new ArrayList<>();
        specialAreas.add(new SpecialAreaBean(2131230944, "发现好物"));
        if (isLoggedIn) {
            if (siteStatus == 1) {
                specialAreas.add(new SpecialAreaBean(2131230943, "商学院"));
                specialAreas.add(new SpecialAreaBean(2131230948, "招商广场"));
            }
        } else {
            if (siteStatus == 2) {
                specialAreas.add(new SpecialAreaBean(2131230943, "商学院"));
                specialAreas.add(new SpecialAreaBean(2131230948, "招商广场"));
            }
        }
        specialAreas.add(new SpecialAreaBean(2131230939, "7日PK赛"));
        if (isLoggedIn) {
            if (siteStatus == 1) {
                specialAreas.add(new SpecialAreaBean(2131230947, "新手教程"));
            }
        } else {
            if (siteStatus == 2) {
                specialAreas.add(new SpecialAreaBean(2131230947, "新手教程"));
            }
        }
        return specialAreas;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void widgetClick(View v) {
        int viewId = v.getId();
        String url = "";
        // Search needs a login: a logged-in user gets the search page on the web host, anyone else
        // goes to LoginActivity.
        if (viewId == R.id.edit_query || viewId == R.id.view_search) {// 查询
            if (isLoggedIn) {
                url = "/pages/search/index?platform=app";
                String newurl = "https://web.storefront.example" + url;
                jumpWebViewActivity(newurl);
            } else {
                startActivity(LoginActivity.class);
            }
        } else if (viewId == R.id.view_99ll) {
            tv_99.setTextColor(getBaseActivity().getResources().getColor(2131099711));
            tv_99_.setTextColor(getBaseActivity().getResources().getColor(2131099906));
            tv_99_.setBackground(getBaseActivity().getResources().getDrawable(2131230857));
            tv_brand.setTextColor(getBaseActivity().getResources().getColor(2131099767));
            tv_brand_.setTextColor(getBaseActivity().getResources().getColor(2131099769));
            tv_brand_.setBackground(getBaseActivity().getResources().getDrawable(2131230856));
            tv_goods.setTextColor(getBaseActivity().getResources().getColor(2131099767));
            tv_goods_.setTextColor(getBaseActivity().getResources().getColor(2131099769));
            tv_goods_.setBackground(getBaseActivity().getResources().getDrawable(2131230856));

            img_select_1.setVisibility(View.VISIBLE);
            img_select_2.setVisibility(View.INVISIBLE);
            img_select_3.setVisibility(View.INVISIBLE);

            goodsType = 1;
            pageNo = 1;
            homePresenter.loadSecKillProducts(1, pageSize, siteAccountId, goodsType);
        } else if (viewId == R.id.view_brandll) {
            tv_99.setTextColor(getBaseActivity().getResources().getColor(2131099767));
            tv_99_.setTextColor(getBaseActivity().getResources().getColor(2131099769));
            tv_99_.setBackground(getBaseActivity().getResources().getDrawable(2131230856));
            tv_brand.setTextColor(getBaseActivity().getResources().getColor(2131099711));
            tv_brand_.setTextColor(getBaseActivity().getResources().getColor(2131099906));
            tv_brand_.setBackground(getBaseActivity().getResources().getDrawable(2131230857));
            tv_goods.setTextColor(getBaseActivity().getResources().getColor(2131099767));
            tv_goods_.setTextColor(getBaseActivity().getResources().getColor(2131099769));
            tv_goods_.setBackground(getBaseActivity().getResources().getDrawable(2131230856));

            img_select_1.setVisibility(View.INVISIBLE);
            img_select_2.setVisibility(View.VISIBLE);
            img_select_3.setVisibility(View.INVISIBLE);

            goodsType = 2;
            pageNo = 1;
            homePresenter.loadSecKillProducts(1, pageSize, siteAccountId, goodsType);
        } else if (viewId == R.id.view_goodsll) {
            tv_99.setTextColor(getBaseActivity().getResources().getColor(2131099767));
            tv_99_.setTextColor(getBaseActivity().getResources().getColor(2131099769));
            tv_99_.setBackground(getBaseActivity().getResources().getDrawable(2131230856));
            tv_brand.setTextColor(getBaseActivity().getResources().getColor(2131099767));
            tv_brand_.setTextColor(getBaseActivity().getResources().getColor(2131099769));
            tv_brand_.setBackground(getBaseActivity().getResources().getDrawable(2131230856));
            tv_goods.setTextColor(getBaseActivity().getResources().getColor(2131099711));
            tv_goods_.setTextColor(getBaseActivity().getResources().getColor(2131099906));
            tv_goods_.setBackground(getBaseActivity().getResources().getDrawable(2131230857));

            img_select_1.setVisibility(View.INVISIBLE);
            img_select_2.setVisibility(View.INVISIBLE);
            img_select_3.setVisibility(View.VISIBLE);

            goodsType = 3;
            pageNo = 1;
            homePresenter.loadSecKillProducts(1, pageSize, siteAccountId, goodsType);
        }

    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void initBanner(List<BannerItems> list) {
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerMultipleTypesAdapter(getBaseActivity(), list))
                .setIndicator(new RectangleIndicator(getBaseActivity()))

                .setIndicatorSelectedColor(getBaseActivity().getResources().getColor(2131099713))
                .setIndicatorWidth(15, 15).setIndicatorHeight(15)
                .setIndicatorSpace((int) BannerUtils.dp2px(10))
                .setIndicatorRadius(8);
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes the list passed to initBanner, not the bannerItems field, so
                // both must hold the same items.
                String ads_detail = list.get(position).getAds_detail();
                String ads_name = list.get(position).getAds_name();
                Long id = list.get(position).getId();
                int ads_content_type = list.get(position).getAds_content_type();
                String url = "";
                // Types 1 to 3 build a path on the web host, with the values URL-encoded. Type 4
                // appends to ads_detail and uses it as the path. Any other type leaves the url
                // empty, which opens the bare host.
                if (ads_content_type == 1) {
                    url = "/pages/webView/index?src=" + Uri.encode(ads_detail) + "&name=" + Uri.encode(ads_name) + "&platform=app";
                } else if (ads_content_type == 2 || ads_content_type == 3) {
                    url = "/pages/rawHtml/index?id=" + id + "&name=" + Uri.encode(ads_name) + "&platform=app";
                } else if (ads_content_type == 4) {
                    url = list.get(position).getAds_detail() + "&platform=app";
                }
                String newurl = "https://web.storefront.example" + url;
                jumpWebViewActivity(newurl);
            }
        });
    }

}
