/*
 * Public-field holder for a session's platform, account id, token, type, jump target and nested
 * data, plus five int constants numbered 0 to 4. Nothing here checks that jump holds one of them.
 */
package com.dratanor.app.entity;

public class UserInfo {
  public String platform;

  public Long site_account_id;

  public String token;

  public String type;

  /**
   * jump is a primitive int, so an unset value is 0, the same as TYPE_HOME.
   */
  public int jump;

  public DouYinBean data;

  public static final int TYPE_HOME = 0;
  public static final int TYPE_PRODUCT = 1;
  public static final int TYPE_COLLEGE = 2;
  public static final int TYPE_SQUARE = 3;
  public static final int TYPE_MINE = 4;
}
