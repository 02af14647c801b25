package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for CreatePostListResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class CreatePostListResp extends GenericJson {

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
  public CreatePostListResp setResp(String resp) {
    this.resp = resp;
    return this;
  }

  @Override
  public CreatePostListResp set(String fieldName, Object value) {
    // Narrows the return type to CreatePostListResp so calls can chain.
    return (CreatePostListResp) super.set(fieldName, value);
  }

  @Override
  public CreatePostListResp clone() {
    // Returns a copy of the same runtime class.
    return (CreatePostListResp) super.clone();
  }

}
