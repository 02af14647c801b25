package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for ListUserResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class ListUserResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<User> items;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String resp;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<User> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public ListUserResp setItems(java.util.List<User> items) {
    // The list is stored as given, not copied; each User is parsed by the same mapping.
    this.items = items;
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
  public ListUserResp setResp(java.lang.String resp) {
    this.resp = resp;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public ListUserResp set(String fieldName, Object value) {
    return (ListUserResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public ListUserResp clone() {
    return (ListUserResp) super.clone();
  }

  static {
    // registers the null placeholder for User
    com.google.api.client.util.Data.nullOf(User.class);
  }
}
