package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for Common.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class Common extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer bannercd;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer binum;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean blockall;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer blockversion;

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<String> categoryids;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer initerstitialcd1;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer initerstitialcd2;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String key;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer latestversioncode;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String latestversionname;

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<String> listids;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer maxchosenpages;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer maxpostperpage;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer recentdays;

  /**
   * @return value or {@code null} for none
   */
  public Integer getBannercd() {
    // Boxed Integer, so null means absent. Unboxing without a null check throws
    // NullPointerException.
    return bannercd;
  }

  /**
   * @param bannercd bannercd or {@code null} for none
   */
  public Common setBannercd(Integer bannercd) {
    this.bannercd = bannercd;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getBinum() {
    return binum;
  }

  /**
   * @param binum binum or {@code null} for none
   */
  public Common setBinum(Integer binum) {
    this.binum = binum;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getBlockall() {
    // Boxed Boolean, null when absent. Do not test it directly in an if without a null check.
    return blockall;
  }

  /**
   * @param blockall blockall or {@code null} for none
   */
  public Common setBlockall(Boolean blockall) {
    this.blockall = blockall;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getBlockversion() {
    return blockversion;
  }

  /**
   * @param blockversion blockversion or {@code null} for none
   */
  public Common setBlockversion(Integer blockversion) {
    this.blockversion = blockversion;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<String> getCategoryids() {
    // Returns the stored list itself, not a copy. Changes made by the caller show up in this
    // object and in later serialization.
    return categoryids;
  }

  /**
   * @param categoryids categoryids or {@code null} for none
   */
  public Common setCategoryids(java.util.List<String> categoryids) {
    // Keeps the caller's list reference. Later changes to that list alter what gets sent.
    this.categoryids = categoryids;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getIniterstitialcd1() {
    return initerstitialcd1;
  }

  /**
   * @param initerstitialcd1 initerstitialcd1 or {@code null} for none
   */
  public Common setIniterstitialcd1(Integer initerstitialcd1) {
    this.initerstitialcd1 = initerstitialcd1;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getIniterstitialcd2() {
    return initerstitialcd2;
  }

  /**
   * @param initerstitialcd2 initerstitialcd2 or {@code null} for none
   */
  public Common setIniterstitialcd2(Integer initerstitialcd2) {
    this.initerstitialcd2 = initerstitialcd2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getKey() {
    // This is the model's own "key" member in the JSON body. It is unrelated to the API key query
    // parameter in LockrRequest.
    return key;
  }

  /**
   * @param key key or {@code null} for none
   */
  public Common setKey(String key) {
    this.key = key;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLatestversioncode() {
    // May be null when the server omits it. Compare versions only after a null check.
    return latestversioncode;
  }

  /**
   * @param latestversioncode latestversioncode or {@code null} for none
   */
  public Common setLatestversioncode(Integer latestversioncode) {
    this.latestversioncode = latestversioncode;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLatestversionname() {
    return latestversionname;
  }

  /**
   * @param latestversionname latestversionname or {@code null} for none
   */
  public Common setLatestversionname(String latestversionname) {
    this.latestversionname = latestversionname;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<String> getListids() {
    return listids;
  }

  /**
   * @param listids listids or {@code null} for none
   */
  public Common setListids(java.util.List<String> listids) {
    this.listids = listids;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getMaxchosenpages() {
    return maxchosenpages;
  }

  /**
   * @param maxchosenpages maxchosenpages or {@code null} for none
   */
  public Common setMaxchosenpages(Integer maxchosenpages) {
    this.maxchosenpages = maxchosenpages;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getMaxpostperpage() {
    return maxpostperpage;
  }

  /**
   * @param maxpostperpage maxpostperpage or {@code null} for none
   */
  public Common setMaxpostperpage(Integer maxpostperpage) {
    this.maxpostperpage = maxpostperpage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getRecentdays() {
    return recentdays;
  }

  /**
   * @param recentdays recentdays or {@code null} for none
   */
  public Common setRecentdays(Integer recentdays) {
    this.recentdays = recentdays;
    return this;
  }

  @Override
  public Common set(String fieldName, Object value) {
    // Narrows the return type to Common for chaining. Names not mapped by @Key are stored as extra
    // JSON entries.
    return (Common) super.set(fieldName, value);
  }

  @Override
  public Common clone() {
    // Returns a Common of the same runtime class, so the cast holds.
    return (Common) super.clone();
  }

}
