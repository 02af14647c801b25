package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for BuildSearchReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class BuildSearchReq extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String keyword;

  /**
   * @return value or {@code null} for none
   */
  public String getKeyword() {
    return keyword;
  }

  /**
   * @param keyword keyword or {@code null} for none
   */
  public BuildSearchReq setKeyword(String keyword) {
    // Null leaves the keyword out of the serialized JSON body.
    this.keyword = keyword;
    return this;
  }

  @Override
  public BuildSearchReq set(String fieldName, Object value) {
    // Narrows the return type to BuildSearchReq for chaining. An unknown name is kept as an extra
    // JSON entry instead of failing.
    return (BuildSearchReq) super.set(fieldName, value);
  }

  @Override
  public BuildSearchReq clone() {
    // The cast holds because GenericJson.clone keeps the runtime class.
    return (BuildSearchReq) super.clone();
  }

}
