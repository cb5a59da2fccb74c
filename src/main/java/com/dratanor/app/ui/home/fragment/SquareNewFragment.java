/*
 * Shows a filtered list of poster-square entries and opens a poster collection when a row is
 * tapped. loadData reads login state from the hosting activity, takes the site account id when
 * logged in, and requests one page of up to 100 entries. The response handler keeps only entries
 * whose poster_show is 1 and passes them to bindAdapter. A tap on a row with a non-zero
 * poster_type requests that type's posters and, if any come back, starts SquarePosterActivity with
 * them. The fields page, pageSize and siteAccountId are shared by the refresh listener, loadData
 * and the click path.
 */
package com.dratanor.app.ui.home.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.SquareBean;
import com.dratanor.app.entity.SquareData;
import com.dratanor.app.entity.SquarePosterBean;
import com.dratanor.app.entity.SquarePosterData;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;
import com.dratanor.app.ui.home.activity.SquarePosterActivity;
import com.dratanor.app.ui.home.adapter.SquareAdapter;
import com.dratanor.app.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//海报广场
public class SquareNewFragment extends BaseFragment {
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerViewSquare)
    public EmptyRecyclerView recyclerViewSquare;
    /**
     * Holds the last unfiltered list from a successful response and is replaced on each one; the
     * adapter gets a filtered copy, never this list.
     */
    public List<SquareBean> squareList = new ArrayList<>();
    public UserInfoBean userInfo;
    public boolean isLogin = false;
    public SquareAdapter adapter;
    /**
     * Only ever set to 1 here, so each request fetches the first page; the poster-list request on
     * a tap reuses the same page and pageSize.
     */
    public int page = 1;
    public int pageSize = 100;
    /**
     * 0 until a logged-in load sets it (the tab stays visible after a logout), as requestSquare
     * takes a primitive long.
     */
    public Long siteAccountId = 0L;


    /**
     * Both strings go into the argument Bundle under "param1" and "param2" before the fragment is
     * returned.
     */
    public static SquareNewFragment newInstance(String param1, String param2) {
        SquareNewFragment fragment = new SquareNewFragment();

        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        fragment.getArguments().getString("param1");
        return fragment;
    }
    @Override
    public int initLayout() {
        return R.layout.fragment_tab_square;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        // On pull-to-refresh, page is reset to 1 and the list is requested again. finishRefresh() is
        // called straight after the request is sent, so the refresh indicator stops before the response
        // arrives.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestSquare(page, pageSize,siteAccountId);
                smartRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    public final void  loadData(){
        // Login state is read again on every call, so a reload from onFragmentUpdateUI picks up a
        // login made elsewhere; when logged out, siteAccountId keeps whatever value it already
        // had.
        isLogin = getBaseActivity().isLogin();
            if (isLogin) {
                userInfo = getBaseActivity().getUserInfo();
                siteAccountId = userInfo.getSite_account_id();
            }
        requestSquare(page, pageSize,siteAccountId);
    }
    /**
     * The parameters shadow the fields of the same names, while the response handler below writes
     * the field squareList.
     */
    public final void requestSquare(int page, int pageSize,long  siteAccountId) {
        ApiClient.getSquareList(page, pageSize,siteAccountId, new BaseObserver<BaseResp<SquareData>>(getBaseActivity()) {
            @Override
            public void onBaseNext(BaseResp<SquareData> data) {
                if (data != null) {
                    // The code is compared as a string: "0" binds the list, "403" hands off to the
                    // app's login jump, and any other code shows the server message as a toast.
                    if (data.getCode().equals("0")) {

                        squareList = data.getData().getList();

                        List<SquareBean> list = new ArrayList<>();
                        // Keeps the server order; for example, three entries with poster_show 1,
                        // 0, 1 give a two-entry list holding the first and third.
                        for (int i = 0; squareList.size() > i; i++) {
                            if (squareList.get(i).getPoster_show() == 1) {
                                list.add(squareList.get(i));
                            }
                        }
                        bindAdapter(list);
                    }else if(data.getCode().equals("403")){
                        ApiApplication.mJump403LoginAty();
                    } else {
                        ToastUtil.showToast(data.getMessage());
                    }
                } else {
                    // A null response is routed to onBaseError, which does nothing here, so the
                    // rows already shown stay as they are.
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }


            @Override
            public void onBaseError(Throwable e) {
            }

            @Override
            public boolean isNeedProgressDialog() {
                // No progress dialog for the list load, unlike openPosterList, which returns true.
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }
        });
    }
    /**
     * The first call creates the adapter with this list. Later calls copy the new list into the
     * adapter's list (setList), so that list always holds what is shown.
     */
    public final void bindAdapter(List<SquareBean> list) {
        if (adapter == null) {
            adapter = new SquareAdapter(R.layout.item_square, list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewSquare.setLayoutManager(layoutManager);
            recyclerViewSquare.setAdapter(adapter);
            // Captures the list from the first call, the adapter's own list, which setList refills.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                onPosterItemClick(list,adapter,view,position);
            });
        } else {
            adapter.setList(list);
        }

    }
    private void onPosterItemClick(final List<SquareBean> list, BaseQuickAdapter adapter, View view, int position) {
        // poster_type is used twice: as the canBind string sent to getPosterList and as the type
        // passed on to the next screen; a type of 0 makes the tap do nothing.
        int poster_type = list.get(position).getPoster_type();
        int bus_type = list.get(position).getBus_type();
        String title = list.get(position).getTitle();
        if(poster_type != 0){
            openPosterList(page, pageSize,String.valueOf(poster_type),siteAccountId,poster_type,bus_type,title);
        }

    }
    // 海报合集列表
    public void openPosterList(int page, int pageSize, String canBind,Long siteAccountId, final int PosterType,final int bus_type,final String title) {
        // bus_type and title are not sent to the server; they only travel in the Bundle to
        // SquarePosterActivity.
        ApiClient.getPosterList(page, pageSize,canBind,siteAccountId, new BaseObserver<BaseResp<SquarePosterData>>(getBaseActivity()) {
            @Override
            public void onBaseNext(BaseResp<SquarePosterData> data) {
                if (data != null) {
                    if (data.getCode().equals("0")) {

                        List<SquarePosterBean> list = data.getData().getList();
                        // An empty poster list shows a toast and does not open the poster screen.
                        if (list.size() != 0) {
                            Bundle bundle = new Bundle();
                            // Both numbers are stored as strings under "poster_type" and "types",
                            // so the receiving screen has to read them with getString.
                            bundle.putString("poster_type",String.valueOf(PosterType));
                            bundle.putString("types",String.valueOf(bus_type));
                            bundle.putString("title",title);
                            // The cast succeeds only if getList returned an ArrayList; any other
                            // List type throws ClassCastException here, before the activity
                            // starts.
                            bundle.putParcelableArrayList("mSquarePosterList", (ArrayList<? extends Parcelable>) list);
                            SquareNewFragment.this.startActivity(SquarePosterActivity.class,bundle);
                        }else{
                            ToastUtil.showToast("暂无海报页哦~");
                        }
                    } else if(data.getCode().equals("403")){
                        ApiApplication.mJump403LoginAty();
                    }else {
                        ToastUtil.showToast(data.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }


            @Override
            public void onBaseError(Throwable e) {
            }

            @Override
            public boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }
        });
    }
    @Override
    public void onFragmengShow() {
        super.onFragmengShow();
    }

    @Override
    public void onFragmentUpdateUI() {
        // Reloads page 1; since the adapter already exists after the first load, the new rows
        // replace the old ones through setList.
        loadData();
    }
}
