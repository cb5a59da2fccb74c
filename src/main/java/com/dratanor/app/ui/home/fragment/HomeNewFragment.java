/*
 * Runs a home screen where one product list carries a header above flash-sale products; the header
 * holds the user/login area, search, a grid of entry tiles, a banner carousel and a rules button.
 * Loading runs as a chain. loadUserState reads the login state, rebuilds the tile list, updates
 * the header and asks the presenter for banners. onBannersLoaded then requests page pageNo of the
 * product list, and onTodaySeckillLoaded merges that page into products and calls renderHome.
 * Pull-to-refresh restarts the chain at page 1, while load-more raises pageNo and requests the
 * list directly. pageNo, productCount, products, banners, specialAreas and userInfo are shared
 * state that these callbacks read and overwrite.
 */
package com.dratanor.app.ui.home.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dratanor.app.R;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.entity.BannerItems;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.SpecialAreaBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.adapter.BannerMultipleTypesAdapter;
import com.dratanor.app.ui.home.adapter.SeckillProductAdapter;
import com.dratanor.app.ui.home.adapter.SpecialAreaAdapter;
import com.dratanor.app.view.MyGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import app.seckill.presenter.SecKillListPresenter;
import app.seckill.presenter.SecKillListView;
import app.util.ReviewRulesDialog;
import app.util.ToastUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新首页
 * <p>
 * 该Fragment的职责：
 * 1) 根据用户登录状态/站点状态，展示不同的专区入口；
 * 2) 通过 presenter 请求“轮播图 + 秒杀商品列表”并渲染；
 * 3) 支持下拉刷新 / 上拉加载更多。
 */
public class HomeNewFragment extends BaseFragment implements SecKillListView {
    // presenter
    public SecKillListPresenter presenter;

    // refresh
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    // 秒杀商品列表RecyclerView
    @BindView(R.id.mRecyclerViewProduct)
    public RecyclerView mRecyclerViewProduct;
    /**
     * Null until the first renderHome call, and that null check is the only thing that decides
     * whether renderHome builds the header and adapters or only pushes new data into them.
     */
    public SeckillProductAdapter productAdapter;

    //顶部专区RecyclerView
    public RecyclerView rvSpecialArea;
    /**
     * Created together with the header on the first renderHome; later renders hand it the rebuilt
     * tile list through setList.
     */
    public SpecialAreaAdapter specialAreaAdapter;

    /**
     * Assigned by updateUserInfoView; renderHome declares local variables with the same names, so
     * of these only btnClear and banner are set from the header there.
     */
    public ImageView btnLogin;
    public LinearLayout layoutLogin;
    public ImageView ivHeader;
    public TextView tvName;
    public TextView tvAccount;
    /**
     * Static, so one value is shared by every instance of this fragment; loadUserState sets it
     * from the user info when logged in and to 2 otherwise, and both buildSpecialAreaList and the
     * product adapter read it.
     */
    public static int siteStatus = 2;
    public ImageView btnClear;
    public Banner banner;

    // data
    public List<SpecialAreaBean> specialAreas;
    public List<BannerItems> banners;
    /**
     * Holds every page loaded so far and is passed to the product adapter; created on the first
     * non-empty page and cleared whenever page 1 arrives.
     */
    public List<SecKillProductBean> products;
    public UserInfoBean userInfo;
    public boolean isLogin=false;
    /**
     * Re-read from the activity in renderHome and updateUserInfoView; an empty token is what
     * switches the header to its login-button state.
     */
    public String token="";

    // paging（分页参数：pageNo 默认第1页；pageSize 每页条数）
    public int pageNo = 1;// 当前页码
    public int productCount = 0;// 商品总数（由 onTodaySeckillLoaded 回调更新）
    public int pageSize = 10;// 每页大小
    public int listType = 1;// 列表类型
    public int productType = 7;// 商品类型
    // 站点账号ID：作为轮播图/秒杀接口的请求参数之一。登录后从 mmkv 读取，未登录为 null。
    public Long siteAccountId = null;

