/*
 * Holds four String values (an access key id, a key secret, a security token and an expiration)
 * with plain getters and setters.
 */
package com.dratanor.app.entity;

public class OSSParmsBean {
    /**
     * Fields are null until set.
     */
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * expiration is kept as text and is neither parsed nor compared with the clock here.
     */
    private String expiration;
    private String securityToken;

    public String getAccessKeyId() {
        return this.accessKeyId;
    }

    public String getAccessKeySecret() {
        return this.accessKeySecret;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public String getSecurityToken() {
        return this.securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
