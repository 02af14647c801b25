package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for SearchPageReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class SearchPageReq extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String keyword;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getKeyword() {
    return keyword;
  }

  /**
   * @param keyword keyword or {@code null} for none
   */
  public SearchPageReq setKeyword(java.lang.String keyword) {
    // A null keyword leaves the key out of the JSON sent.
    this.keyword = keyword;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public SearchPageReq set(String fieldName, Object value) {
    return (SearchPageReq) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public SearchPageReq clone() {
    return (SearchPageReq) super.clone();
  }

}
