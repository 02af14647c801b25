package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for DeleteUserReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class DeleteUserReq extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer appver;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userid;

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
  public DeleteUserReq setAppver(Integer appver) {
    this.appver = appver;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserid() {
    // Null leaves userid out of the request body.
    return userid;
  }

  /**
   * @param userid userid or {@code null} for none
   */
  public DeleteUserReq setUserid(String userid) {
    this.userid = userid;
    return this;
  }

  @Override
  public DeleteUserReq set(String fieldName, Object value) {
    // Narrows the return type to DeleteUserReq. Unknown names are kept as extra entries.
    return (DeleteUserReq) super.set(fieldName, value);
  }

  @Override
  public DeleteUserReq clone() {
    // The cast holds because clone keeps the class.
    return (DeleteUserReq) super.clone();
  }

}
