package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for GetPostListsResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class GetPostListsResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> listids;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<PostList> lists;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> pageids;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Page> pages;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String resp;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getListids() {
    return listids;
  }

  /**
   * @param listids listids or {@code null} for none
   */
  public GetPostListsResp setListids(java.util.List<java.lang.String> listids) {
    this.listids = listids;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<PostList> getLists() {
    return lists;
  }

  /**
   * @param lists lists or {@code null} for none
   */
  public GetPostListsResp setLists(java.util.List<PostList> lists) {
    // The list is stored as given; mixing it with the pages list relies on the server's ordering,
    // which this class does not check.
    this.lists = lists;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getPageids() {
    return pageids;
  }

  /**
   * @param pageids pageids or {@code null} for none
   */
  public GetPostListsResp setPageids(java.util.List<java.lang.String> pageids) {
    this.pageids = pageids;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Page> getPages() {
    return pages;
  }

  /**
   * @param pages pages or {@code null} for none
   */
  public GetPostListsResp setPages(java.util.List<Page> pages) {
    this.pages = pages;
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
  public GetPostListsResp setResp(java.lang.String resp) {
    // Here resp is a single string, unlike GetPageResp where it is a list of strings.
    this.resp = resp;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public GetPostListsResp set(String fieldName, Object value) {
    return (GetPostListsResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys parsed from the server along with the declared fields.
   */
  @Override
  public GetPostListsResp clone() {
    return (GetPostListsResp) super.clone();
  }

  static {
    // registers the null placeholder for PostList
    com.google.api.client.util.Data.nullOf(PostList.class);
  }
}
