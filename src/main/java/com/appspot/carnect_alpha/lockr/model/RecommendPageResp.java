package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for RecommendPageResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class RecommendPageResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String resp;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getResp() {
    return resp;
  }

  /**
   * @param resp resp or {@code null} for none
   */
  public RecommendPageResp setResp(java.lang.String resp) {
    this.resp = resp;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public RecommendPageResp set(String fieldName, Object value) {
    return (RecommendPageResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public RecommendPageResp clone() {
    return (RecommendPageResp) super.clone();
  }

}
