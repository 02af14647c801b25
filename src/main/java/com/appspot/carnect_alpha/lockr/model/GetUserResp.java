package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for GetUserResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class GetUserResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Common common;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String resp;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private User user;

  /**
   * @return value or {@code null} for none
   */
  public Common getCommon() {
    return common;
  }

  /**
   * @param common common or {@code null} for none
   */
  public GetUserResp setCommon(Common common) {
    this.common = common;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getResp() {
    return resp;
  }

  /**
   * @param resp resp or {@code null} for none
   */
  public GetUserResp setResp(java.lang.String resp) {
    this.resp = resp;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public User getUser() {
    return user;
  }

  /**
   * @param user user or {@code null} for none
   */
  public GetUserResp setUser(User user) {
    // User is a nested model; null means the key was absent.
    this.user = user;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public GetUserResp set(String fieldName, Object value) {
    return (GetUserResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public GetUserResp clone() {
    return (GetUserResp) super.clone();
  }

}
