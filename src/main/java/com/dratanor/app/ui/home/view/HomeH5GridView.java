/*
 * Builds a home-screen block with a header image and a five-column grid of special-area entries,
 * and sends taps to an in-app web page, the login screen or an EventBus event. The constructor
 * inflates the layout once and keeps its child views in an H5GridHolder. bindData must then supply
 * the list and the login state. Both click handlers read the isLogin field that bindData sets, so
 * a later bind with a new state changes where both lead.
 */
package com.dratanor.app.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratanor.app.R;
import com.dratanor.app.common.MessageEvent;
import com.dratanor.app.entity.SpecialAreaBean;
import com.dratanor.app.ui.home.adapter.SpecialAreaAdapter;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.ui.web.WebViewActivity;
import com.dratanor.app.view.MyGridLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeH5GridView extends RelativeLayout {
    public Context context;
    public SpecialAreaAdapter adapter;
    public H5GridHolder holder;
    public boolean isLogin = false;

    public HomeH5GridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeH5GridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Inflating with a null parent drops the layout root's own layout parameters, so the next
        // statement sets match-parent width and wrap-content height by hand before the view is
        // added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_h5, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        holder = new H5GridHolder();
        holder.imageView = view.findViewById(R.id.image);
        holder.recyclerView = view.findViewById(R.id.recycler_view);
        this.addView(view);
    }

    public void startLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the web view screen with the given url and with empty title and data extras; the
     * header and the matched grid entries both go through here.
     */
    public void openWebView(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", "");
        b.putString("data", "");
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public void bindData(List<SpecialAreaBean> list, boolean isLogin) {
        this.isLogin = isLogin;
        holder.imageView.setOnClickListener(this::onHeaderClick);
        setupGrid(list);
    }

    public final void setupGrid(List<SpecialAreaBean> list) {
        // Each call builds a new adapter, so every bind replaces the grid contents with the given
        // list; the grid has five columns and its setScrollEnabled flag is false.
        adapter = new SpecialAreaAdapter(R.layout.item_special_area, list);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 5);
        gridLayoutManager.setScrollEnabled(false);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(adapter);
        // The lambda keeps the list passed to this call, so a tap's position is looked up in that
        // list.
        adapter.setOnItemClickListener((adapter1, view1, position) -> onGridItemClick(list, adapter1, view1, position));
    }

    private void onHeaderClick(View v) {
        if (isLogin) {
            openWebView("https://site.mall.example/pages/pinpai/index?platform=app");
        } else {
            startLogin();
        }
    }

    /**
     * When logged in, the tapped entry's name is compared with five fixed labels. Four of them
     * pick a web page. One posts a bottom-navigation event and returns without opening a page. Any
     * other name does nothing. When logged out, every tap opens login instead.
     */
    private void onGridItemClick(List<SpecialAreaBean> list, BaseQuickAdapter adapter, View view, int position) {
        String url;
        if (isLogin) {
            if ("发现好物".equals(list.get(position).getName())) {
                url = "https://site.mall.example/pages/good/product?platform=app";
            } else if ("商学院".equals(list.get(position).getName())) {
                url = "https://your-app-id.h5.xiaoeknow.com/p/decorate/homepage";
            } else if ("招商广场".equals(list.get(position).getName())) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_BOTTOM_NAVIGATION_SQUARE));
                return;
            } else if ("7日PK赛".equals(list.get(position).getName())) {
                url = "https://site.mall.example/pages/qrcode/index?type=2&platform=app";
            } else if ("新手教程".equals(list.get(position).getName())) {
                url = "https://site.mall.example/pages/course/list?platform=app";
            } else {
                return;
            }
            openWebView(url);
        } else {
            startLogin();
        }
    }

    public class H5GridHolder {
        public ImageView imageView;
        public RecyclerView recyclerView;
    }
}
