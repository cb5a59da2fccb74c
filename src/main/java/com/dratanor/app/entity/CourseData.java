package com.dratanor.app.entity;

import java.util.List;

/**
 * One page of CourseBean rows: {"list": […], "total": N, "pageSize": P}.
 */
public class CourseData {
    private List<CourseBean> list;
    private int total;
    private int pageSize;

    /**
     * Gson fills the private fields. list is null when the answer has no "list".
     */
    public List<CourseBean> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public int getPageSize() {
        return this.pageSize;
    }
}
