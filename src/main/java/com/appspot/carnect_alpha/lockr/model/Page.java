package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for Page.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class Page extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String category;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String key;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String keyword;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer level;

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
  private java.lang.Integer scaletype;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Float score;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer talking;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getCategory() {
    return category;
  }

  /**
   * @param category category or {@code null} for none
   */
  public Page setCategory(java.lang.String category) {
    this.category = category;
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
  public Page setKey(java.lang.String key) {
    // The key is held as a plain string; nothing here checks its format.
    this.key = key;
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
  public Page setKeyword(java.lang.String keyword) {
    this.keyword = keyword;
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
  public Page setLevel(java.lang.Integer level) {
    this.level = level;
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
  public Page setLikes(java.lang.Integer likes) {
    // Likes is a boxed Integer; null means the key was absent, not zero likes.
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
  public Page setLimitday(java.lang.Integer limitday) {
    // Limitday and limitpost are boxed, so null means the key is left out, distinct from zero.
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
  public Page setLimitpost(java.lang.Integer limitpost) {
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
  public Page setName(java.lang.String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getScaletype() {
    return scaletype;
  }

  /**
   * @param scaletype scaletype or {@code null} for none
   */
  public Page setScaletype(java.lang.Integer scaletype) {
    // Scaletype is a boxed Integer; null leaves the key out rather than sending zero.
    this.scaletype = scaletype;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Float getScore() {
    return score;
  }

  /**
   * @param score score or {@code null} for none
   */
  public Page setScore(java.lang.Float score) {
    // Score is a boxed Float, so null means absent; JSON numbers are read into single precision.
    this.score = score;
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
  public Page setTalking(java.lang.Integer talking) {
    this.talking = talking;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this, keeping chained calls typed as Page.
   */
  @Override
  public Page set(String fieldName, Object value) {
    return (Page) super.set(fieldName, value);
  }

  /**
   * Clone keeps unknown keys along with the declared fields, so a copied Page still carries server
   * data this class does not declare.
   */
  @Override
  public Page clone() {
    return (Page) super.clone();
  }

}
