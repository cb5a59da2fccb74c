package com.dratanor.app.entity;

import java.util.List;

/**
 * One page of SquarePosterBean rows: {"list": […], "total": N, "pageSize": P}.
 */
public class SquarePosterData {
    private List<SquarePosterBean> list;
    private int total;
    private int pageSize;

    /**
     * Filled by Gson. list is null when absent, and total and pageSize fall back to 0.
     */
    public List<SquarePosterBean> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public int getPageSize() {
        return this.pageSize;
    }
}