    @Override
    public void initData() {
        // loadUserState calls presenter.loadBanners, so initView must already have created the
        // presenter when this runs.
        loadUserState();
    }

    @Override
    public int initLayout() {
        return 2131492950;
    }

    @Override
    public void widgetClick(View v) {
    }


    /**
     * 渲染整页数据到 RecyclerView 的“头部（顶部专区+轮播图）+秒杀列表项”
     *
     * @param specialAreas 顶部专区配置
     * @param banners      轮播图数据
     * @param products     秒杀商品数据
     * @param userInfo     用户信息（传给商品适配器）
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void renderHome(List<SpecialAreaBean> specialAreas, List<BannerItems> banners, List<SecKillProductBean> products, UserInfoBean userInfo) {
        // 初次渲染：构建 Adapter + Header View；再次渲染：交给它们新数据并 notify
        if (productAdapter == null) {
            productAdapter = new SeckillProductAdapter(R.layout.item_activity_seckill, products);
            LinearLayout headerView = (LinearLayout) LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_home_header, null);
            productAdapter.addHeaderView(headerView);
            // --- headerView 中子 View 初始化与交互配置 ---
            // 1) 登录按钮/按钮图标
            ImageView btnLogin = headerView.findViewById(R.id.btn_login);
            // 2) 登录后用户信息布局
            LinearLayout layoutLogin = headerView.findViewById(R.id.layout_login);
            // 3) 品牌头像
            ImageView ivHeader = headerView.findViewById(R.id.btn_header);
            // 4) 品牌名称
            TextView tvName = headerView.findViewById(R.id.btn_name);
            // 5) 站点账号名
            TextView tvAccount = headerView.findViewById(R.id.btn_account);
            // 6) 搜索区域
            LinearLayout LlSerach = headerView.findViewById(R.id.viewSearch);
            // 7) 搜索输入框（点击跳转搜索）
            EditText edit_query = headerView.findViewById(R.id.edit_query);
            // 8) 清空按钮
            btnClear = headerView.findViewById(R.id.btn_clear);
            // 9) 搜索文案/提示
            TextView tvSearch = headerView.findViewById(R.id.query_hint);
            // 10) 品牌入口按钮
            ImageView btnBrand = headerView.findViewById(R.id.button_brand);
            // 11) 秒杀副标题（动态总数）
            TextView tvTitle = headerView.findViewById(R.id.tv_title);
            // 12) 规则按钮（弹窗）
            TextView btnRule = headerView.findViewById(R.id.button_rule);

            // The input field and the hint text open the same search page rather than searching in
            // place.
            edit_query.setOnClickListener(view -> onSearchClick(view));
            tvSearch.setOnClickListener(view -> onSearchTextClick(view));
            btnClear.setOnClickListener(view -> edit_query.setText(""));
            token = getBaseActivity().getToken();

            // Shows the total from the response that triggered this first render, e.g.
            // productCount 25 gives "（共25款商品）"; later renders rewrite it in the else branch.
            tvTitle.setText("（共" + productCount + "款商品）");
            // showDialog opens the rules dialog only when logged in and otherwise sends the user
            // to login.
            btnRule.setOnClickListener(view -> {
                showDialog(view);
            });
            // --- Banner 初始化与点击逻辑 ---
            // 使用 banners 作为数据源；适配器负责视图展示；点击时根据内容类型拼装跳转 URL。
            banner = headerView.findViewById(R.id.banner);
            // onBannersLoaded hands later banner lists to the adapter, and clicks read the
            // clicked item (data) itself.
            banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(new BannerMultipleTypesAdapter(getBaseActivity(), banners))  // 设置适配器
                    .setIndicator(new RectangleIndicator(getBaseActivity()))// 设置指示器
                    .setIndicatorSelectedColor(getBaseActivity().getResources().getColor(R.color.btnRed))//设置指示器颜色
                    .setIndicatorWidth(15, 15)//设置指示器宽度
                    .setIndicatorHeight(15) // 设置指示器高度
                    .setIndicatorSpace((int) BannerUtils.dp2px(10)) // 设置指示器间距
                    .setIndicatorRadius(8)// 设置指示器圆角
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {// data是bean数据，position是点击位置
                            /**
                             * 按 ads_content_type 动态拼接轮播图的跳转路径
                             */
                            BannerItems item = (BannerItems) data;
                            String ads_detail = item.getAds_detail();
                            String ads_name = item.getAds_name();
                            Long id = item.getId();
                            String url = "";
                            // Example: type 2 or 3 with id 42 and name "A B" gives
                            // "/pages/rawHtml/index?id=42&name=A%20B&platform=app". Type 4 appends
                            // "&platform=app" to ads_detail as is, so that detail must already
                            // contain a path with a query string.
                            switch (item.getAds_content_type()) {
                                case 1:
                                    url = "/pages/webView/index?src=" + Uri.encode(ads_detail) + "&name=" + Uri.encode(ads_name) + "&platform=app";
                                    break;
                                case 2:
                                case 3:
                                    url = "/pages/rawHtml/index?id=" + id + "&name=" + Uri.encode(ads_name) + "&platform=app";
                                    break;
                                case 4:
                                    url = item.getAds_detail() + "&platform=app";
                                    break;
                                default:
                                    break;
                            }
                            // Every case is prefixed with the same host; an unknown content type
                            // leaves url empty, so the host alone is opened.
                            url = "https://site.mall.example" + url;
                            jumpWebViewActivity(url);
                        }

                    });

            btnBrand.setOnClickListener(view -> openBrandPage(view));

            // 顶部专区（发现好物/商学院/招商广场/7日PK赛/新手教程）
            rvSpecialArea = headerView.findViewById(R.id.rv_special_area);
            // Built from the list passed to this first render; onSpecialAreaClick later matches
            // tiles by their display name, not by position in a fixed layout.
            specialAreaAdapter = new SpecialAreaAdapter(R.layout.layout_special_area_item, specialAreas);
            // 顶部“专区入口”用5列网格，禁止滚动。
            MyGridLayoutManager specialAreaLayoutManager = new MyGridLayoutManager(getActivity(), 5);
            specialAreaLayoutManager.setScrollEnabled(false);
            rvSpecialArea.setLayoutManager(specialAreaLayoutManager);
            rvSpecialArea.setAdapter(specialAreaAdapter);

            specialAreaAdapter.setOnItemClickListener((adapter, view, position) -> onSpecialAreaClick(specialAreas, adapter, view, position));


            // 秒杀商品列表
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerViewProduct.setLayoutManager(layoutManager);
            // 绑定适配器
            productAdapter.bindUserAndMode(userInfo, siteStatus);
            mRecyclerViewProduct.setAdapter(productAdapter);
        } else {
            // 刷新数据：专区、副标题和用户模式跟随新数据，再通知数据集变化。
            specialAreaAdapter.setList(specialAreas);
            ((TextView) productAdapter.getHeaderLayout().findViewById(R.id.tv_title)).setText("（共" + productCount + "款商品）");
            productAdapter.bindUserAndMode(userInfo, siteStatus);
            // Redraws every row, header included, after products has been appended to or cleared
            // by onTodaySeckillLoaded.
            productAdapter.notifyDataSetChanged();
        }

        // 列表项点击事件处理：
        productAdapter.setOnItemClickListener(new OnItemClickListener() {

            // 提供点击事件时的回调，通过 adapter, view, position 参数得到相关的数据
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到商品详情页，id 取自 products.get(position).getId()
                String url = "https://site.mall.example/pages/detail/index?id=" + products.get(position).getId() + "&platform=app";

                // 跳转到该 url
                jumpWebViewActivity(url);
            }
        });
    }

    /**
     * Every tile requires login, so logged-out taps go to the login screen. A name that matches no
     * branch returns without doing anything.
     */
    private void onSpecialAreaClick(List<SpecialAreaBean> specialAreas, BaseQuickAdapter adapter, View view, int position) {
        if (isLogin) {
            String url = "";
            if ("发现好物".equals(specialAreas.get(position).getName())) {
                url = "https://site.mall.example/pages/good/product?platform=app";
            } else if ("商学院".equals(specialAreas.get(position).getName())) {
                // The only entry whose URL is on another host and carries no platform parameter.
                url = "https://APP_ID.h5.xiaoeknow.com/p/decorate/homepage";
            } else if ("招商广场".equals(specialAreas.get(position).getName())) {
                // Instead of opening a page, this posts a MessageEvent on the default EventBus and
                // returns before jumpWebViewActivity.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_SQUARE));
                return;
            } else if ("7日PK赛".equals(specialAreas.get(position).getName())) {
                url = "https://site.mall.example/pages/qrcode/index?type=2&platform=app";
            } else if ("新手教程".equals(specialAreas.get(position).getName())) {
                url = "https://site.mall.example/pages/course/list?platform=app";
            } else {
                return;
            }
            jumpWebViewActivity(url);
        } else {
            jumpLoginActivity();
        }
    }

    /**
     * 轮播图数据回调
     * 1.先请求轮播图接口；2.成功回调执行请求列表接口；3.列表接口成功回调刷新页面数据
     *
     * @param banners 轮播图数据
     */
    @Override
    public void onBannersLoaded(List<BannerItems> banners) {
        // 1. Banner 数据接收
        this.banners = new ArrayList<>();
        // The list from the presenter replaces the field; renderHome reads it only when it builds
        // the banner adapter on its first call.
        this.banners = banners;
        // 已渲染过时，新的轮播图直接交给 banner
        if (banner != null) {
            // Before the first render banner is still null, so the data waits in the field. The
            // list request that follows uses the current pageNo, which loadUserState and
            // pull-to-refresh have just set to 1.
            banner.setDatas(banners);
        }
        // 2. 接收成功后，请求列表数据接口
        presenter.loadTodaySeckill(pageNo, pageSize, siteAccountId, listType, productType);
    }

    /**
     * 轮播图请求失败
     *
     * @param msg 错误信息
     */
    @Override
    public void onBannerError(String msg) {
        // No list request is made here, so a banner failure stops the chain and the product list
        // keeps its old contents.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSecKillProductsLoaded(int pageNo, int pageSize, int productCount, List<SecKillProductBean> list) {
    }

    @Override
    public void onSecKillProductsError(String msg) {
    }

    @Override
    public void onHotProductsLoaded(int pageNo, int pageSize, int productCount, List<SecKillProductBean> list) {
    }

    @Override
    public void onHotProductsError(String msg) {
    }

    /**
     * 列表加载成功的响应
     *
     * @param pageNo       当前页码
     * @param pageSize     每页大小
     * @param productCount 列表商品总数
     * @param list         数据列表
     */
    @Override
    public void onTodaySeckillLoaded(int pageNo, int pageSize, int productCount, List<SecKillProductBean> list) {
        // The page number reported by the server overwrites the locally incremented one, and the
        // total feeds the subtitle.
        this.pageNo = pageNo;
        this.productCount = productCount;
        // An empty or null later page leaves products and the screen unchanged, but pageNo and
        // productCount are still taken from the response; an empty first page empties the list.
        if (null != list && list.size() > 0) {
            if (products == null) {
                products = new ArrayList<>();
            }
            // Page 1 replaces the list instead of appending, e.g. after pages 1 and 2 of 10 items
            // each there are 20 products, and a refresh that returns 10 leaves 10.
            if (this.pageNo == 1) {
                products.clear();
            }
            products.addAll(list);
            // 3. 页面数据更新，刷新页面
            renderHome(specialAreas, banners, products, userInfo);
        } else if (this.pageNo == 1 && products != null) {
            // An empty first page clears products that are already shown, so a refresh that
            // returns nothing empties the screen.
            products.clear();
            renderHome(specialAreas, banners, products, userInfo);
        }
    }

    /**
     * 列表请求失败
     *
     * @param msg 错误信息
     */
    @Override
    public void onTodaySeckillError(String msg) {
        // 加载更多失败时退回页码，下次仍请求这一页
        if (pageNo > 1) {
            // E.g. a failed load of page 3 sets pageNo back to 2, so the next load-more asks for
            // page 3 again; page 1 is never lowered.
            pageNo--;
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void initView() {
        // 初始化 presenter，设置 refresh listener
        presenter = new SecKillListPresenter(getBaseActivity(), this);
        // 下拉刷新：重置页码，重新请求轮播图（成功后再请求列表）
        smartRefresh.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onBannersLoaded request page 1, and onTodaySeckillLoaded
                // then clears products before adding the new page.
                pageNo = 1;
                presenter.loadBanners(siteAccountId);
                // Called right after the request is sent, so the refresh indicator closes whether
                // or not the request later succeeds.
                smartRefresh.finishRefresh();
            }
        });
        // 上拉加载：页码+1重新拉取
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is advanced before the request and onTodaySeckillError rolls it back if it
                // fails; a later onTodaySeckillLoaded overwrites it with the page the server reports.
                pageNo++;
                presenter.loadTodaySeckill(pageNo, pageSize, siteAccountId, listType, productType);
                // Like the refresh handler, the load-more indicator closes at once, without
                // waiting for onTodaySeckillLoaded or onTodaySeckillError.
                smartRefresh.finishLoadMore();
            }
        });
    }


    /**
     * Fragment显示
     */
    @Override
    public void onFragmengShow() {
        super.onFragmengShow();
        // loadUserState already calls loadBanners, so showing the fragment requests banners, and
        // then page 1 of the list, twice.
        loadUserState();
        presenter.loadBanners(siteAccountId);
    }

    /**
     * 事件监听-更新UI
     */
    @Override
    public void onFragmentUpdateUI() {
        // Follows the same sequence as onFragmengShow.
        loadUserState();
        presenter.loadBanners(siteAccountId);
    }

    /**
     * Sets login state, site status and account id before anything reads them, then rebuilds the
     * tiles, updates the header and starts the banner-then-list chain at page 1. The value
     * returned by buildSpecialAreaList is ignored here; later code reads the specialAreas field
     * instead.
     */
    public final void loadUserState() {
        // Step1 加载基本信息：登录状态、站点状态、用户信息等
        isLogin = getBaseActivity().isLogin();
        if (isLogin) {
            userInfo = getBaseActivity().getUserInfo();
            // getUserInfo has to return a non-null object whenever isLogin is true, because its
            // site status is read here without a check.
            siteStatus = userInfo.getSite_status();
            siteAccountId = mmkv.decodeLong("site_account_id");
        } else {
            // Logged out always means siteStatus 2, which buildSpecialAreaList treats as the
            // logged-out layout; userInfo keeps whatever value it had before.
            siteStatus = 2;
            siteAccountId = null;
        }
        // Step2 构建顶部专区列表
        buildSpecialAreaList(siteStatus);
        // Step3 头部数据回显：更新 Header 中用户信息/登录按钮显示
        updateUserInfoView(userInfo);
        // Step4 请求banner，收到成功回调后再请求列表（从第1页开始）
        pageNo = 1;
        presenter.loadBanners(siteAccountId);
    }

    private void onSearchClick(View view) {
        String url = "https://site.mall.example/pages/search/index?platform=app";
        jumpWebViewActivity(url);
    }

    private void onSearchTextClick(View view) {
        String url = "https://site.mall.example/pages/search/index?platform=app";
        jumpWebViewActivity(url);
    }

    /**
     * Brand page is gated on login like the tiles and the rules button.
     */
    private void openBrandPage(View view) {
        if (isLogin) {
            String url = "https://site.mall.example/pages/pinpai/index?platform=app";
            jumpWebViewActivity(url);
        } else {
            jumpLoginActivity();
        }
    }

    private void showDialog(View view) {
        if (isLogin) {
            new ReviewRulesDialog(getBaseActivity()).show();
        } else {
            jumpLoginActivity();
        }
    }

    /**
     * 更新header中的用户相关信息（例如头像、品牌名、站点名等）
     *
     * @param userInfo 用户信息实体
     *                 说明：若token为空，显示登录按钮与提示文本,
     *                 否则在用户信息不为空时填充品牌头像、品牌名称与账号名
     */
    public final void updateUserInfoView(UserInfoBean userInfo) {
        // The header views are looked up by id again on every call and stored in the fields.
        btnLogin = findView(R.id.btn_login);
        layoutLogin = findView(R.id.layout_login);
        ivHeader = findView(R.id.btn_header);
        tvName = findView(R.id.btn_name);
        tvAccount = findView(R.id.btn_account);
        token = getBaseActivity().getToken();
        // The header state follows the token, not isLogin.
        if (TextUtils.isEmpty(token)) {
            btnLogin.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
            btnLogin.setImageResource(2131230946);
            tvAccount.setText(getBaseActivity().getString(R.string.please_login));
        } else {
            // With a token but no user info, the header is left exactly as it was.
            if (userInfo != null) {
                userInfo.getAccount_id();
                btnLogin.setVisibility(View.GONE);
                layoutLogin.setVisibility(View.VISIBLE);
                // One drawable serves as placeholder, as the image shown on a load error and as
                // the fallback for a null avatar URL.
                com.bumptech.glide.Glide.with(getBaseActivity())
                        .load(userInfo.getBrand_avatar())
                        .error(2131230938)
                        .placeholder(2131230938)
                        .fallback(2131230938)
                        .into(ivHeader);
                tvName.setText(userInfo.getBrand_name());
                tvAccount.setText(userInfo.getSite_account_name());
            }
        }
    }

    // 根据登录状态与 siteStatus 动态构建专区列表
    public final List<SpecialAreaBean> buildSpecialAreaList(int siteStatus) {
        // Always rebuilds a new list and assigns the field; renderHome hands it to an already
        // built specialAreaAdapter.
        specialAreas = new ArrayList<>();
        // 顶部固定：发现好物
        specialAreas.add(new SpecialAreaBean(2131230944, "发现好物"));
        // 商学院、招商广场：未登录且 siteStatus 为 2，或已登录且 siteStatus 为 1 时显示
        if (!isLogin && siteStatus == 2) {
            // For example, logged out with siteStatus 2 gives five tiles in this order: 发现好物, 商学院,
            // 招商广场, 7日PK赛, 新手教程.
            specialAreas.add(new SpecialAreaBean(2131230943, "商学院"));

            specialAreas.add(new SpecialAreaBean(2131230948, "招商广场"));
        } else if (isLogin && siteStatus == 1) {
            specialAreas.add(new SpecialAreaBean(2131230943, "商学院"));
            specialAreas.add(new SpecialAreaBean(2131230948, "招商广场"));
        }

        // 7日PK赛 is always added, so a logged-in user whose siteStatus is not 1 sees only 发现好物 and
        // 7日PK赛.
        specialAreas.add(new SpecialAreaBean(2131230939, "7日PK赛"));
        // 新手教程：显示条件同上
        if (!isLogin && siteStatus == 2) {
            specialAreas.add(new SpecialAreaBean(2131230947, "新手教程"));
        } else if (isLogin && siteStatus == 1) {
            specialAreas.add(new SpecialAreaBean(2131230947, "新手教程"));
        }
        // Returns the same list that was just stored in the specialAreas field.
        return specialAreas;
    }
}
