package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for GetPageResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class GetPageResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String dbg;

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
  private java.util.List<java.lang.String> resp;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getDbg() {
    return dbg;
  }

  /**
   * @param dbg dbg or {@code null} for none
   */
  public GetPageResp setDbg(java.lang.String dbg) {
    this.dbg = dbg;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getIds() {
    return ids;
  }

  /**
   * @param ids ids or {@code null} for none
   */
  public GetPageResp setIds(java.util.List<java.lang.String> ids) {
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
  public GetPageResp setItems(java.util.List<Page> items) {
    // The list is stored as given; each Page in it is parsed by the same JSON mapping.
    this.items = items;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getResp() {
    return resp;
  }

  /**
   * @param resp resp or {@code null} for none
   */
  public GetPageResp setResp(java.util.List<java.lang.String> resp) {
    this.resp = resp;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed as
   * GetPageResp.
   */
  @Override
  public GetPageResp set(String fieldName, Object value) {
    return (GetPageResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys parsed from the server along with the declared fields.
   */
  @Override
  public GetPageResp clone() {
    return (GetPageResp) super.clone();
  }

}
