/*
 * Pairs a public descUrl, initialised non-null, with a nullable id.
 */
package com.dratanor.app.entity;

public class DescData {
    public String descUrl = "";
    public Long id;
}
