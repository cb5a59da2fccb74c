/*
 * Shows one paged task list in a pull-to-refresh layout and routes row taps to login, a task page
 * or a toast. initView builds the loader and requests page 1. Pull-down returns to page 1 and
 * pull-up requests the next page. Results arrive through onTaskListLoaded, which merges rows into
 * tasks and then rebinds the adapter or shows the empty view, or through onError. pageNum is
 * written both by the listeners and by these callbacks.
 */
package com.dratanor.app.ui.home.fragment.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratanor.app.R;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.TaskSquareBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.fragment.task.adapter.productTaskAdapter;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.task.list.TaskListLoader;
import app.task.list.TaskListCallback;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SmallProgramTaskFragment extends BaseFragment implements TaskListCallback {
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.mRecyclerView)
    public EmptyRecyclerView mRecyclerView;
    /**
     * Found in initView, not bound by annotation; the callbacks that use it can only run after
     * initView has created the loader.
     */
    public View emptyView;
    /**
     * 1-based page; the listeners reset or raise it, onTaskListLoaded overwrites it with the
     * loader's page, and onError steps it back.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * This list requests task type 3; the other two fragments here send 0 and 2 and otherwise
     * match.
     */
    public int taskType = 3;
    public productTaskAdapter adapter;
    /**
     * Rows from all loaded pages, created on the first non-empty page and handed to bindAdapter as
     * the same object each time.
     */
    public List<TaskSquareBean> tasks;
    public TaskListLoader presenter;

    public static SmallProgramTaskFragment newInstance(String param1, String param2) {
        SmallProgramTaskFragment fragment = new SmallProgramTaskFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_product_task;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        emptyView = findView(R.id.empty_view);
        presenter = new TaskListLoader(getBaseActivity(), this);

        // 首次加载
        presenter.loadTaskList(taskType, pageNum, pageSize);

        // 下拉刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When page 1 is reported back, onTaskListLoaded clears the old rows instead of
                // appending.
                pageNum = 1;
                presenter.loadTaskList(taskType, pageNum, pageSize);
                smartRefresh.finishRefresh();
            }
        });

        // 上拉加载更多
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum += 1;
                presenter.loadTaskList(taskType, pageNum, pageSize);
                smartRefresh.finishLoadMore();
            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Static, so every instance of this class shares it and it keeps its value between taps.
     */
    public static UserInfoBean currentUser;
    public static int siteStatus = 2;

    /**
     * The adapter and layout manager are built only once; later calls just notify a full change,
     * since data is always this.tasks.
     */
    public final void bindAdapter(List<TaskSquareBean> data) {
        if (adapter == null) {
            adapter = new productTaskAdapter(R.layout.item_task_square, data);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.setOnItemClickListener((adapter, view, position) ->
                onItemClick(data, adapter, view, position));

        adapter.setOnItemChildClickListener((adapter, view, position) ->
                onItemChildClick(data, adapter, view, position));
    }

    /**
     * No token opens LoginActivity; a token with siteStatus 1 opens the tapped task's detail page
     * by its id; any other status shows a toast.
     */
    private void onItemClick(List data, BaseQuickAdapter adapter, View view, int position) {
        String token = getBaseActivity().getToken();
        currentUser = getBaseActivity().getUserInfo();
        // A null user leaves siteStatus at its last stored value, or at the default 2, which fails
        // the check below.
        if (currentUser != null) {
            siteStatus = currentUser.getSite_status();
        }
        // The token is checked first, so a logged-out user goes to login even if status 1 is still
        // stored.
        if (TextUtils.isEmpty(token)) {
            startActivity(LoginActivity.class);
        } else {
            if (siteStatus == 1) {
                String taskUrl = "https://site.taskportal.example/pages/task/desc?id=" + ((TaskSquareBean) data.get(position)).getId() + "&platform=app";
                jumpWebViewActivity(taskUrl);
            } else {
                ToastUtil.showToast("您不是站长，暂无权限!");
            }
        }
    }

    /**
     * Taps on child views inside a row run the same checks and reach the same outcomes as a row
     * tap.
     */
    private void onItemChildClick(List data, BaseQuickAdapter adapter, View view, int position) {
        String token = getBaseActivity().getToken();
        currentUser = getBaseActivity().getUserInfo();
        if (currentUser != null) {
            siteStatus = currentUser.getSite_status();
        }
        if (TextUtils.isEmpty(token)) {
            startActivity(LoginActivity.class);
        } else {
            if (siteStatus == 1) {
                String taskUrl = "https://site.taskportal.example/pages/task/desc?id=" + ((TaskSquareBean) data.get(position)).getId() + "&platform=app";
                jumpWebViewActivity(taskUrl);
            } else {
                ToastUtil.showToast("您不是站长，暂无权限!");
            }
        }
    }

    @Override
    public void onFragmentUpdateUI() {
    }

    /**
     * Example: page 1 with 10 rows refills the list to 10, and page 2 with 10 more grows it to 20;
     * an empty page 1 shows the empty view.
     */
    @Override
    public void onTaskListLoaded(int pageNum, int pageSize, int total, List<TaskSquareBean> tasks) {
        this.pageNum = pageNum;
        if (tasks != null && tasks.size() > 0) {
            if (this.tasks == null) {
                this.tasks = new ArrayList<>();
            }
            if (this.pageNum == 1) {
                this.tasks.clear();
            }
            this.tasks.addAll(tasks);
            // Rows bring the list back if an empty first page had replaced it.
            emptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            bindAdapter(this.tasks);
        } else if (this.pageNum == 1) {
            showEmptyState();
        }
    }

    /**
     * A failure on page 1 leaves pageNum at 1.
     */
    @Override
    public void onError(String msg) {
        ToastUtil.showToast(msg);
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
}
