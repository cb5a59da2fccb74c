package com.dratanor.app.entity;

/**
 * One special-area grid entry: a drawable resource id and its name.
 */
public class SpecialAreaBean {
    private int image;
    private String name;

    public SpecialAreaBean(int image, String name) {
        this.image = image;
        this.name = name;
    }

    /**
     * A drawable resource id, set once in the constructor along with name.
     */
    public int getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }
}
