package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for CreateCommonResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class CreateCommonResp extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String resp;

  /**
   * @return value or {@code null} for none
   */
  public String getResp() {
    // Null when the response lacks "resp".
    return resp;
  }

  /**
   * @param resp resp or {@code null} for none
   */
  public CreateCommonResp setResp(String resp) {
    this.resp = resp;
    return this;
  }

  @Override
  public CreateCommonResp set(String fieldName, Object value) {
    // Narrows the return type to CreateCommonResp so calls can chain.
    return (CreateCommonResp) super.set(fieldName, value);
  }

  @Override
  public CreateCommonResp clone() {
    // Returns a copy of the same class, so the cast is valid.
    return (CreateCommonResp) super.clone();
  }

}
