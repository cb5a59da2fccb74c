package com.dratanor.app.entity;

import java.util.List;

/**
 * One page of SquareBean rows: {"list": […], "total": N, "pageSize": P}.
 */
public class SquareData {
    private List<SquareBean> list;
    private int total;
    private int pageSize;

    /**
     * Filled by Gson. list is null when "list" is absent, and total and pageSize default to 0.
     */
    public List<SquareBean> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public int getPageSize() {
        return this.pageSize;
    }
}
