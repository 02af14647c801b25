package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for ListPageResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class ListPageResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> ids;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Page> items;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String resp;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getIds() {
    return ids;
  }

  /**
   * @param ids ids or {@code null} for none
   */
  public ListPageResp setIds(java.util.List<java.lang.String> ids) {
    this.ids = ids;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Page> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public ListPageResp setItems(java.util.List<Page> items) {
    // The list is stored as given, not copied.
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
  public ListPageResp setResp(java.lang.String resp) {
    this.resp = resp;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public ListPageResp set(String fieldName, Object value) {
    return (ListPageResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public ListPageResp clone() {
    return (ListPageResp) super.clone();
  }

}
