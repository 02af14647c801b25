package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for GetPostsReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class GetPostsReq extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer appver;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String category;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String locale;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getAppver() {
    return appver;
  }

  /**
   * @param appver appver or {@code null} for none
   */
  public GetPostsReq setAppver(java.lang.Integer appver) {
    this.appver = appver;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getCategory() {
    return category;
  }

  /**
   * @param category category or {@code null} for none
   */
  public GetPostsReq setCategory(java.lang.String category) {
    this.category = category;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getLocale() {
    return locale;
  }

  /**
   * @param locale locale or {@code null} for none
   */
  public GetPostsReq setLocale(java.lang.String locale) {
    // The locale is sent as a plain string; no format is checked here.
    this.locale = locale;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public GetPostsReq set(String fieldName, Object value) {
    return (GetPostsReq) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public GetPostsReq clone() {
    return (GetPostsReq) super.clone();
  }

}
