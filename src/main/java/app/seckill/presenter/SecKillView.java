package app.seckill.presenter;

import com.dratanor.app.entity.BannerItems;
import com.dratanor.app.entity.SecKillProductBean;

import java.util.List;

/**
 * Callbacks for one screen. Each load has its own pair of success and error methods.
 */
public interface SecKillView {
    void onBannerError(String msg);
    void onBannersLoaded(List<BannerItems> dataList);

    /**
     * page is the page number that the request was sent with.
     */
    void onProductsLoaded(int page, int pageSize, int total, List<SecKillProductBean> data);

    void onProductError(String msg);
}
