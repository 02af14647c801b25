package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for GetPageReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class GetPageReq extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer appver;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> categories;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> names;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> pageids;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String userid;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getAppver() {
    return appver;
  }

  /**
   * @param appver appver or {@code null} for none
   */
  public GetPageReq setAppver(java.lang.Integer appver) {
    // A null appver leaves the key out of the JSON rather than sending zero.
    this.appver = appver;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getCategories() {
    return categories;
  }

  /**
   * @param categories categories or {@code null} for none
   */
  public GetPageReq setCategories(java.util.List<java.lang.String> categories) {
    // The list is stored as given, not copied, so later changes by the caller show up in the
    // request sent.
    this.categories = categories;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getNames() {
    return names;
  }

  /**
   * @param names names or {@code null} for none
   */
  public GetPageReq setNames(java.util.List<java.lang.String> names) {
    this.names = names;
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
  public GetPageReq setPageids(java.util.List<java.lang.String> pageids) {
    this.pageids = pageids;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getUserid() {
    return userid;
  }

  /**
   * @param userid userid or {@code null} for none
   */
  public GetPageReq setUserid(java.lang.String userid) {
    this.userid = userid;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this; keeping the subtype lets callers chain
   * set calls with the typed setters.
   */
  @Override
  public GetPageReq set(String fieldName, Object value) {
    return (GetPageReq) super.set(fieldName, value);
  }

  /**
   * Clone copies the GenericJson data, so unknown keys from the server travel with the copy; the
   * lists themselves are not shown to be copied, so treat shared lists with care.
   */
  @Override
  public GetPageReq clone() {
    return (GetPageReq) super.clone();
  }

}
