package app.task.list;

import com.dratanor.app.entity.TaskSquareBean;

import java.util.List;

/**
 * Receives one page of tasks or an error message.
 */
public interface TaskListListener {

    void onTaskListLoaded(int page, int pageSize, int total, List<TaskSquareBean> list);

    void onError(String errorMessage);
}
