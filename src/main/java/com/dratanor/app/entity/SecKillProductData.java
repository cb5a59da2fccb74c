package com.dratanor.app.entity;

import java.util.List;

/**
 * One page of SecKillProductBean rows: {"list": […], "total": N, "pageSize": P}.
 */
public class SecKillProductData {
    private List<SecKillProductBean> list;
    private int total;
    private int pageSize;

    /**
     * Gson fills these fields. list is null without "list", and the counts default to 0.
     */
    public List<SecKillProductBean> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public int getPageSize() {
        return this.pageSize;
    }
}
