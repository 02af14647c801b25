package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for GetCommonResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class GetCommonResp extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Common common;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String resp;

  /**
   * @return value or {@code null} for none
   */
  public Common getCommon() {
    // Null when the response has no "common" object. Check before reading its fields.
    return common;
  }

  /**
   * @param common common or {@code null} for none
   */
  public GetCommonResp setCommon(Common common) {
    this.common = common;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getResp() {
    return resp;
  }

  /**
   * @param resp resp or {@code null} for none
   */
  public GetCommonResp setResp(String resp) {
    this.resp = resp;
    return this;
  }

  @Override
  public GetCommonResp set(String fieldName, Object value) {
    // Narrows the return type to GetCommonResp for chaining.
    return (GetCommonResp) super.set(fieldName, value);
  }

  @Override
  public GetCommonResp clone() {
    // Returns a copy of the same runtime class, so the cast holds.
    return (GetCommonResp) super.clone();
  }

}
