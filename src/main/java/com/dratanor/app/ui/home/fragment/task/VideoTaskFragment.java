/*
 * Shows a paged list of tasks of type 1, fetched through TaskListLoader, with pull-to-refresh and
 * load-more. initView starts the first load and wires both gestures. The loader answers through
 * onTaskListLoaded or onError, which keep pageIndex and taskList in step and pass the list to
 * setupAdapter. Tapping a row or its child view opens the task's detail web page only when a token
 * exists and the cached site status is 1; with no token the login screen opens instead. siteStatus
 * and userInfo are static, so their last values are shared by every instance.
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

import app.task.list.TaskListCallback;
import app.task.list.TaskListLoader;
import app.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link VideoTaskFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoTaskFragment extends BaseFragment implements TaskListCallback {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.mRecyclerView)
    EmptyRecyclerView mRecyclerView;

    /**
     * Created on the first non-empty result and never replaced after that, so the adapter keeps
     * working on this same list object.
     */
    private List<TaskSquareBean> taskList;
    private productTaskAdapter taskAdapter;

    /**
     * pageIndex is the page last asked for or reported; pageSize 10 and taskType 1 are sent
     * unchanged with every request.
     */
    private int pageIndex = 1, pageSize = 10, taskType=1;
    //  站长
    public static int siteStatus = 2;

    /**
     * Refreshed from the activity on each click; while it is null, siteStatus keeps its previous
     * value, which starts at 2.
     */
    public static UserInfoBean userInfo;
    private View emptyView;

    //  任务列表查询
    private TaskListLoader presenter;

    public VideoTaskFragment() {
        // Required empty public constructor
    }

    public static VideoTaskFragment newInstance(String param1, String param2) {
        VideoTaskFragment fragment = new VideoTaskFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_video_task;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Looked up by id rather than bound; showEmptyView and onTaskListLoaded need it set before
        // any result arrives.
        emptyView = findView(R.id.emptyView);
        //  任务列表查询
        presenter = new TaskListLoader(getBaseActivity(), this);
        //  数据加载
        presenter.loadTaskList(taskType, pageIndex, pageSize);

        //  刷新操作
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so onTaskListLoaded clears the old rows
                // once that result comes back.
                pageIndex = 1;
                presenter.loadTaskList(taskType, pageIndex, pageSize);
                smartRefresh.finishRefresh();
            }
        });

        //  加载操作
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; if that load fails, onError moves pageIndex back by one.
                pageIndex += 1;
                presenter.loadTaskList(taskType, pageIndex, pageSize);
                smartRefresh.finishLoadMore();
            }
        });
    }


    /**
     * 展示空白页面
     */
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentUpdateUI() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * On page 1 a non-empty result replaces the whole list, while later pages are appended, and the
     * list is shown again. An empty or null result on page 1 shows the empty view, and on later
     * pages it changes nothing.
     */
    @Override
    public void onTaskListLoaded(int pageIndex, int pageSize, int total, List<TaskSquareBean> list) {
        // The page number reported by the loader overrides the local counter, so the
        // clear-or-append choice below follows the page actually returned. For example, after
        // pages 1 and 2 with 10 rows each, taskList holds 20 rows.
        this.pageIndex = pageIndex;
        if (list != null && list.size() > 0) {
            if (taskList == null) {
                taskList = new ArrayList<>();
            }
            if (this.pageIndex == 1) {
                taskList.clear();
            }
            taskList.addAll(list);
            // Rows bring the list back if an empty first page had replaced it.
            emptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            setupAdapter(taskList);
        } else {
            if (this.pageIndex == 1) {
                showEmptyView();
            }
        }
    }

    /**
     * The first call builds the adapter and layout manager. Later calls only notify, which shows
     * the new rows because taskList is the same object the adapter was created with. Both click
     * listeners are set again on each call and index mDataList by the clicked position.
     */
    public final void setupAdapter(List<TaskSquareBean> mDataList) {
        if (taskAdapter == null) {
            taskAdapter = new productTaskAdapter(R.layout.task_square_item, mDataList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            mRecyclerView.setAdapter(taskAdapter);
        } else {
            taskAdapter.notifyDataSetChanged();
        }
        taskAdapter.setOnItemClickListener((adapter, view, position) -> onTaskItemClick(mDataList, adapter, view, position));
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> onTaskChildClick(mDataList, adapter, view, position));
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToast(msg);
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    //  点击事件
    private void onTaskItemClick(List mDataList, BaseQuickAdapter adapter, View view, int position) {
        String token = getBaseActivity().getToken();
        userInfo = getBaseActivity().getUserInfo();
        if (userInfo != null) {
            siteStatus = userInfo.getSite_status();
        }
        // Without a token the login screen opens. With a token, only site status 1 opens the
        // detail page, and any other value shows a no-permission toast.
        if (!TextUtils.isEmpty(token)) {
            if (siteStatus == 1) {
                Long task_id = ((TaskSquareBean) mDataList.get(position)).getId();
                jumpWebViewActivity("https://web.taskportal.example/pages/task/desc?id=" + task_id + "&platform=app");
            } else {
                ToastUtil.showToast("您不是站长，暂无权限!");
            }

        } else {
            startActivity(LoginActivity.class);
        }
    }

    //  点击事件
    private void onTaskChildClick(List mDataList, BaseQuickAdapter adapter, View view, int position) {
        // Same checks and outcome as onTaskItemClick; this one runs for taps on the child views
        // that the adapter registers.
        String token = getBaseActivity().getToken();
        userInfo = getBaseActivity().getUserInfo();
        if (userInfo != null) {
            siteStatus = userInfo.getSite_status();
        }
        if (!TextUtils.isEmpty(token)) {
            if (siteStatus == 1) {
                Long task_id = ((TaskSquareBean) mDataList.get(position)).getId();
                jumpWebViewActivity("https://web.taskportal.example/pages/task/desc?id=" + task_id + "&platform=app");
            } else {
                ToastUtil.showToast("您不是站长，暂无权限!");
            }

        } else {
            startActivity(LoginActivity.class);
        }
    }

}
