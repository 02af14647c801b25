package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for PostList.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class PostList extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String coverurl;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String key;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer level;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> postids;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getCoverurl() {
    return coverurl;
  }

  /**
   * @param coverurl coverurl or {@code null} for none
   */
  public PostList setCoverurl(java.lang.String coverurl) {
    // The cover URL is a plain string; it is not parsed or checked here.
    this.coverurl = coverurl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getKey() {
    return key;
  }

  /**
   * @param key key or {@code null} for none
   */
  public PostList setKey(java.lang.String key) {
    this.key = key;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getLevel() {
    return level;
  }

  /**
   * @param level level or {@code null} for none
   */
  public PostList setLevel(java.lang.Integer level) {
    this.level = level;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public PostList setName(java.lang.String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getPostids() {
    return postids;
  }

  /**
   * @param postids postids or {@code null} for none
   */
  public PostList setPostids(java.util.List<java.lang.String> postids) {
    // The list is stored as given, so later changes by the caller show in this object.
    this.postids = postids;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed as PostList.
   */
  @Override
  public PostList set(String fieldName, Object value) {
    return (PostList) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields; the postids list is not shown to be
   * copied.
   */
  @Override
  public PostList clone() {
    return (PostList) super.clone();
  }

}
