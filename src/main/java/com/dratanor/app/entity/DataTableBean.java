package com.dratanor.app.entity;

/**
 * One entry of the 我的 grid: a drawable resource id and its name.
 */
public class DataTableBean {
    private int image;
    private String name;

    public DataTableBean(int image, String name) {
        this.image = image;
        this.name = name;
    }

    /**
     * image is a drawable resource id, fixed at construction like name.
     */
    public int getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }
}
