/*
 * Callbacks that ProductListPresenter uses to report each paged load, with one Loaded and one
 * Error method per list.
 */
package app.seckill.presenter;

import com.dratanor.app.entity.SecKillProductBean;

import java.util.List;

public interface ProductListView {
    void onProductLibraryError(String msg);
    void onProductLibraryLoaded(int page, int pageSize, int total, List<SecKillProductBean> data);

    void onRedPacketError(String msg);
    void onRedPacketLoaded(int page, int pageSize, int total, List<SecKillProductBean> data);
}
