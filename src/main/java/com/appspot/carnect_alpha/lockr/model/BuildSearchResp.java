package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for BuildSearchResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class BuildSearchResp extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String resp;

  /**
   * @return value or {@code null} for none
   */
  public String getResp() {
    // Null when the server response carries no "resp" member.
    return resp;
  }

  /**
   * @param resp resp or {@code null} for none
   */
  public BuildSearchResp setResp(String resp) {
    this.resp = resp;
    return this;
  }

  @Override
  public BuildSearchResp set(String fieldName, Object value) {
    // Narrows the return type to BuildSearchResp so calls can chain.
    return (BuildSearchResp) super.set(fieldName, value);
  }

  @Override
  public BuildSearchResp clone() {
    // Returns a copy of the same runtime class, so the cast cannot fail.
    return (BuildSearchResp) super.clone();
  }

}
