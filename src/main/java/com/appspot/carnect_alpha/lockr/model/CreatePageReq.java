package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for CreatePageReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class CreatePageReq extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer appver;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String category;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String keyword;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer level;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer likes;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer limitday;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer limitpost;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String name;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String pageid;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer scaletype;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer talking;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userid;

  /**
   * @return value or {@code null} for none
   */
  public Integer getAppver() {
    // Boxed Integer, so null leaves appver out of the JSON.
    return appver;
  }

  /**
   * @param appver appver or {@code null} for none
   */
  public CreatePageReq setAppver(Integer appver) {
    this.appver = appver;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCategory() {
    return category;
  }

  /**
   * @param category category or {@code null} for none
   */
  public CreatePageReq setCategory(String category) {
    this.category = category;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getKeyword() {
    return keyword;
  }

  /**
   * @param keyword keyword or {@code null} for none
   */
  public CreatePageReq setKeyword(String keyword) {
    this.keyword = keyword;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLevel() {
    // Null when unset. Unboxing without a check throws NullPointerException.
    return level;
  }

  /**
   * @param level level or {@code null} for none
   */
  public CreatePageReq setLevel(Integer level) {
    this.level = level;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLikes() {
    // Boxed Integer. A null value means the member is absent, not zero.
    return likes;
  }

  /**
   * @param likes likes or {@code null} for none
   */
  public CreatePageReq setLikes(Integer likes) {
    this.likes = likes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLimitday() {
    // Null is distinct from 0 here. Null omits the member, while 0 is sent as a value.
    return limitday;
  }

  /**
   * @param limitday limitday or {@code null} for none
   */
  public CreatePageReq setLimitday(Integer limitday) {
    this.limitday = limitday;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLimitpost() {
    return limitpost;
  }

  /**
   * @param limitpost limitpost or {@code null} for none
   */
  public CreatePageReq setLimitpost(Integer limitpost) {
    this.limitpost = limitpost;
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
  public CreatePageReq setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPageid() {
    // String identifier, may be null when not set.
    return pageid;
  }

  /**
   * @param pageid pageid or {@code null} for none
   */
  public CreatePageReq setPageid(String pageid) {
    this.pageid = pageid;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getScaletype() {
    return scaletype;
  }

  /**
   * @param scaletype scaletype or {@code null} for none
   */
  public CreatePageReq setScaletype(Integer scaletype) {
    this.scaletype = scaletype;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getTalking() {
    return talking;
  }

  /**
   * @param talking talking or {@code null} for none
   */
  public CreatePageReq setTalking(Integer talking) {
    this.talking = talking;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getUserid() {
    return userid;
  }

  /**
   * @param userid userid or {@code null} for none
   */
  public CreatePageReq setUserid(String userid) {
    this.userid = userid;
    return this;
  }

  @Override
  public CreatePageReq set(String fieldName, Object value) {
    // Narrows the return type to CreatePageReq. Unknown names are stored as extra JSON entries.
    return (CreatePageReq) super.set(fieldName, value);
  }

  @Override
  public CreatePageReq clone() {
    // The cast holds because clone keeps the runtime class.
    return (CreatePageReq) super.clone();
  }

}
