package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for SearchPageResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class SearchPageResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> ids;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<DocumentPage> items;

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
  public SearchPageResp setIds(java.util.List<java.lang.String> ids) {
    this.ids = ids;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<DocumentPage> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public SearchPageResp setItems(java.util.List<DocumentPage> items) {
    // Items are DocumentPage, not Page, so search results parse into a different model than list
    // results.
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
  public SearchPageResp setResp(java.lang.String resp) {
    this.resp = resp;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public SearchPageResp set(String fieldName, Object value) {
    return (SearchPageResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public SearchPageResp clone() {
    return (SearchPageResp) super.clone();
  }

  static {
    // registers the null placeholder for DocumentPage
    com.google.api.client.util.Data.nullOf(DocumentPage.class);
  }
}
