/*
 * Builds the account page: a product list whose header shows the avatar, nickname, money totals,
 * shortcut grid and login or logout areas. initData, onFragmentUpdateUI and onFragmengShow all go
 * through loadUserData. When logged in, loadUserData sends the user-info and welfare requests
 * independently, and each successful reply calls renderPage with whatever userInfo and welfare
 * hold at that moment. renderPage inflates a fresh header and adapter every time and reassigns the
 * view fields, so handlers and visibility helpers act on the newest header. The static siteStatus
 * decides the header extras and the grid items.
 */
package com.dratanor.app.ui.home.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.common.BaseFragment;
import com.dratanor.app.entity.CertificationBean;
import com.dratanor.app.entity.DataTableBean;
import com.dratanor.app.entity.RobProductBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.entity.UserWelfareBean;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;
import com.dratanor.app.ui.home.adapter.HotProductAdapter;
import com.dratanor.app.ui.home.adapter.RecycleViewTableAdapter;
import com.dratanor.app.ui.login.LoginActivity;
import com.dratanor.app.ui.settings.activity.ServiceCodeActivity;
import com.dratanor.app.ui.settings.activity.SettingActivity;
import com.dratanor.app.view.CircleHeadImageView;
import com.dratanor.app.view.MyDialog;
import com.dratanor.app.view.MyGridLayoutManager;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ConfirmDialogHelper;
import com.dratanor.app.util.MathUtils;
import app.util.ToastUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {

    private TextView headerTitle;
    private TextView cashTotalView;
    private TextView predictTotalView;
    private TextView withdrawTotalView;
    private TextView todayTotalView;
    private TextView allTotalView;
    private TextView badgeView;
    private TextView nicknameView;
    private TextView welfareTotalView;
    private TextView certifyButton;

    private LinearLayout ordersLayout, orderCenterLayout, withdrawalLayout;
    private LinearLayout loggedInLayout, loggedOutLayout;

    private ImageView redPacketInfoIcon, totalRedPacketIcon;
    private ImageView estimateIcon, withdrawnIcon;

    private CircleHeadImageView avatarView;
    private RecyclerView tableRecyclerView;
    /**
     * Public rather than private because MineFragment_ViewBinding assigns it directly from the
     * fragment layout; every other view field is looked up from the header that renderPage
     * inflates on each call.
     */
    @BindView(R.id.recycler_product)
    public RecyclerView recyclerViewProduct;

    /**
     * Static, so the value is shared by every MineFragment instance. A value of 1 shows the badge
     * and the QR-code entry and adds two grid items; renderPage forces 2 while logged out.
     * buildTableItems and onTableItemClick both read it, so it must not change between building
     * the grid and handling a click on it.
     */
    private static int siteStatus = 2;
    /**
     * Re-read from the activity on every loadUserData call; each click handler below checks it to
     * choose between its own action and the login screen.
     */
    private boolean loggedIn = false;

    private UserInfoBean userInfo;
    /**
     * Null until the first successful welfare reply; while null, renderPage leaves the money views
     * as the freshly inflated header has them.
     */
    private UserWelfareBean welfare;
    private RecycleViewTableAdapter tableAdapter;
    private HotProductAdapter productAdapter;
    /**
     * The same list object is passed to every HotProductAdapter that renderPage creates, so
     * clearing it here empties the list of each later adapter too.
     */
    private List<RobProductBean> productList = new ArrayList<>();
    private LinearLayout qrcodeLayout;
    /**
     * Holds the most recent rule dialog so onDialogDismissClick can close it; each showRuleDialog
     * call replaces it.
     */
    private MyDialog dialog;

    @Override
    public void initData() {
        // Read before loadUserData so that the logged-out path of renderPage still receives
        // whatever user the activity holds; loadUserData reads it again when logged in.
        userInfo = getBaseActivity().getUserInfo();

        productList.clear();
        loadUserData();
    }

    private void loadUserData() {
        // Login state is re-read on each call, so showing the page again after a login or logout
        // switches its layout.
        loggedIn = getBaseActivity().isLogin();
        if (loggedIn) {
            userInfo = getBaseActivity().getUserInfo();
            // Taken from the cached user first, so siteStatus is already set before either network
            // reply arrives.
            siteStatus = userInfo.getSite_status();
            // The two requests finish in no fixed order and each successful one calls renderPage,
            // so a logged-in page is drawn once per reply, the first time possibly without welfare
            // totals.
            loadWelfare(userInfo.getSite_account_id());
            loadUserInfo(userInfo.getSite_account_id());
        } else {
            // When logged out nothing is requested and the logged-out header is rendered at once.
            renderPage(productList, userInfo, welfare);
        }
    }

    /**
     * Rebuilds the whole page on each call: a new adapter and a new header are created, so
     * enlarged text sizes never carry over from an earlier render and every view field points into
     * the latest header. userBean must be non-null when loggedIn is true, because its status,
     * avatar and names are read without a check.
     */
    private void renderPage(List<RobProductBean> productList, UserInfoBean userBean,
                            UserWelfareBean welfareBean) {

        if (loggedIn) {
            siteStatus = userBean.getSite_status();
        } else {
            siteStatus = 2;
        }

        productAdapter =
                new HotProductAdapter(R.layout.item_product_list, productList);
        // The adapter gets the same siteStatus that the header and the grid use, settled just
        // above.
        productAdapter.setMode(siteStatus);
        LinearLayout topView = (LinearLayout) LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.user_main_header, null);
        productAdapter.addHeaderView(topView);

        avatarView = topView.findViewById(R.id.img_header);
        nicknameView = topView.findViewById(R.id.nickname);
        badgeView = topView.findViewById(R.id.basic_marker);
        qrcodeLayout = topView.findViewById(R.id.b_qrcode);
        headerTitle = topView.findViewById(R.id.todayRed);
        headerTitle.setText(getString(R.string.home_user_today_red));
        cashTotalView = topView.findViewById(R.id.txt_allMoney);
        ordersLayout = topView.findViewById(R.id.b_order_toBePadiLayer);
        welfareTotalView = topView.findViewById(R.id.txt_availableMoney);
        orderCenterLayout = topView.findViewById(R.id.b_order_all);
        predictTotalView = topView.findViewById(R.id.txt_yugu);
        withdrawalLayout = topView.findViewById(R.id.b_order_cashOrder);
        withdrawTotalView = topView.findViewById(R.id.txt_yitixian);
        certifyButton = topView.findViewById(R.id.b_goAuth);
        redPacketInfoIcon = topView.findViewById(R.id.img_info);
        totalRedPacketIcon = topView.findViewById(R.id.img_allMoney_tip);
        estimateIcon = topView.findViewById(R.id.img_yugu_tip);
        withdrawnIcon = topView.findViewById(R.id.img_yitixian_tip);
        todayTotalView = topView.findViewById(R.id.txt_todayRed);
        allTotalView = topView.findViewById(R.id.txt_allRed);

        // Listeners must be set again on every render because the header views are new each time;
        // each handler checks loggedIn itself.
        cashTotalView.setOnClickListener(v -> onPendingOrdersClick(v));
        ordersLayout.setOnClickListener(v -> onOrderListClick(v));
        orderCenterLayout.setOnClickListener(v -> onOrderCenterClick(v));
        withdrawalLayout.setOnClickListener(v -> onWithdrawalClick(v));

        redPacketInfoIcon.setOnClickListener(v -> onRedPacketInfoClick(v));
        totalRedPacketIcon.setOnClickListener(v -> onTotalRedPacketClick(v));
        estimateIcon.setOnClickListener(v -> onEstimateClick(v));
        withdrawnIcon.setOnClickListener(v -> onWithdrawnClick(v));

        loggedInLayout = topView.findViewById(R.id.ly_login);
        loggedOutLayout = topView.findViewById(R.id.ly_logout);

        if (loggedIn) {
            showLoggedInViews();
            Glide.with(ApiApplication.getContext())
                    .load(userBean.getAccount_avatar())
                    .error(R.drawable.icon_app_logo)
                    .placeholder(R.drawable.icon_app_logo)
                    .fallback(R.drawable.icon_app_logo)
                    .into(avatarView);

            // Only an empty-string nickname switches to the direct name; any other nickname is
            // shown as is.
            nicknameView.setText(String.valueOf(userBean.getAccount_nickname().equals("") ?
                    userBean.getDirect_name() : userBean.getAccount_nickname()));

            if (welfareBean != null) {
                // Totals arrive in hundredths and are divided by 100 to two decimals: a cash_total
                // of 1234567 becomes 12345.67. That is above 10000, so the cash view shrinks to
                // 26sp; the other amounts shrink to 16sp under the same test.
                double round1 = MathUtils.divide(welfareBean.getCash_total(), 100.00, 2);
                double round2 = MathUtils.divide(welfareBean.getWelfare_total(), 100.00, 2);
                double round3 = MathUtils.divide(welfareBean.getPredict_total(), 100.00, 2);
                double round4 = MathUtils.divide(welfareBean.getWithdraw_total(), 100.00, 2);

                // Each amount is tested on its own. Because the header is freshly inflated, an
                // amount that falls back under 10000 keeps the layout's default size without any
                // reset.
                if (round1 > 10000) {
                    cashTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                }

                if (round2 > 10000) {
                    welfareTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                if (round3 > 10000) {
                    predictTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                if (round4 > 10000) {
                    withdrawTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                cashTotalView.setText(getString(R.string.txt_money, round1));
                welfareTotalView.setText(getString(R.string.txt_money, round2));
                predictTotalView.setText(getString(R.string.txt_money, round3));
                withdrawTotalView.setText(getString(R.string.txt_money, round4));

                // Today's and all-time totals follow the same hundredths-to-two-decimals rule and
                // the same 10000 threshold as the four amounts above.
                double round5 = MathUtils.divide(welfareBean.getToday_total(), 100.00, 2);
                double round6 = MathUtils.divide(welfareBean.getAll_total(), 100.00, 2);

                if (round5 > 10000) {
                    todayTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                if (round6 > 10000) {
                    allTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                todayTotalView.setText(getString(R.string.txt_money, round5));
                allTotalView.setText(getString(R.string.txt_money, round6));
            }

        } else {
            showLoggedOutViews();
        }
        // These three listeners are set in both login states. The login area is only visible when
        // logged out, the QR entry only for siteStatus 1, and onCertifyClick checks loggedIn
        // itself.
        qrcodeLayout.setOnClickListener(v -> onQrCodeClick(v));
        loggedOutLayout.setOnClickListener(v -> onLoginClick(v));
        certifyButton.setOnClickListener(this::onCertifyClick);

        tableRecyclerView = topView.findViewById(R.id.recycler_table);
        // Items come from the siteStatus set above: 8 entries for status 1, otherwise 6. They are
        // laid out four per row, so two rows either way.
        tableAdapter =
                new RecycleViewTableAdapter(R.layout.item_user_table_list, buildTableItems());
        MyGridLayoutManager layoutManager =
                new MyGridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);

        if (siteStatus == 1) {
            showVipViews();
        } else {
            hideVipViews();
        }

        // The grid sits inside the header of the outer product list, so its own scrolling is
        // turned off on MyGridLayoutManager.
        layoutManager.setScrollEnabled(false);
        tableRecyclerView.setLayoutManager(layoutManager);
        tableRecyclerView.setAdapter(tableAdapter);

        tableAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTableItemClick(adapter, view, position);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewProduct.setLayoutManager(linearLayoutManager);
        // Setting the new adapter drops the previous header and shows the one inflated in this
        // call.
        recyclerViewProduct.setAdapter(productAdapter);

        productAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    /**
     * Code "0" stores the user both here and in the activity, then re-renders. Code "403" opens
     * the login screen, and other codes toast the server message. A null reply becomes an
     * AppException routed through onBaseError, so it ends in the same toast as a request failure.
     */
    private void loadUserInfo(Long site_account_id) {
        ApiClient.getUserInfo(site_account_id, new BaseObserver<BaseResp<UserInfoBean>>(getBaseActivity()) {
            @Override
            public boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onBaseNext(BaseResp<UserInfoBean> userInfoBeanBaseResp) {
                if (userInfoBeanBaseResp != null) {
                    if (userInfoBeanBaseResp.getCode().equals("0")) {
                        userInfo = userInfoBeanBaseResp.getData();
                        getBaseActivity().setUserInfo(userInfo);
                        renderPage(productList, userInfo, welfare);
                    } else if (userInfoBeanBaseResp.getCode().equals("403")) {
                        ApiApplication.mJump403LoginAty();
                    } else {
                        ToastUtil.showToast(userInfoBeanBaseResp.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }
        });
    }

    /**
     * Fetches the header's money totals. On code "0" it keeps the bean in welfare and re-renders
     * with the current userInfo; any other code toasts the server message. A null reply goes
     * through onBaseError as in loadUserInfo.
     */
    private void loadWelfare(Long site_account_id) {
        ApiClient.getUserWelfare(site_account_id,
                new BaseObserver<BaseResp<UserWelfareBean>>(getBaseActivity()) {
            @Override
            public boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onBaseNext(BaseResp<UserWelfareBean> userWelfareBeanBaseResp) {
                if (userWelfareBeanBaseResp != null) {
                    if (userWelfareBeanBaseResp.getCode().equals("0")) {
                        welfare = userWelfareBeanBaseResp.getData();
                        renderPage(productList, userInfo, welfare);
                    } else {
                        ToastUtil.showToast(userWelfareBeanBaseResp.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Shows the certification prompt with a confirm button and a cancel button; the cancel
     * callback opens the certification page in the web view.
     */
    private void showAuthDialog(String title, String msg1, String msg2, String msg3) {
        new ConfirmDialogHelper(getBaseActivity(), new ConfirmDialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                jumpWebViewActivity("https://portal.example/pages/authentication/write?platform=app");
            }
        }, title, msg1, "去认证", "取消", true);
    }

    /**
     * The badge and the QR-code entry are always shown or hidden together, following siteStatus.
     */
    private void hideVipViews() {
        badgeView.setVisibility(View.GONE);
        qrcodeLayout.setVisibility(View.GONE);
    }

    private void showVipViews() {
        badgeView.setVisibility(View.VISIBLE);
        qrcodeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The certify button follows login state: it is visible only together with the logged-in
     * layout.
     */
    private void showLoggedInViews() {
        loggedInLayout.setVisibility(View.VISIBLE);
        loggedOutLayout.setVisibility(View.GONE);
        certifyButton.setVisibility(View.VISIBLE);
    }

    private void showLoggedOutViews() {
        loggedInLayout.setVisibility(View.GONE);
        loggedOutLayout.setVisibility(View.VISIBLE);
        certifyButton.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
    }

    /**
     * Entries are returned in display order. siteStatus 1 adds a first entry and a fifth entry.
     * onTableItemClick rebuilds this same list to turn a click position back into a label, so the
     * labels here and the cases there must stay in step.
     */
    private List<DataTableBean> buildTableItems() {
        List<DataTableBean> itemList = new ArrayList<>();

        if (siteStatus == 1) {
            itemList.add(new DataTableBean(R.drawable.icon_user_info, "个人信息"));
        }

        itemList.add(new DataTableBean(R.drawable.icon_good_order, "订单中心"));
        itemList.add(new DataTableBean(R.drawable.icon_good_product, "发现好物"));
        itemList.add(new DataTableBean(R.drawable.icon_good_collect, "我的收藏"));

        if (siteStatus == 1) {
            itemList.add(new DataTableBean(R.drawable.icon_good_addrss, "商家管理"));
        }

        itemList.add(new DataTableBean(R.drawable.icon_user_kf, "在线客服"));
        itemList.add(new DataTableBean(R.drawable.icon_talent_look, "添加抖音"));
        itemList.add(new DataTableBean(R.drawable.icon_good_setting, "设置"));
        return itemList;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Each header handler below follows one pattern: when logged out it opens the login screen
     * instead of its target.
     */
    private void onPendingOrdersClick(View v) {
        if (loggedIn) {
            jumpWebViewActivity("https://portal.example/pages/order/index?platform=app");
        } else {
            jumpLoginActivity();
        }
    }

    private void onOrderListClick(View v) {
        if (loggedIn) {
            jumpWebViewActivity("https://portal.example/pages/order/index?platform=app");
        } else {
            jumpLoginActivity();
        }
    }

    /**
     * The certification lookup happens only on click, using the account id of the current
     * userInfo.
     */
    private void onCertifyClick(View v) {
        if (loggedIn) {
            checkCertification(userInfo.getSite_account_id());
        } else {
            jumpLoginActivity();
        }
    }

    /**
     * Rebuilds the item list with the current siteStatus to map the clicked position to a label,
     * then switches on the label text. Web targets open through jumpWebViewActivity, while the
     * service and settings entries start native activities. A label without a case does nothing.
     */
    private void onTableItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                  @NonNull View view, int position) {
        if (loggedIn) {
            switch (buildTableItems().get(position).getName()) {
                case "订单中心":
                    jumpWebViewActivity("https://portal.example/pages/order/list?platform=app");
                    break;
                case "招商订单":
                    jumpWebViewActivity("https://portal.example/pages/square/payRecord?platform=app");
                    break;
                case "我的收藏":
                    jumpWebViewActivity("https://portal.example/pages/collect/list?platform=app");
                    break;
                case "发现好物":
                    jumpWebViewActivity("https://portal.example/pages/good/product?platform=app");
                    break;
                case "商家管理":
                    jumpWebViewActivity("https://portal.example/pages/storeMsg/index?platform=app");
                    break;
                case "在线客服":
                    startActivity(ServiceCodeActivity.class);
                    break;
                case "个人信息":
                    jumpWebViewActivity("https://portal.example/pages/authentication/write?platform=app");
                    break;
                case "添加抖音":
                    jumpWebViewActivity("https://portal.example/pages/douyin/index?platform=app");
                    break;
                case "设置":
                    startActivity(SettingActivity.class);
                    break;
            }
        } else {
            jumpLoginActivity();
        }
    }

    private void onOrderCenterClick(View v) {
        if (loggedIn) {
            jumpWebViewActivity("https://portal.example/pages/order/index?platform=app");
        } else {
            jumpLoginActivity();
        }
    }

    private void onWithdrawalClick(View v) {
        if (loggedIn) {
            jumpWebViewActivity("https://portal.example/pages/withdrawal/list?platform=app");
        } else {
            jumpLoginActivity();
        }
    }

    /**
     * This and the next three handlers show a fixed title and help text through showRuleDialog,
     * and only to logged-in users.
     */
    private void onRedPacketInfoClick(View v) {
        if (loggedIn) {
            String title = "可提红包";
            String helpContent = "每笔订单确认收货时间 + 15-25日为大部分抖音订单的结算时间。结算完成则订单对应的结算红包自动进入[可提现红包中提现的灵活用工相关服务平台会收取平台基础服务费6.5%。如需申请提现，请先完成星汇小程序中一[我的][个人信息认证]的资讯，认证通过后即可支持提现。指定汇款于站长提交[个人信息认证上中的[银行帐户]。";
            showRuleDialog(title, helpContent);
        } else {
            jumpLoginActivity();
        }
    }

    private void onTotalRedPacketClick(View v) {
        if (loggedIn) {
            String title = "累计红包";
            String helpContent = "通过您站点购买的商品，或者通过您付款海报购买的课程订单所有分润总计。";
            showRuleDialog(title, helpContent);
        } else {
            jumpLoginActivity();
        }
    }

    private void onEstimateClick(View v) {
        if (loggedIn) {
            String title = "预估红包";
            String helpContent = "您在星汇平台推广的所有产品预估所得的红包金额。";
            showRuleDialog(title, helpContent);
        } else {
            jumpLoginActivity();
        }
    }

    private void onWithdrawnClick(View v) {
        if (loggedIn) {
            String title = "已提红包";
            String helpContent = "已提现成功的总金额。";
            showRuleDialog(title, helpContent);
        } else {
            jumpLoginActivity();
        }
    }

    /**
     * Not gated on loggedIn: the QR entry is visible only for siteStatus 1, which renderPage sets
     * only when logged in.
     */
    private void onQrCodeClick(View v) {
        jumpWebViewActivity("https://portal.example/pages/qrcode/index?type=2&platform=app");
    }

    /**
     * Login happens in its own activity; this page picks up the new state on the next
     * onFragmengShow or onFragmentUpdateUI, since both re-read login state.
     */
    private void onLoginClick(View v) {
        startActivity(LoginActivity.class);
    }

    /**
     * Called only from onCertifyClick while logged in. getData() is read only after code "0". A
     * user without a certification id sees the tax notice through showAuthDialog.
     */
    private void checkCertification(Long site_account_id) {
        ApiClient.getCertification(site_account_id,
                new BaseObserver<BaseResp<CertificationBean>>(getBaseActivity()) {
                    @Override
                    public boolean isNeedProgressDialog() {
                        return false;
                    }

                    @Override
                    public String getTitleMsg() {
                        return null;
                    }

                    @Override
                    public void onBaseError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onBaseNext(BaseResp<CertificationBean> certificationBeanBaseResp) {
                        if (certificationBeanBaseResp != null) {
                            // "403" sends the user to login and other failures show the message;
                            // on "0" an id means the user is certified and may go straight to the
                            // withdrawal page.
                            if (certificationBeanBaseResp.getCode().equals("403")) {
                                ApiApplication.mJump403LoginAty();
                            } else if (!certificationBeanBaseResp.getCode().equals("0")) {
                                ToastUtil.showToast(certificationBeanBaseResp.getMessage());
                            } else if (certificationBeanBaseResp.getData().id != null) {
                                jumpWebViewActivity("https://portal.example/pages/withdrawal/add?platform=app");
                            } else {
                                String message =
                                        "根据《个人所得税》规定，个人收入需要缴纳个税个税部分由您个人承担请您点击“去认证”，完成个人信息认证后，即可进行提现操作。";
                                showAuthDialog("温馨提示", message, "", "");
                            }
                        } else {
                            onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError
                                    , "数据异常"));
                        }
                    }
                });
    }

    private void onDialogDismissClick(View v) {
        dialog.dismiss();
    }

    /**
     * A new dialog is built on every call and stored in dialog, so the dismiss row always closes
     * the one just shown. With setCanceledOnTouchOutside(false), a tap outside the dialog does not
     * close it.
     */
    private void showRuleDialog(String title, String helpContent) {

        dialog = new MyDialog(getBaseActivity(), R.style.OptionMyDialog);
        dialog.setWindowWidth(100);
        dialog.setWindowHeight(100);
        dialog.setWindowGravity(-1);

        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_dialog_rules,
                null);
        dialog.setContentView(view);
        LinearLayout dismiss = view.findViewById(R.id.dismiss);
        TextView t_title = view.findViewById(R.id.txt_title);
        TextView t_content= view.findViewById(R.id.txt_content);
        t_title.setText(title);
        t_content.setText(helpContent);

        dismiss.setOnClickListener(v -> onDialogDismissClick(v));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 创建带参数的 MineFragment 实例
     *
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(int type, String url) {
        // The type is stored under "param1" and the url under "param2" in the fragment's
        // arguments.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        args.putString("param2", url);
        fragment.setArguments(args);

        fragment.getArguments().getInt("param1");

        return fragment;
    }

    @Override
    public void onFragmentUpdateUI() {
        // Reloads on an update request so that login or site-status changes are reflected.
        loadUserData();
    }

    @Override
    public void onFragmengShow() {
        super.onFragmengShow();
        // Each time the fragment is shown, login state and user data are reloaded; when logged in,
        // both requests are sent again.
        loadUserData();
    }
}
