/*
 * Drives a flash-sale screen with four separate loads, a banner list and three paged product
 * lists, each reported to a SecKillListView. Every load hands ApiClient an anonymous BaseObserver
 * that checks the reply in the same order. Null data comes first, then code "0" for success, "403"
 * for a jump to login through ApiApplication, and any other code as a toast. The paged loads pass
 * the caller's page back along with the server's pageSize and total. The loads share no state
 * beyond the view and the Context.
 */
package app.seckill.presenter;

import android.content.Context;

import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.BannerData;
import com.dratanor.app.entity.SecKillProductData;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ToastUtil;

public class SecKillListPresenter {

    public SecKillListView view;

    public Context context;

    public SecKillListPresenter(Context context, SecKillListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadBanners(Long id) {
        // Banners come back as BannerData rather than inside a BaseResp wrapper, but they are read
        // through the same getCode, getMessage and getData calls as the product loads.
        ApiClient.getBannerList(id, new BaseObserver<BannerData>(context) {
            @Override
            public boolean isNeedProgressDialog() {
                // This is the only load in this class that returns true from the progress-dialog
                // hook. The three product loads return false.
                return true;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BannerData homeListEntity) {

                // A null data field sends the reply to onBaseError with a fixed message before the
                // code is read. So a 403 or an error code that arrives with no data reaches
                // onBannerError instead of the login jump or a toast.
                if (homeListEntity.getData() != null) {
                    if (homeListEntity.getCode().equals("0")) {
                        view.onBannersLoaded(homeListEntity.getData());
                    } else if (homeListEntity.getCode().equals("403")) {
                        ApiApplication.mJump403LoginAty();
                    } else {
                        ToastUtil.showToast(homeListEntity.getMessage());
                    }
                } else {
                    // Calling onBaseError directly keeps both kinds of failure, a transport error
                    // and an empty reply, on the same onBannerError path.
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }

            @Override
            public void onBaseError(Throwable e) {
                view.onBannerError(e.getMessage());
            }
        });
    }

    /**
     * page is sent to the server and also echoed back to the view.
     */
    public void loadSecKillProducts(int page, int pageSize, Long siteAccountId, int type) {
        ApiClient.getSecKillProductList(page, pageSize, siteAccountId, type, new BaseObserver<BaseResp<SecKillProductData>>(context) {
            @Override
            public boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BaseResp<SecKillProductData> resp) {
                if (resp.getData() != null) {
                    if (resp.getCode().equals("0")) {
                        // pageSize and total are read from the reply, not from the request. For
                        // example, a request for page 2 with size 10 that reports total 35 lets
                        // the view work out that 4 pages exist.
                        view.onSecKillProductsLoaded(page, resp.getData().getPageSize(), resp.getData().getTotal(), resp.getData().getList());
                    } else if (resp.getCode().equals("403")) {
                        ApiApplication.mJump403LoginAty();
                    } else {
                        ToastUtil.showToast(resp.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }

            @Override
            public void onBaseError(Throwable e) {
                view.onSecKillProductsError(e.getMessage());
            }
        });
    }

    /**
     * source is an extra filter that only this load sends.
     */
    public void loadTodaySeckill(int page, int pageSize, Long siteAccountId, int sortType, int source) {
        ApiClient.getTodaySeckillList(page, pageSize, siteAccountId, sortType, source, new BaseObserver<BaseResp<SecKillProductData>>(context) {
            @Override
            public boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BaseResp<SecKillProductData> resp) {
                if (resp.getData() != null) {
                    if (resp.getCode().equals("0")) {
                        // Results go to onTodaySeckillLoaded rather than onSecKillProductsLoaded,
                        // so the view can keep the two lists apart even while both requests are in
                        // flight.
                        view.onTodaySeckillLoaded(page, resp.getData().getPageSize(), resp.getData().getTotal(), resp.getData().getList());
                    } else if (resp.getCode().equals("403")) {
                        ApiApplication.mJump403LoginAty();
                    } else {
                        ToastUtil.showToast(resp.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }

            @Override
            public void onBaseError(Throwable e) {
                view.onTodaySeckillError(e.getMessage());
            }
        });
    }

    /**
     * The hot product list takes no type, unlike the other product loads.
     */
    public void loadHotProducts(int page, int pageSize, Long siteAccountId) {
        ApiClient.getHotProductList(page, pageSize, siteAccountId, new BaseObserver<BaseResp<SecKillProductData>>(context) {
            @Override
            public boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BaseResp<SecKillProductData> resp) {
                if (resp.getData() != null) {
                    if (resp.getCode().equals("0")) {
                        view.onHotProductsLoaded(page, resp.getData().getPageSize(), resp.getData().getTotal(), resp.getData().getList());
                    } else if (resp.getCode().equals("403")) {
                        ApiApplication.mJump403LoginAty();
                    } else {
                        ToastUtil.showToast(resp.getMessage());
                    }
                } else {
                    onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                }
            }

            @Override
            public void onBaseError(Throwable e) {
                // Each product load has its own error callback, so a failure in one list is
                // reported separately from the others.
                view.onHotProductsError(e.getMessage());
            }
        });
    }
}
