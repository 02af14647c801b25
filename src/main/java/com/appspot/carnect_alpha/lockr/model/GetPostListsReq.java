package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for GetPostListsReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class GetPostListsReq extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer appver;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer limit;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getAppver() {
    return appver;
  }

  /**
   * @param appver appver or {@code null} for none
   */
  public GetPostListsReq setAppver(java.lang.Integer appver) {
    this.appver = appver;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getLimit() {
    return limit;
  }

  /**
   * @param limit limit or {@code null} for none
   */
  public GetPostListsReq setLimit(java.lang.Integer limit) {
    // A null limit leaves the key out of the JSON rather than sending zero.
    this.limit = limit;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public GetPostListsReq set(String fieldName, Object value) {
    return (GetPostListsReq) super.set(fieldName, value);
  }

  @Override
  public GetPostListsReq clone() {
    return (GetPostListsReq) super.clone();
  }

}
