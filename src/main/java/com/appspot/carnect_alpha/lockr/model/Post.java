package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for Post.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class Post extends com.google.api.client.json.GenericJson {

  /**
   * Number of comments, in the same shape as likes.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Like comments;

  /**
   * Creation time in milliseconds since the epoch.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Long createdtime;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String description;

  /**
   * Facebook id of the post.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String id;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Like likes;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String link;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String message;

  /**
   * Facebook object id of the picture of a photo post.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String objectid;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String pageid;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String pagename;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String picurl;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private Share shares;

  /**
   * Video source of a video post.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String source;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String title;

  /**
   * 1 photo, 2 link, 3 video.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer type;

  /**
   * @return value or {@code null} for none
   */
  public Like getComments() {
    return comments;
  }

  /**
   * @param comments comments or {@code null} for none
   */
  public Post setComments(Like comments) {
    // Setters return this so calls can chain, as in new Post().setId(id).setType(1).
    this.comments = comments;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Long getCreatedtime() {
    // Null when the JSON has no createdtime. For example, 60000 is one minute past the epoch.
    return createdtime;
  }

  /**
   * @param createdtime createdtime or {@code null} for none
   */
  public Post setCreatedtime(java.lang.Long createdtime) {
    this.createdtime = createdtime;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getDescription() {
    return description;
  }

  /**
   * @param description description or {@code null} for none
   */
  public Post setDescription(java.lang.String description) {
    this.description = description;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public Post setId(java.lang.String id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Like getLikes() {
    // Callers read the count through getLikes().getSumm().getCount(), and any step of that chain
    // may be null.
    return likes;
  }

  /**
   * @param likes likes or {@code null} for none
   */
  public Post setLikes(Like likes) {
    this.likes = likes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getLink() {
    return link;
  }

  /**
   * @param link link or {@code null} for none
   */
  public Post setLink(java.lang.String link) {
    this.link = link;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getMessage() {
    return message;
  }

  /**
   * @param message message or {@code null} for none
   */
  public Post setMessage(java.lang.String message) {
    this.message = message;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getObjectid() {
    return objectid;
  }

  /**
   * @param objectid objectid or {@code null} for none
   */
  public Post setObjectid(java.lang.String objectid) {
    this.objectid = objectid;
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
  public Post setPageid(java.lang.String pageid) {
    this.pageid = pageid;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getPagename() {
    return pagename;
  }

  /**
   * @param pagename pagename or {@code null} for none
   */
  public Post setPagename(java.lang.String pagename) {
    this.pagename = pagename;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getPicurl() {
    return picurl;
  }

  /**
   * @param picurl picurl or {@code null} for none
   */
  public Post setPicurl(java.lang.String picurl) {
    this.picurl = picurl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Share getShares() {
    // The share count sits directly on Share, unlike likes and comments, which keep it under a
    // summary.
    return shares;
  }

  /**
   * @param shares shares or {@code null} for none
   */
  public Post setShares(Share shares) {
    this.shares = shares;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getSource() {
    return source;
  }

  /**
   * @param source source or {@code null} for none
   */
  public Post setSource(java.lang.String source) {
    this.source = source;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getTitle() {
    return title;
  }

  /**
   * @param title title or {@code null} for none
   */
  public Post setTitle(java.lang.String title) {
    this.title = title;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getType() {
    // The setter stores any Integer or null without checking, so values outside 1 to 3 can reach
    // callers.
    return type;
  }

  /**
   * @param type type or {@code null} for none
   */
  public Post setType(java.lang.Integer type) {
    this.type = type;
    return this;
  }

  @Override
  public Post set(String fieldName, Object value) {
    return (Post) super.set(fieldName, value);
  }

  /**
   * super.clone() keeps the runtime class, so the cast to Post holds.
   */
  @Override
  public Post clone() {
    return (Post) super.clone();
  }

}
