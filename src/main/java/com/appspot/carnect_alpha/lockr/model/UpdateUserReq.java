package com.appspot.carnect_alpha.lockr.model;

/** 
 * Model definition for UpdateUserReq. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p> 
 *
 */ 
public final class UpdateUserReq extends com.google.api.client.json.GenericJson { 

  /**
   * バージョン
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private Integer appver; 

  /**
   * クライアントが選んだページのID
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private java.util.List<String> chosenpage; 

  /**
   * 表示されるユーザネーム
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String dispname; 

  /**
   * Email
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String email; 

  /**
   * すきなページ
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private java.util.List<String> likepage; 

  /**
   * ユーザのID
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String userid; 

  /**
   * バージョン
   * @return value or {@code null} for none 
   */ 
  public Integer getAppver() { 
    return appver; 
  } 

  /**
   * バージョン
   *
   * @param appver appver or {@code null} for none 
   */ 
  public UpdateUserReq setAppver(Integer appver) { 
    // Boxed so an unset version is omitted rather than sent as zero.
    this.appver = appver; 
    return this; 
  } 

  /**
   * クライアントが選んだページのID
   * @return value or {@code null} for none 
   */ 
  public java.util.List<String> getChosenpage() { 
    return chosenpage; 
  } 

  /**
   * クライアントが選んだページのID
   *
   * @param chosenpage chosenpage or {@code null} for none 
   */ 
  public UpdateUserReq setChosenpage(java.util.List<String> chosenpage) { 
    // Keeps a reference to the caller's list, not a copy. Later changes to that list show up in
    // the serialized request.
    this.chosenpage = chosenpage; 
    return this; 
  } 

  /**
   * 表示されるユーザネーム
   * @return value or {@code null} for none 
   */ 
  public String getDispname() { 
    return dispname; 
  } 

  /**
   * 表示されるユーザネーム
   *
   * @param dispname dispname or {@code null} for none 
   */ 
  public UpdateUserReq setDispname(String dispname) { 
    this.dispname = dispname; 
    return this; 
  } 

  /**
   * Email
   * @return value or {@code null} for none 
   */ 
  public String getEmail() { 
    return email; 
  } 

  /**
   * Email
   *
   * @param email email or {@code null} for none 
   */ 
  public UpdateUserReq setEmail(String email) { 
    this.email = email; 
    return this; 
  } 

  /**
   * すきなページ
   * @return value or {@code null} for none 
   */ 
  public java.util.List<String> getLikepage() { 
    return likepage; 
  } 

  /**
   * すきなページ
   *
   * @param likepage likepage or {@code null} for none 
   */ 
  public UpdateUserReq setLikepage(java.util.List<String> likepage) { 
    // Like chosenpage, the list is held by reference. An empty list and null serialize
    // differently: an empty array versus no key.
    this.likepage = likepage; 
    return this; 
  } 

  /**
   * ユーザのID
   * @return value or {@code null} for none 
   */ 
  public String getUserid() { 
    return userid; 
  } 

  /**
   * ユーザのID
   *
   * @param userid userid or {@code null} for none 
   */ 
  public UpdateUserReq setUserid(String userid) { 
    this.userid = userid; 
    return this; 
  } 

  @Override 
  public UpdateUserReq set(String fieldName, Object value) { 
    // Narrowed return type for chaining. A key with no declared field is stored as an unknown key.
    return (UpdateUserReq) super.set(fieldName, value); 
  } 

  @Override 
  public UpdateUserReq clone() { 
    // The clone is shallow, so the two list fields are shared with the original.
    return (UpdateUserReq) super.clone(); 
  } 

}
