/*
 * Shows high-commission products under a "more goods" link. The link opens a product-list web page
 * when logged in, or the login screen otherwise, and tapping a product opens its detail page. The
 * constructor inflates the layout and keeps its children in a CommissionGoodsHolder. bindData
 * supplies the products, user info, site status and login state.
 */
package com.dratanor.app.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratanor.app.R;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.adapter.HighCommissionGoodsAdapter;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.ui.web.WebViewActivity;

import java.util.List;

public class HomeHighCommissionGoodsView extends RelativeLayout {
    public Context context;
    public CommissionGoodsHolder holder;
    public HighCommissionGoodsAdapter adapter;

    public HomeHighCommissionGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHighCommissionGoodsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // As in the other home blocks, the null parent means the layout parameters are set by hand
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_commission_goods, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        holder = new CommissionGoodsHolder();
        holder.moreGoodsView = view.findViewById(R.id.tv_more_goods);
        holder.recyclerView = view.findViewById(R.id.recycler_commission_goods);
        this.addView(view);
    }

    public void startLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public void openWebView(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", "");
        b.putString("data", "");
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(List<SecKillProductBean> list, UserInfoBean userInfoBean, int siteStatus, boolean isLogin) {
        // The login state is captured by this lambda, not stored in a field, so the link follows
        // the value from the latest bind.
        holder.moreGoodsView.setOnClickListener(v -> onHeaderClick(isLogin, v));
        // Clearing the adapter makes setupAdapter take its first branch, so every bind builds a
        // new adapter that carries the current user info and site status.
        this.adapter = null;
        setupAdapter(list, userInfoBean, siteStatus);
    }

    public final void setupAdapter(List<SecKillProductBean> list, UserInfoBean userInfoBean, int siteStatus) {
        if (adapter == null) {
            adapter = new HighCommissionGoodsAdapter(R.layout.item_seckill_product, list);
            adapter.setUserInfoAndMode(userInfoBean, siteStatus);
            holder.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set in both branches and captures this call's list, so a tap's position
        // indexes the list passed in here.
        adapter.setOnItemClickListener((adapter1, view1, position) -> onGoodsItemClick(list, adapter1, view1, position));
    }

    private void onHeaderClick(boolean isLogin, View v) {
        if (isLogin) {
            openWebView("https://site.mall.example/pages/good/list?platform=app");
        } else {
            startLogin();
        }
    }

    private void onGoodsItemClick(List<SecKillProductBean> list, BaseQuickAdapter adapter, View view, int position) {
        // Product taps do not check login; the product's id goes into the detail page's id
        // parameter, so a product with id 42 gives id=42 followed by the platform parameter.
        String url = "https://site.mall.example/pages/detail/index?id=" + list.get(position).getId() + "&platform=app";
        openWebView(url);
    }

    public class CommissionGoodsHolder {
        public TextView moreGoodsView;
        public RecyclerView recyclerView;
    }
}
