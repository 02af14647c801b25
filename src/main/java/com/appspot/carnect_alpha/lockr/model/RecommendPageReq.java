package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for RecommendPageReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class RecommendPageReq extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String category;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String keyword;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer likes;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer limitday;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer limitpost;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String pageid;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer talking;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String userid;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getCategory() {
    return category;
  }

  /**
   * @param category category or {@code null} for none
   */
  public RecommendPageReq setCategory(java.lang.String category) {
    this.category = category;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getKeyword() {
    return keyword;
  }

  /**
   * @param keyword keyword or {@code null} for none
   */
  public RecommendPageReq setKeyword(java.lang.String keyword) {
    this.keyword = keyword;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getLikes() {
    return likes;
  }

  /**
   * @param likes likes or {@code null} for none
   */
  public RecommendPageReq setLikes(java.lang.Integer likes) {
    // A null likes count leaves the key out rather than sending zero.
    this.likes = likes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getLimitday() {
    return limitday;
  }

  /**
   * @param limitday limitday or {@code null} for none
   */
  public RecommendPageReq setLimitday(java.lang.Integer limitday) {
    this.limitday = limitday;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getLimitpost() {
    return limitpost;
  }

  /**
   * @param limitpost limitpost or {@code null} for none
   */
  public RecommendPageReq setLimitpost(java.lang.Integer limitpost) {
    // Limitday and limitpost are boxed, so null leaves the key out of the JSON rather than sending
    // zero.
    this.limitpost = limitpost;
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
  public RecommendPageReq setName(java.lang.String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getPageid() {
    return pageid;
  }

  /**
   * @param pageid pageid or {@code null} for none
   */
  public RecommendPageReq setPageid(java.lang.String pageid) {
    // Pageid is a single string here, while GetPageReq sends a list of page ids.
    this.pageid = pageid;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getTalking() {
    return talking;
  }

  /**
   * @param talking talking or {@code null} for none
   */
  public RecommendPageReq setTalking(java.lang.Integer talking) {
    // A null talking count leaves the key out rather than sending zero.
    this.talking = talking;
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
  public RecommendPageReq setUserid(java.lang.String userid) {
    this.userid = userid;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed as
   * RecommendPageReq.
   */
  @Override
  public RecommendPageReq set(String fieldName, Object value) {
    return (RecommendPageReq) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields.
   */
  @Override
  public RecommendPageReq clone() {
    return (RecommendPageReq) super.clone();
  }

}
