package com.dratanor.app.entity;

/**
 * A product category: its title and its product_classify value (see ProductHotNameItem).
 */
public class ProductHotNameBean {
    /**
     * Both fields are public and mutable; the getters only return them.
     */
    public String name;
    public String types;

    public String getName() {
        return this.name;
    }

    public String getTypes() {
        return this.types;
    }
}
