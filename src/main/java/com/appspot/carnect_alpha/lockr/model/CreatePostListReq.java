package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for CreatePostListReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class CreatePostListReq extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer appver;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String coverurl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer level;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<String> postids;

  /**
   * @return value or {@code null} for none
   */
  public Integer getAppver() {
    // Boxed Integer, so null omits the member.
    return appver;
  }

  /**
   * @param appver appver or {@code null} for none
   */
  public CreatePostListReq setAppver(Integer appver) {
    this.appver = appver;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCoverurl() {
    return coverurl;
  }

  /**
   * @param coverurl coverurl or {@code null} for none
   */
  public CreatePostListReq setCoverurl(String coverurl) {
    this.coverurl = coverurl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public CreatePostListReq setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLevel() {
    return level;
  }

  /**
   * @param level level or {@code null} for none
   */
  public CreatePostListReq setLevel(Integer level) {
    this.level = level;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public CreatePostListReq setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<String> getPostids() {
    // Returns the stored list reference. Caller edits change this request.
    return postids;
  }

  /**
   * @param postids postids or {@code null} for none
   */
  public CreatePostListReq setPostids(java.util.List<String> postids) {
    // The list is kept by reference, so later changes to it are sent.
    this.postids = postids;
    return this;
  }

  @Override
  public CreatePostListReq set(String fieldName, Object value) {
    // Narrows the return type to CreatePostListReq. Unknown names become extra JSON entries.
    return (CreatePostListReq) super.set(fieldName, value);
  }

  @Override
  public CreatePostListReq clone() {
    // The cast is valid because clone keeps the class.
    return (CreatePostListReq) super.clone();
  }

}
