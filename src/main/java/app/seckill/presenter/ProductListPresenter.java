/*
 * Loads paged product lists for two tabs, the product library and the red-packet list, and
 * forwards each page to a ProductListView. Both loads follow the same flow. ApiClient runs the
 * request, an anonymous BaseObserver checks the reply, and the view gets either a Loaded call with
 * the page it asked for or an Error call with a message. A 403 code sends the user to login
 * through ApiApplication, and any other non-zero code only shows a toast.
 */
package app.seckill.presenter;

import android.content.Context;

import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.SecKillProductData;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ToastUtil;

public class ProductListPresenter {

    public ProductListView view;

    public Context context;

    public ProductListPresenter(Context context, ProductListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadProductLibrary(int page, int pageSize, Long siteAccountId, int sortType, int sortNum, int productClassify, String productName) {
        ApiClient.getProductLibraryList(page, pageSize, siteAccountId, sortType, sortNum, productClassify, productName, new BaseObserver<BaseResp<SecKillProductData>>(context) {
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
                // The data is checked before the code, so a reply with null data takes the error
                // path with a fixed message whatever its code is. For example, code "403" with
                // null data reaches onProductLibraryError, not the login jump.
                if (resp.getData() != null) {
                    if (resp.getCode().equals("0")) {
                        // page comes from the caller and is captured by the callback, while
                        // pageSize and total come from the server. With total 45 and pageSize 20
                        // the view can work out 3 pages, so page 3 is the last.
                        view.onProductLibraryLoaded(page, resp.getData().getPageSize(), resp.getData().getTotal(), resp.getData().getList());
                    } else if (resp.getCode().equals("403")) {
                        // Neither this branch nor the toast branch calls the view, so whatever
                        // loading state the view set before the request gets no callback for these
                        // codes.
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
                view.onProductLibraryError(e.getMessage());
            }
        });
    }

    /**
     * materialStatus is the extra filter that sets this request apart from the product library
     * request.
     */
    public void loadRedPacketProducts(int page, int pageSize, Long siteAccountId, int sortType, int sortNum, int materialStatus, int productClassify, String productName) {
        ApiClient.getRedPacketList(page, pageSize, siteAccountId, sortType, sortNum, materialStatus, productClassify, productName,  new BaseObserver<BaseResp<SecKillProductData>>(context) {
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
                        // page is passed back, so the view can tell whether the first page
                        // has loaded.
                        view.onRedPacketLoaded(page, resp.getData().getPageSize(), resp.getData().getTotal(), resp.getData().getList());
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
                view.onRedPacketError(e.getMessage());
            }
        });
    }
}
