/*
 * Callbacks that SecKillListPresenter uses for its banner load and three paged product lists. Each
 * Loaded method receives the requested page, the server's pageSize and total, and that page's
 * items.
 */
package app.seckill.presenter;

import com.dratanor.app.entity.BannerItems;
import com.dratanor.app.entity.SecKillProductBean;

import java.util.List;

public interface SecKillListView {
    void onBannerError(String msg);
    void onBannersLoaded(List<BannerItems> dataList);

    void onSecKillProductsError(String msg);
    void onSecKillProductsLoaded(int page, int pageSize, int total, List<SecKillProductBean> data);

    void onTodaySeckillError(String msg);
    void onTodaySeckillLoaded(int page, int pageSize, int total, List<SecKillProductBean> data);

    void onHotProductsError(String msg);
    void onHotProductsLoaded(int page, int pageSize, int total, List<SecKillProductBean> data);
}
