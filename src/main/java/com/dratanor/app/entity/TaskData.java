package com.dratanor.app.entity;

import java.util.List;

/**
 * One page of TaskSquareBean rows: {"list": […], "total": N, "pageSize": P}.
 */
public class TaskData {
    private List<TaskSquareBean> list;
    private int total;
    private int pageSize;

    /**
     * Gson sets these fields. list is null if "list" is missing, and the counts default to 0.
     */
    public List<TaskSquareBean> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public int getPageSize() {
        return this.pageSize;
    }
}
