package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for GetCommonReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class GetCommonReq extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer appver;

  /**
   * @return value or {@code null} for none
   */
  public Integer getAppver() {
    // Boxed Integer, so null omits appver.
    return appver;
  }

  /**
   * @param appver appver or {@code null} for none
   */
  public GetCommonReq setAppver(Integer appver) {
    this.appver = appver;
    return this;
  }

  @Override
  public GetCommonReq set(String fieldName, Object value) {
    // Narrows the return type to GetCommonReq for chaining.
    return (GetCommonReq) super.set(fieldName, value);
  }

  @Override
  public GetCommonReq clone() {
    // Returns a copy of the same runtime class.
    return (GetCommonReq) super.clone();
  }

}
