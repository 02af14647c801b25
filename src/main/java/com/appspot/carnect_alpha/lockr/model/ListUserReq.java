package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for ListUserReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class ListUserReq extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer limit;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getLimit() {
    return limit;
  }

  /**
   * @param limit limit or {@code null} for none
   */
  public ListUserReq setLimit(java.lang.Integer limit) {
    // A null limit leaves the key out of the JSON rather than sending zero.
    this.limit = limit;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public ListUserReq set(String fieldName, Object value) {
    return (ListUserReq) super.set(fieldName, value);
  }

  @Override
  public ListUserReq clone() {
    return (ListUserReq) super.clone();
  }

}
