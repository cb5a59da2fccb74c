/*
 * Carries a single public id field that is read and written directly.
 */
package com.dratanor.app.entity;

public class CertificationBean {
    public Long id;
}
