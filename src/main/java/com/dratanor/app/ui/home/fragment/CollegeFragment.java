/*
 * Shows the college course list for a logged-in user and lets them search it. refreshCourses runs
 * from initData and onFragmentUpdateUI; it reads the login state and the user, stores the site
 * account id and calls fetchCourses. The search box's search action reuses that id with the typed
 * keyword. fetchCourses passes paging, type and keyword to ApiClient.getCourseList and, on
 * success, rebuilds the list through setupCourseList. Tapping a course opens its detail page in
 * WebViewActivity.
 */
package com.dratanor.app.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.CourseBean;
import com.dratanor.app.entity.CourseData;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;
import com.dratanor.app.ui.home.adapter.CourseAdapter;
import com.dratanor.app.ui.web.WebViewActivity;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
* 描述：学院视频课程列表界面
*/

public class CollegeFragment extends BaseFragment {

    /**
     * Set only by refreshCourses when the user is logged in; siteAccountId stays null until then,
     * so a search before that sends null.
     */
    public UserInfoBean userInfo;
    public Long siteAccountId;
    public boolean isLoggedIn=false;   //已经登陆

    @BindView(R.id.edit_query)
    public EditText topEdQuery;

    /**
     * An empty string means no keyword. Each search action replaces it with the typed text, and
     * later refreshes keep using it.
     */
    public String queryKeyword = "";

    public List<CourseBean> courseList = new ArrayList<>();
    public CourseAdapter courseAdapter;
    /**
     * These values are passed as they are on every fetch, and nothing in this class changes them,
     * so every request asks for page 1 of 10 with type 0.
     */
    public int pageNum=1;
    public int pageSize=10;
    public int courseType=0;

    @BindView(R.id.recycler_view_course)
    public RecyclerView recyclerViewCourse;

    @Override
    public int initLayout() {
        return 2131492948;
    }

    @Override
    public void onFragmentUpdateUI() {
        refreshCourses();
    }

    /**
     * Does nothing when the user is not logged in, so the list keeps whatever it showed before.
     */
    public final void refreshCourses(){
        //登录用户查看学院课程
        isLoggedIn = getBaseActivity().isLogin();
        if(isLoggedIn){
            userInfo = getBaseActivity().getUserInfo();
            siteAccountId = userInfo.getSite_account_id();
            fetchCourses(pageNum,pageSize,courseType,queryKeyword,siteAccountId);
        }
    }

    @Override
    public void initData() {
        refreshCourses();
    }

    @Override
    public void initView() {

        // Returns true for every action, so the editor consumes them all, but only the search
        // action triggers a fetch.
        topEdQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView aView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索按钮
                    queryKeyword = topEdQuery.getText().toString();
                    // Uses the stored fields rather than reading the user again, so it depends on
                    // refreshCourses having set siteAccountId.
                    fetchCourses(pageNum,pageSize,courseType,queryKeyword,siteAccountId);

                    //隐藏虚拟键盘
                    hideKeyboard(topEdQuery);

                }
                return true;
            }
        });

    }

    /**
     * Uses the view's window token, so the view must be attached to a window when this is called.
     */
    static public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 处理item点击事件
     */
    private void onCourseItemClick(List<CourseBean> data, BaseQuickAdapter adapter, View view, int position) {

        // position indexes the same list that was given to the adapter, so the id belongs to the
        // tapped row.
        Long courseId = data.get(position).getId();
        String applyCourseTitle = data.get(position).getCourse_name();

        String landingPage = "/pages/course/detail?id="+courseId+"&platform=app";

        String fullLandingPage = "https://web.shop.example"+landingPage;

//        跳转内置浏览器,加载url
        Bundle bundle = new Bundle();
        // WebViewActivity receives the page URL with an empty title and empty data.
        bundle.putString("url", fullLandingPage);
        bundle.putString("title", "");
        bundle.putString("data", "");
        startActivity(WebViewActivity.class, bundle);

    }

    /**
     * Builds a new adapter and layout manager on each successful fetch, replacing the old ones.
     * The click lambda captures this same list, so tap positions match the rows shown.
     */
    public final void setupCourseList(List<CourseBean> courseList) {
//        填充数据
        courseAdapter = new CourseAdapter(2131492963, courseList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewCourse.setLayoutManager(layoutManager);

        recyclerViewCourse.setAdapter(courseAdapter);

        //点击
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCourseItemClick(courseList,adapter,view,position);   //课程列表项点击
        });
    }

    public final void fetchCourses(int pageNum,int pageSize,int courseType,String queryKeyword,Long siteAccountId) {

        // Sends the stored paging, type, keyword and account id; results arrive in onBaseNext.
        ApiClient.getCourseList(pageNum,pageSize,courseType,queryKeyword,siteAccountId,new BaseObserver<BaseResp<CourseData>>(getBaseActivity()) {

            @Override
            public boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BaseResp<CourseData> resp) {
                if (resp != null) {
                    // Code "0" is success, "403" sends the user to login, and any other code shows
                    // the server message; getCode must not return null, or equals throws.
                    if(resp.getCode().equals("0")){
                        //填充并显示
                        courseList = resp.getData().getList();
                        setupCourseList(courseList);
                    }
                    else if(resp.getCode().equals("403")){
                        ApiApplication.mJump403LoginAty();
                    }
                    else{
                        ToastUtil.showToast(resp.getMessage());
                    }
                }
                else {
                    // A null response goes to onBaseError, which is empty here, so the user sees
                    // nothing.
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }

            }

            @Override
            public void onBaseError(Throwable ex) {

            }
        });


    }


    @Override
    public void widgetClick(View view) {

    }
}
