/*
 * Shows a searchable, sortable two-column product grid below a horizontal row of category tabs.
 * Pages are requested through ProductListPresenter and come back through the ProductListView
 * callbacks. Tab clicks, sort clicks, search, pull-to-refresh and load-more each change the shared
 * query fields (page, sortType, sortOrder, categoryType, searchQuery) and then request a load, and
 * loadProducts reads those fields at call time. Results collect in productList: a page-1 result
 * replaces it and later pages are appended. setupCategoryList must run before loadProducts,
 * because loadProducts reads the selected tab from categoryLeftAdapter; refreshLoginState calls
 * them in that order.
 */
package com.dratanor.app.ui.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratanor.app.R;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.ProductHotNameBean;
import com.dratanor.app.entity.ProductHotNameItem;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.adapter.CategoryLeftAdapter;
import com.dratanor.app.ui.home.adapter.CategoryRightAdapter;
import com.dratanor.app.view.MyGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.seckill.presenter.ProductListPresenter;
import app.seckill.presenter.ProductListView;
import app.lib.common.util.KeyboardUtils;
import app.util.ToastUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * 商品新品
 */

public class ProductNewFragment extends BaseFragment implements
        ProductListView {
    /**
     * Static, so one value is shared by every instance. refreshLoginState sets it from the user's
     * site status when logged in and to 2 otherwise. setupProductList passes it to the product
     * adapter when it builds one.
     */
    public static int siteStatus=2;
    @BindView(R.id.edit_query)
    public EditText topEdQuery;
    @BindView(R.id.tv_search)
    public TextView viewSearch;
    @BindView(R.id.iv_clear_search)
    public ImageView iv_clear_search;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_table)
    public RecyclerView mRecyclerViewTable;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Not bound by annotation; initView looks it up from layout_no_data, so it is null until
     * initView has run.
     */
    public View emptyView;

    @BindView(R.id.tv_highCommissionProduct)
    public TextView tvHighCommissionProduct;


    /**
     * Null means the next non-empty result builds a new adapter and grid layout manager in
     * setupProductList. reload, resetRightAdapter and the sort and tab handlers set it to null,
     * which makes the next load rebuild the grid.
     */
    public CategoryRightAdapter categoryRightAdapter;
    /**
     * The same list object is handed to the adapter when it is built, so appending here and
     * calling notifyDataSetChanged is enough to update the grid.
     */
    public List<SecKillProductBean> productList;

    @BindView(R.id.view_commission_rate_ll)
    public LinearLayout viewCommissionRateLL;
    //佣金比例
    @BindView(R.id.tv_commission_rate)
    public TextView tvCommissionRate;
    @BindView(R.id.img_commission_rate)
    public ImageView imgCommissionRate;

    @BindView(R.id.view_sales_volume_ll)
    public LinearLayout viewSalesVolumeLL;
    //销量
    @BindView(R.id.tv_sales_volume)
    public TextView tvSalesVolume;
    @BindView(R.id.img_sales_volume)
    public ImageView imgSalesVolume;

    //其他综合
    @BindView(R.id.tv_highLow_cost)
    public TextView tvHighLowCost;

    /**
     * Created in initView; every load goes through it, so no load may run before initView.
     */
    public ProductListPresenter presenter;
    public boolean isLogin = false;
    /**
     * 1-based page number. Refresh and any sort change reset it to 1, load-more increments it (and
     * a failed load more takes it back), and each response overwrites it with the page the server
     * reports.
     */
    public int page = 1;

    /**
     * Sent unchanged with both kinds of request; nothing here changes it.
     */
    public int pageSize = 10;

    /**
     * Chooses the sort column. The high-commission, commission-rate, sales-volume and 综合 controls
     * set it to 1, 2, 3 and 4. The start value of 4 matches the 综合 highlight that resetSortColors
     * applies in initView.
     */
    public int sortType=4; //1服务费最高排序
    /**
     * Sort direction, cycled 0 → 2 → 1 → 0 by the commission-rate and sales-volume controls. Both
     * columns share this one value.
     */
    public int sortOrder = 0;
    /**
     * Sent only with red-packet requests and never changed in this class.
     */
    public int subType = 0;


    public UserInfoBean userInfo;

    /**
     * refreshLoginState restores 100. A tab click sets 0 for 红包专区, or the tab's types parsed as an
     * int for any other tab.
     */
    public int categoryType=100;//搜素分类参数

    /**
     * SearchTextWatcher copies the edit text here on every change, so refresh, sort and tab loads
     * also filter by whatever is typed, even before search is pressed.
     */
    public String searchQuery="";//搜素标题参数

    /**
     * Set from storage when logged in and set to null when logged out; passed as is to both kinds
     * of request.
     */
    public Long siteAccountId=null;

    public String inputText = "";


    /**
     * Puts both strings into the arguments bundle under the keys param1 and param2.
     */
    public static ProductNewFragment newInstance(String param1, String param2) {
        ProductNewFragment fragment = new ProductNewFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        fragment.getArguments().getString("param1");
        return fragment;
    }

    public void reload() {
        // Clearing the adapter makes the next result build a new grid adapter, which picks up the
        // login state and siteStatus that refreshLoginState has just read.
        categoryRightAdapter = null;
        refreshLoginState();//刷新登录状态
    }

    /**
     * Reads login state, then rebuilds the category tabs and reloads products from page 1.
     */
    public final void refreshLoginState() {
        isLogin = getBaseActivity().isLogin();
        if (isLogin) {
            // userInfo is only refreshed while logged in; when logged out it keeps its last value,
            // and setupProductList passes that to the adapter.
            userInfo = getBaseActivity().getUserInfo();
            siteStatus=userInfo.getSite_status();
            siteAccountId =  mmkv.decodeLong("site_account_id");
        }else{
            siteStatus=2;
            siteAccountId=null;

        }
        //刷新各大tab页面
        categoryType = 100;
        // A new tab list means a new query, so paging starts again before setupCategoryList
        // replaces the tab adapter and the load runs.
        page = 1;
        List<ProductHotNameBean> list=ProductHotNameItem.getProductHotNameList();
        setupCategoryList(list);
        loadProducts(sortOrder);
    }

    /**
     * s is the sort order. All other query values come from the fields as they are at call time.
     * While 红包专区 is the chosen tab, its own list is loaded.
     */
    public final void loadProducts(int s) {
        // The tab is chosen by its display name. This needs categoryLeftAdapter from
        // setupCategoryList and a valid selected position.
        if ("红包专区".equals(categoryLeftAdapter.getItem(categoryLeftAdapter.getSelectedPosition()).getName())) {
            presenter.loadRedPacketProducts(page, pageSize, siteAccountId, sortType, s, subType, categoryType, searchQuery);
        } else {
            presenter.loadProductLibrary(page, pageSize,siteAccountId, sortType, s, categoryType, searchQuery);
        }
    }

    /**
     * 展示空页面
     */
    public void showEmptyView() {
        // The empty layout must contain tv_no_Data. Hiding the grid at the same time keeps the old
        // items from showing behind the message.
        emptyView.setVisibility(View.VISIBLE);
        TextView tv = emptyView.findViewById(R.id.tv_no_Data);
        tv.setText("暂时没有商品哦");
        mRecyclerView.setVisibility(View.GONE);

    }

    /**
     * 隐藏空页面
     */
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);


    }


    @Override
    public int initLayout() {
        return R.layout.fragment_product_new;
    }


    @Override
    public void initView() {
        emptyView = findView(R.id.layout_no_data);
        // The presenter reports back through this fragment's ProductListView methods.
        presenter = new ProductListPresenter(getBaseActivity(), this);
        tvHighCommissionProduct.setOnClickListener(this);
        viewCommissionRateLL.setOnClickListener(this);
        viewSalesVolumeLL.setOnClickListener(this);
        tvHighLowCost.setOnClickListener(this);

        iv_clear_search.setOnClickListener(this);
        viewSearch.setOnClickListener(this);



        //查询搜素条件
        topEdQuery.addTextChangedListener(new SearchTextWatcher());
        // Runs a search from the keyboard action. Only IME_ACTION_SEARCH starts a load, and it
        // needs non-empty text.
        topEdQuery.setOnEditorActionListener(new  TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i) {

                    case EditorInfo.IME_ACTION_SEARCH:

                        String s =  topEdQuery.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            inputText = s;
                            searchQuery = inputText;
                            page = 1;
                            loadProducts(sortOrder);
                            KeyboardUtils.hideSoftInput(topEdQuery);
                        } else {
                            ToastUtil.showToast("请输入商品标题或链接");
                        }

                        break;
                }
                // Returning true for every action means the fragment handles all keyboard actions
                // from this field.
                return true;
            }
        });

        // Marks 综合 as the active sort to match the start value sortType = 4.
        resetSortColors();
        smartRefresh.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                loadProducts(sortOrder);
                // finishRefresh is called as soon as the request is sent, so the refresh indicator
                // stops before the response arrives.
                smartRefresh.finishRefresh();
            }
        });
        // Load-more asks for the next page. If the response is empty, the list stays as it was; if
        // the request fails, the error callback takes the page number back.
        smartRefresh.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 2 loaded, this asks for page 3. onProductLibraryError or
                // onRedPacketError takes it back to 2 if the request fails.
                page++;
                loadProducts(sortOrder);
                smartRefresh.finishLoadMore();
            }
        });
    }



    @Override
    public void initData() {
        refreshLoginState();
    }

    @Override
    public void onFragmengShow() {
        super.onFragmengShow();
    }

    @Override
    public void onFragmentUpdateUI() {
    }


    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The same work runs in onTextChanged and afterTextChanged. The clear icon shows only
            // while there is text, and searchQuery follows every edit.
            String tempName = s.toString();
            if (tempName.length() == 0) {
                iv_clear_search.setVisibility(View.GONE);
            } else {
                iv_clear_search.setVisibility(View.VISIBLE);
            }
            inputText = tempName;
            searchQuery = inputText;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String tempName = s.toString();
            if (tempName.length() == 0) {
                iv_clear_search.setVisibility(View.GONE);
            } else {
                iv_clear_search.setVisibility(View.VISIBLE);
            }
            inputText = tempName;
            searchQuery = inputText;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void widgetClick(View v) {
        // Sort clicks fall through to the shared code below the switch, which restarts from page 1
        // with a new grid. Search, clear and unknown ids return early.
        switch (v.getId()) {
            case R.id.tv_highCommissionProduct:
                tvCommissionRate.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
                tvSalesVolume.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
                tvHighLowCost.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
                tvHighCommissionProduct.setTextColor(getBaseActivity().getResources().getColor(R.color.colorDetailText));
                tvHighCommissionProduct.setTypeface(null,Typeface.BOLD);
                // Choosing high-commission resets both arrows but leaves sortOrder as it was, so
                // the next request still sends the last direction.
                imgCommissionRate.setImageDrawable(getBaseActivity().getResources().getDrawable(R.mipmap.img_sort_bg));
                imgSalesVolume.setImageDrawable(getBaseActivity().getResources().getDrawable(R.mipmap.img_sort_bg));
                sortType = 1;
                break;
            case R.id.view_commission_rate_ll:
                tvHighCommissionProduct.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
                tvCommissionRate.setTextColor(getBaseActivity().getResources().getColor(R.color.colorDetailText));
                tvCommissionRate.setTypeface(null,Typeface.BOLD);


                tvSalesVolume.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
                tvHighLowCost.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));

                imgSalesVolume.setImageDrawable(getBaseActivity().getResources().getDrawable(R.mipmap.img_sort_bg));
                // Example: the first click sets 2 (down arrow), the second sets 1 (up arrow) and
                // the third sets 0 (neutral). Because sortOrder is shared with sales volume,
                // switching columns continues from the current value.
                if (sortOrder == 0) {
                    sortOrder = 2;
                    imgCommissionRate.setImageResource(R.mipmap.img_sort_down);
                } else if(sortOrder==2){
                    sortOrder=1;
                    imgCommissionRate.setImageResource(R.mipmap.img_sort_up);
                }else if(sortOrder==1){
                    sortOrder=0;
                    imgCommissionRate.setImageResource(R.mipmap.img_sort_bg);
                }
                sortType = 2;
                break;
            case R.id.view_sales_volume_ll:
                tvHighCommissionProduct.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
                tvCommissionRate.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));

                tvSalesVolume.setTextColor(getBaseActivity().getResources().getColor(R.color.colorDetailText));
                tvSalesVolume.setTypeface(null,Typeface.BOLD);


                tvHighLowCost.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));

                imgCommissionRate.setImageDrawable(getBaseActivity().getResources().getDrawable(R.mipmap.img_sort_bg));

                if (sortOrder == 0) {
                    sortOrder = 2;
                    imgSalesVolume.setImageResource(R.mipmap.img_sort_down);
                } else if(sortOrder==2){
                    sortOrder=1;
                    imgSalesVolume.setImageResource(R.mipmap.img_sort_up);
                }else if(sortOrder==1){
                    sortOrder=0;
                    imgSalesVolume.setImageResource(R.mipmap.img_sort_bg);
                }
                sortType = 3;
                break;
            case R.id.tv_highLow_cost:
                // 综合 only resets colours and arrows; sortOrder keeps its value and is still sent.
                resetSortColors();
                sortType = 4;
                break;
            case R.id.tv_search:
                // A search is a new query, so it starts at page 1.
                if(!searchQuery.equals("")){
                    //搜索
                    page = 1;
                    loadProducts(sortOrder);
                    KeyboardUtils.hideSoftInput(topEdQuery);
                }else{
                    ToastUtil.showToast("请输入商品标题或链接");
                }
                return;
            case R.id.iv_clear_search:
                // Setting the text to empty makes SearchTextWatcher hide the clear icon and empty
                // searchQuery. No load runs until a later trigger.
                topEdQuery.setText("");
                return;
            default:
                return;
        }

        // Shared code for the four sort controls: paging starts again and the grid is rebuilt from
        // the next result.
        page = 1;
        resetRightAdapter();
        loadProducts(sortOrder);
    }
    public void resetRightAdapter(){
        categoryRightAdapter=null;
    }

    /**
     * 切换分类并重新加载商品
     */
    private void onHotNameClicked(List<ProductHotNameBean> newsModel, int position) {
        // The selection is updated before loading because loadProducts picks the endpoint from the
        // name of the selected tab.
        categoryLeftAdapter.setSelectedPosition(position);
        categoryLeftAdapter.notifyDataSetChanged();
        String categoryName=newsModel.get(position).getName();
        page = 1;
        resetRightAdapter();
        // The red-packet tab is recognised by its display name and loads through loadRedPacketProducts with
        // category 0. Other tabs need a numeric types string, because parseInt throws on anything
        // else.
        if(categoryName.equals("红包专区")){
            //红包专区使用单独接口
            categoryType = 0;
            presenter.loadRedPacketProducts(page, pageSize, siteAccountId, sortType, sortOrder, subType, categoryType, searchQuery);
        }else{
            categoryType = Integer.parseInt(newsModel.get(position).getTypes());
            loadProducts(sortOrder);
        }
    }
    public CategoryLeftAdapter categoryLeftAdapter;

    /**
     * 设置左边分类的左边
     *
     * @param list
     */
    public final void setupCategoryList(List<ProductHotNameBean> list) {
        // Builds a new tab adapter on every call, so refreshLoginState replaces the whole tab row
        // each time it runs.
        categoryLeftAdapter = new CategoryLeftAdapter(R.layout.item_product_type, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTable.setLayoutManager(linearLayoutManager);
        // The tab adapter is wrapped twice, fade inside scale. With setFirstOnly(true) each row
        // animates only the first time it appears, over 1000 ms.
        AnimationAdapter animAdapter2 = new AlphaInAnimationAdapter(categoryLeftAdapter);
        AnimationAdapter animAdapter = new ScaleInAnimationAdapter(animAdapter2);
        animAdapter2.setFirstOnly(true);      // 设置动画是否重复播放
        animAdapter.setFirstOnly(true);      // 设置动画是否重复播放
        animAdapter2.setDuration(1000);      // 设置动画时长
        animAdapter.setDuration(1000);      // 设置动画时长
        mRecyclerViewTable.setAdapter(animAdapter);
        categoryLeftAdapter.setOnCategorySelectListener(new CategoryLeftAdapter.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int position) {
                // The listener keeps a reference to list, so tab positions are looked up in the
                // list this adapter was built from.
                onHotNameClicked(list, position);
            }
        });
    }


    /**
     * 设置商品列表
     *
     * @param newsModel
     */
    public final void setupProductList(List<SecKillProductBean> newsModel, UserInfoBean userInfo) {
        // The first result, or the first after a reset, sets the adapter and a 2-column vertical
        // grid. Later pages only need a notify, because the adapter already holds productList.
        if (categoryRightAdapter==null) {
            categoryRightAdapter = new CategoryRightAdapter(R.layout.item_product_new, newsModel);
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            categoryRightAdapter.setUserInfoAndMode(userInfo,siteStatus);
            mRecyclerView.setAdapter(categoryRightAdapter);
        } else {
            categoryRightAdapter.notifyDataSetChanged();
        }
        // The click listener is set again on each call. It opens the detail web page for the
        // tapped item's id, read from the accumulated list.
        categoryRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            jumpWebViewActivity("https://h5.mall.example/pages/detail/index?id=" + newsModel.get(position).getId() + "&platform=app");
        });

    }



    @Override
    public void onProductLibraryLoaded(int page, int pageSize, int totalSize, List<SecKillProductBean> productList) {
        // The page reported by the server replaces the local counter, so the next load-more counts
        // on from it.
        ProductNewFragment.this.page = page;
        if (productList != null && productList.size() > 0) {
            hideEmptyView();
            if (this.productList == null) {
                this.productList = new ArrayList<>();
            }
            // Example: page 1 with 10 items clears and fills 10; page 2 with 10 items appends to
            // give 20.
            if (ProductNewFragment.this.page == 1) {
                this.productList.clear();
            }
            this.productList.addAll(productList);
            setupProductList(this.productList,userInfo);
        } else {
            // An empty page 1 shows the empty view. An empty later page changes nothing, so the
            // loaded items stay visible.
            if (ProductNewFragment.this.page == 1) {
                showEmptyView();
            }
        }
    }

    @Override
    public void onProductLibraryError(String msg) {
        // Takes back the increment from load-more: a failure at page 3 returns to 2. Page 1 is
        // never lowered below 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void onRedPacketLoaded(int page, int pageSize, int totalSize, List<SecKillProductBean> productList) {
        // Same handling as onProductLibraryLoaded: the server page replaces the counter, page 1
        // replaces the list and later pages are appended.
        ProductNewFragment.this.page = page;
        if (productList != null && productList.size() > 0) {
            hideEmptyView();
            if (this.productList == null) {
                this.productList = new ArrayList<>();
            }
            if (ProductNewFragment.this.page == 1) {
                this.productList.clear();
            }
            this.productList.addAll(productList);
            setupProductList(this.productList,userInfo);
        } else {
            if (ProductNewFragment.this.page == 1) {
                showEmptyView();
            }
        }
    }

    @Override
    public void onRedPacketError(String msg) {
        // Same rule as onProductLibraryError: the page goes back by one after a failed load-more
        // and stays at 1 for a first-page failure.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(msg);
    }


    //排序的颜色重置
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void resetSortColors(){
        tvHighLowCost.setTextColor(getBaseActivity().getResources().getColor(R.color.colorDetailText));
        tvHighLowCost.setTypeface(null,Typeface.BOLD);

        tvHighCommissionProduct.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
        tvCommissionRate.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
        tvSalesVolume.setTextColor(getBaseActivity().getResources().getColor(R.color.colorText));
        imgCommissionRate.setImageDrawable(getBaseActivity().getResources().getDrawable(R.mipmap.img_sort_bg));
        imgSalesVolume.setImageDrawable(getBaseActivity().getResources().getDrawable(R.mipmap.img_sort_bg));
    }

}
