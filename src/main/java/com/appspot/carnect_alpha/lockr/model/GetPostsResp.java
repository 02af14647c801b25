package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for GetPostsResp.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class GetPostsResp extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Common common;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Post> posts;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String resp;

  /**
   * @return value or {@code null} for none
   */
  public Common getCommon() {
    return common;
  }

  /**
   * @param common common or {@code null} for none
   */
  public GetPostsResp setCommon(Common common) {
    // Common is a nested model parsed from its own JSON object; null means the key was absent.
    this.common = common;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Post> getPosts() {
    return posts;
  }

  /**
   * @param posts posts or {@code null} for none
   */
  public GetPostsResp setPosts(java.util.List<Post> posts) {
    this.posts = posts;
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
  public GetPostsResp setResp(java.lang.String resp) {
    this.resp = resp;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed.
   */
  @Override
  public GetPostsResp set(String fieldName, Object value) {
    return (GetPostsResp) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public GetPostsResp clone() {
    return (GetPostsResp) super.clone();
  }

}
