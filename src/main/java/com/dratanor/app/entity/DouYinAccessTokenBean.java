package com.dratanor.app.entity;

/**
 * Data of DouYinBaseResp; nothing reads its fields.
 */
public class DouYinAccessTokenBean {
}
