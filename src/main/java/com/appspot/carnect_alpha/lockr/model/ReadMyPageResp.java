package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for ReadMyPageResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class ReadMyPageResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Page item;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String resp;

  /**
   * @return value or {@code null} for none
   */
  public Page getItem() {
    return item;
  }

  /**
   * @param item item or {@code null} for none
   */
  public ReadMyPageResp setItem(Page item) {
    // A single Page, unlike the list responses; null means the key was absent.
    this.item = item;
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
  public ReadMyPageResp setResp(java.lang.String resp) {
    this.resp = resp;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public ReadMyPageResp set(String fieldName, Object value) {
    return (ReadMyPageResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public ReadMyPageResp clone() {
    return (ReadMyPageResp) super.clone();
  }

}
