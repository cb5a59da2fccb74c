package com.dratanor.app.entity;

/**
 * Login answer data: {"token": "…"}.
 */
public class LoginBean {
    private String token;

    /**
     * Returns null when the answer carries no token.
     */
    public String getToken() {
        return this.token;
    }
}
