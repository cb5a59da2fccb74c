package app.task.list;

import android.content.Context;

import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.TaskData;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;

import app.net.ApiClient;
import app.net.BaseObserver;
import app.util.ToastUtil;

/**
 * Requests a page of tasks and reports the result to a TaskListListener.
 */
public class TaskListPresenter {
    
        public Context context;
        public TaskListListener callback;
    
        public TaskListPresenter(Context context, TaskListListener callback) {
            this.context = context;
            this.callback = callback;
        }
    
        public void loadTaskList(int type, int page, int pageSize) {
            ApiClient.getTaskList(type, page, pageSize, new BaseObserver<BaseResp<TaskData>>(context) {
    
                @Override
                public void onBaseNext(BaseResp<TaskData> value) {
                    // A null payload is treated as an error even when the code is "0".
                    if (value.getData() != null) {
                        if (value.getCode().equals("0")) {
                            // The requested page number is echoed back, but pageSize and total
                            // come from the server.
                            callback.onTaskListLoaded(page, value.getData().getPageSize(), value.getData().getTotal(), value.getData().getList());
                        } else if (value.getCode().equals("403")) {
                            // On a 403 code the app goes to login and the callback is not
                            // notified.
                            ApiApplication.mJump403LoginAty();
                        } else {
                            // Other codes only show a toast, so the callback gets neither a result
                            // nor an error.
                            ToastUtil.showToast(value.getMessage());
                        }
                    } else {
                        onBaseError(new AppException(0, AppException.ERROR_TYPE.AppError, "数据异常"));
                    }
                }
    
                @Override
                public void onBaseError(Throwable t) {
                    // Both network failures and the null-data case end up here.
                    callback.onError(t.getMessage());
                }
    
                @Override
                public String getTitleMsg() {
                    return null;
                }
    
                @Override
                public boolean isNeedProgressDialog() {
                    return false;
                }
            });
        }
    }
