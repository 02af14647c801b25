package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for User.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class User extends com.google.api.client.json.GenericJson {

  /**
   * Ids of the pages the user chose.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> chosenpage;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String dispname;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String email;

  /**
   * Ids of the pages the user likes.
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> likepage;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String userid;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getChosenpage() {
    // Returns the held list itself, so changes made through it change what this object serializes.
    return chosenpage;
  }

  /**
   * @param chosenpage chosenpage or {@code null} for none
   */
  public User setChosenpage(java.util.List<java.lang.String> chosenpage) {
    // Stores the caller's list as given, so later changes by the caller show up here too.
    this.chosenpage = chosenpage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getDispname() {
    return dispname;
  }

  /**
   * @param dispname dispname or {@code null} for none
   */
  public User setDispname(java.lang.String dispname) {
    this.dispname = dispname;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getEmail() {
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public User setEmail(java.lang.String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getLikepage() {
    return likepage;
  }

  /**
   * @param likepage likepage or {@code null} for none
   */
  public User setLikepage(java.util.List<java.lang.String> likepage) {
    this.likepage = likepage;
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
  public User setUserid(java.lang.String userid) {
    this.userid = userid;
    return this;
  }

  /**
   * The return type is narrowed to User so set(...) chains like the typed setters.
   */
  @Override
  public User set(String fieldName, Object value) {
    return (User) super.set(fieldName, value);
  }

  @Override
  public User clone() {
    return (User) super.clone();
  }

}
