package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for CreateUserResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class CreateUserResp extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String resp;

  /**
   * @return value or {@code null} for none
   */
  public String getResp() {
    // Null when the response has no "resp".
    return resp;
  }

  /**
   * @param resp resp or {@code null} for none
   */
  public CreateUserResp setResp(String resp) {
    this.resp = resp;
    return this;
  }

  @Override
  public CreateUserResp set(String fieldName, Object value) {
    // Narrows the return type to CreateUserResp for chaining.
    return (CreateUserResp) super.set(fieldName, value);
  }

  @Override
  public CreateUserResp clone() {
    // Returns a copy of the same class.
    return (CreateUserResp) super.clone();
  }

}
