package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for CreateUserReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class CreateUserReq extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer appver;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<String> chosenpage;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String dispname;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String email;

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<String> likepage;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userid;

  /**
   * @return value or {@code null} for none
   */
  public Integer getAppver() {
    return appver;
  }

  /**
   * @param appver appver or {@code null} for none
   */
  public CreateUserReq setAppver(Integer appver) {
    this.appver = appver;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getChosenpage() {
    // Returns the live list, not a copy.
    return chosenpage;
  }

  /**
   * @param chosenpage chosenpage or {@code null} for none
   */
  public CreateUserReq setChosenpage(List<String> chosenpage) {
    // Stores the caller's list by reference.
    this.chosenpage = chosenpage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDispname() {
    return dispname;
  }

  /**
   * @param dispname dispname or {@code null} for none
   */
  public CreateUserReq setDispname(String dispname) {
    this.dispname = dispname;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public CreateUserReq setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getLikepage() {
    return likepage;
  }

  /**
   * @param likepage likepage or {@code null} for none
   */
  public CreateUserReq setLikepage(List<String> likepage) {
    // Stores the caller's list by reference, so later changes alter the request.
    this.likepage = likepage;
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
  public CreateUserReq setUserid(String userid) {
    this.userid = userid;
    return this;
  }

  @Override
  public CreateUserReq set(String fieldName, Object value) {
    // Narrows the return type to CreateUserReq. Unknown names are stored as extra JSON entries.
    return (CreateUserReq) super.set(fieldName, value);
  }

  @Override
  public CreateUserReq clone() {
    // The cast holds because clone keeps the runtime class.
    return (CreateUserReq) super.clone();
  }

}
