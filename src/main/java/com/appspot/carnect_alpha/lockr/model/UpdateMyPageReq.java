package com.appspot.carnect_alpha.lockr.model;

/** 
 * Model definition for UpdateMyPageReq. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p> 
 *
 */ 
public final class UpdateMyPageReq extends com.google.api.client.json.GenericJson { 

  /**
   * カテゴリ
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String category; 

  /**
   * キーワード
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String keyword; 

  /**
   * Likes!の数
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private Integer likes; 

  /**
   * 許可する追加時間間隔
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private Integer limitday; 

  /**
   * 許可される追加数上限
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private Integer limitpost; 

  /**
   * マイページ名
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String name; 

  /**
   * マイページID
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String pageid; 

  /**
   * トーキングの数
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private Integer talking; 

  /**
   * 作成した人のID
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String userid; 

  /**
   * カテゴリ
   * @return value or {@code null} for none 
   */ 
  public String getCategory() { 
    return category; 
  } 

  /**
   * カテゴリ
   *
   * @param category category or {@code null} for none 
   */ 
  public UpdateMyPageReq setCategory(String category) { 
    // Each setter returns this, so a request can be built in one chain. Passing null clears the
    // field, and the key is then left out of the serialized JSON.
    this.category = category; 
    return this; 
  } 

  /**
   * キーワード
   * @return value or {@code null} for none 
   */ 
  public String getKeyword() { 
    return keyword; 
  } 

  /**
   * キーワード
   *
   * @param keyword keyword or {@code null} for none 
   */ 
  public UpdateMyPageReq setKeyword(String keyword) { 
    this.keyword = keyword; 
    return this; 
  } 

  /**
   * Likes!の数
   * @return value or {@code null} for none 
   */ 
  public Integer getLikes() { 
    return likes; 
  } 

  /**
   * Likes!の数
   *
   * @param likes likes or {@code null} for none 
   */ 
  public UpdateMyPageReq setLikes(Integer likes) { 
    // Integer rather than int lets an unset count stay null and be left out, where zero would
    // still be sent.
    this.likes = likes; 
    return this; 
  } 

  /**
   * 許可する追加時間間隔
   * @return value or {@code null} for none 
   */ 
  public Integer getLimitday() { 
    return limitday; 
  } 

  /**
   * 許可する追加時間間隔
   *
   * @param limitday limitday or {@code null} for none 
   */ 
  public UpdateMyPageReq setLimitday(Integer limitday) { 
    // The interval and the post limit are held as boxed integers. No range or sign check happens
    // here, so any value, negative ones included, is sent as given.
    this.limitday = limitday; 
    return this; 
  } 

  /**
   * 許可される追加数上限
   * @return value or {@code null} for none 
   */ 
  public Integer getLimitpost() { 
    return limitpost; 
  } 

  /**
   * 許可される追加数上限
   *
   * @param limitpost limitpost or {@code null} for none 
   */ 
  public UpdateMyPageReq setLimitpost(Integer limitpost) { 
    this.limitpost = limitpost; 
    return this; 
  } 

  /**
   * マイページ名
   * @return value or {@code null} for none 
   */ 
  public String getName() { 
    return name; 
  } 

  /**
   * マイページ名
   *
   * @param name name or {@code null} for none 
   */ 
  public UpdateMyPageReq setName(String name) { 
    this.name = name; 
    return this; 
  } 

  /**
   * マイページID
   * @return value or {@code null} for none 
   */ 
  public String getPageid() { 
    return pageid; 
  } 

  /**
   * マイページID
   *
   * @param pageid pageid or {@code null} for none 
   */ 
  public UpdateMyPageReq setPageid(String pageid) { 
    // The page ID is stored exactly as passed. Nothing here checks that it is non-empty.
    this.pageid = pageid; 
    return this; 
  } 

  /**
   * トーキングの数
   * @return value or {@code null} for none 
   */ 
  public Integer getTalking() { 
    return talking; 
  } 

  /**
   * トーキングの数
   *
   * @param talking talking or {@code null} for none 
   */ 
  public UpdateMyPageReq setTalking(Integer talking) { 
    this.talking = talking; 
    return this; 
  } 

  /**
   * 作成した人のID
   * @return value or {@code null} for none 
   */ 
  public String getUserid() { 
    return userid; 
  } 

  /**
   * 作成した人のID
   *
   * @param userid userid or {@code null} for none 
   */ 
  public UpdateMyPageReq setUserid(String userid) { 
    // The creator's ID is stored as is. It is not compared with the caller, and nothing here
    // checks it.
    this.userid = userid; 
    return this; 
  } 

  /**
   * Narrows the return type of GenericJson.set so chained calls keep this type. It stores the
   * value under the JSON key fieldName, which can be a key with no declared field.
   */
  @Override 
  public UpdateMyPageReq set(String fieldName, Object value) { 
    return (UpdateMyPageReq) super.set(fieldName, value); 
  } 

  @Override 
  public UpdateMyPageReq clone() { 
    // The cast holds because GenericJson.clone returns an object of the runtime class. The copy is
    // shallow with respect to these fields' values.
    return (UpdateMyPageReq) super.clone(); 
  } 

}
