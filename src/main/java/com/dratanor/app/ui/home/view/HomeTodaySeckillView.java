/*
 * Shows today's flash-sale products with a count label and a rules link. The constructor inflates
 * the layout and keeps three children in a SeckillHolder. bindData then fills the count, stores
 * the login state, wires the rules link and rebuilds the product adapter. The rules link shows
 * ReviewRulesDialog only when the stored login state is true and opens login otherwise, while
 * product taps open the detail page with no login check.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dratanor.app.R;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.adapter.SeckillProductAdapter;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.ui.web.WebViewActivity;
import app.util.ReviewRulesDialog;

import java.util.List;

public class HomeTodaySeckillView extends RelativeLayout {
    public Context context;
    public SeckillHolder holder;
    public SeckillProductAdapter adapter;
    public boolean isLogin = false;

    public HomeTodaySeckillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTodaySeckillView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_today_seckill, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        holder = new SeckillHolder();
        holder.seckillCountView = view.findViewById(R.id.tv_seckill_count);
        holder.rulesView = view.findViewById(R.id.tv_rules);
        holder.recyclerView = view.findViewById(R.id.recycler_seckill);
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
    public void bindData(List<SecKillProductBean> list, UserInfoBean userInfoBean, int siteStatus, int todaySeckillProductCount, boolean isLogin) {
        this.isLogin = isLogin;
        // The count is placed between fixed text, so a count of 8 shows as （共8款商品）.
        holder.seckillCountView.setText("（共" + todaySeckillProductCount + "款商品）");
        holder.rulesView.setOnClickListener(v -> showRulesDialog(v));
        // The adapter is reset so that each bind builds a fresh adapter with the current user and
        // site status.
        adapter = null;
        setupAdapter(list, userInfoBean, siteStatus);
    }

    public final void setupAdapter(List<SecKillProductBean> list, UserInfoBean userInfoBean, int siteStatus) {
        if (adapter == null) {
            adapter = new SeckillProductAdapter(R.layout.item_today_seckill_product, list);
            // The adapter receives the user and site status only when it is created, which is why
            // bindData clears it first.
            adapter.bindUserAndMode(userInfoBean, siteStatus);
            holder.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The anonymous listener captures this call's list, and the position it gets selects the
        // product whose id goes into the detail page's id parameter.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "https://site.mall.example/pages/detail/index?id=" + list.get(position).getId() + "&platform=app";
                openWebView(url);
            }
        });
    }

    private void showRulesDialog(View v) {
        // isLogin holds the value from the most recent bindData; before any bind it is false, so
        // the rules link opens login.
        if (isLogin) {
            new ReviewRulesDialog(context).show();
        } else {
            startLogin();
        }
    }

    /**
     * Keeps the count label, rules link and product list found in the inflated layout, so bindData
     * does not have to look them up again.
     */
    public class SeckillHolder {
        public TextView seckillCountView;
        public TextView rulesView;
        public RecyclerView recyclerView;
    }
}
