/*
 * Backs a screen with a brand-fans banner strip and a paged new-products list, and reports both to
 * a SecKillView. Each load passes an anonymous BaseObserver to ApiClient. The observer tests for
 * null data first, then code "0" (success to the view), "403" (jump to login through
 * ApiApplication) or any other code (a toast only). Neither load returns true from the
 * progress-dialog hook.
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

public class SecKillPresenter {

    public SecKillView view;

    public Context context;

    public SecKillPresenter(Context context, SecKillView view) {
        this.context = context;
        this.view = view;
    }

    public void loadBanners(Long id) {
        // These banners come from the brand-fans endpoint rather than the banner list used by
        // SecKillListPresenter, though the reply is handled the same way.
        ApiClient.getBrandFansBannerList(id, new BaseObserver<BannerData>(context) {
            @Override
            public boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            public String getTitleMsg() {
                return null;
            }

            @Override
            public void onBaseNext(BannerData homeListEntity) {

                // The data is checked before the code, so a 403 with no data ends in onBannerError
                // with a fixed message rather than the login jump.
                if (homeListEntity.getData() != null) {
                    if (homeListEntity.getCode().equals("0")) {
                        view.onBannersLoaded(homeListEntity.getData());
                    } else if (homeListEntity.getCode().equals("403")) {
                        ApiApplication.mJump403LoginAty();
                    } else {
                        ToastUtil.showToast(homeListEntity.getMessage());
                    }
                } else {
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
     * The page passed in is captured by the callback and passed back. This lets the view
     * tell a first load from a later one.
     */
    public void loadNewProducts(int page, int pageSize, Long siteAccountId, int type) {
        ApiClient.getNewProductList(page, pageSize, siteAccountId, type, new BaseObserver<BaseResp<SecKillProductData>>(context) {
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
                        // An empty list still counts as success. Code "0" with non-null data
                        // holding no items and total 0 calls onProductsLoaded for the requested
                        // page, not onProductError.
                        view.onProductsLoaded(page, resp.getData().getPageSize(), resp.getData().getTotal(), resp.getData().getList());
                    } else if (resp.getCode().equals("403")) {
                        // No view callback fires after the login jump, so any loading state the
                        // view set before the request stays as it was.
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
                view.onProductError(e.getMessage());
            }
        });
    }
}
