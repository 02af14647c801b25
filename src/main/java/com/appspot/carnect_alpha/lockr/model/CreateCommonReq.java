package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for CreateCommonReq.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class CreateCommonReq extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer appver;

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
  public Integer getAppver() {
    // Boxed Integer, so null leaves appver out of the request.
    return appver;
  }

  /**
   * @param appver appver or {@code null} for none
   */
  public CreateCommonReq setAppver(Integer appver) {
    this.appver = appver;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getBannercd() {
    // Same member set as Common, plus appver. Keep the field names in step with Common if the
    // server shares them.
    return bannercd;
  }

  /**
   * @param bannercd bannercd or {@code null} for none
   */
  public CreateCommonReq setBannercd(Integer bannercd) {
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
  public CreateCommonReq setBinum(Integer binum) {
    this.binum = binum;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getBlockall() {
    return blockall;
  }

  /**
   * @param blockall blockall or {@code null} for none
   */
  public CreateCommonReq setBlockall(Boolean blockall) {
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
  public CreateCommonReq setBlockversion(Integer blockversion) {
    this.blockversion = blockversion;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<String> getCategoryids() {
    // Returns the stored list reference, so caller edits alter this request.
    return categoryids;
  }

  /**
   * @param categoryids categoryids or {@code null} for none
   */
  public CreateCommonReq setCategoryids(java.util.List<String> categoryids) {
    // The list is stored by reference and not copied.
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
  public CreateCommonReq setIniterstitialcd1(Integer initerstitialcd1) {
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
  public CreateCommonReq setIniterstitialcd2(Integer initerstitialcd2) {
    this.initerstitialcd2 = initerstitialcd2;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLatestversioncode() {
    // Boxed Integer. Unboxing a null value throws NullPointerException.
    return latestversioncode;
  }

  /**
   * @param latestversioncode latestversioncode or {@code null} for none
   */
  public CreateCommonReq setLatestversioncode(Integer latestversioncode) {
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
  public CreateCommonReq setLatestversionname(String latestversionname) {
    this.latestversionname = latestversionname;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<String> getListids() {
    // Returns the live list, not a copy.
    return listids;
  }

  /**
   * @param listids listids or {@code null} for none
   */
  public CreateCommonReq setListids(java.util.List<String> listids) {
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
  public CreateCommonReq setMaxchosenpages(Integer maxchosenpages) {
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
  public CreateCommonReq setMaxpostperpage(Integer maxpostperpage) {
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
  public CreateCommonReq setRecentdays(Integer recentdays) {
    this.recentdays = recentdays;
    return this;
  }

  @Override
  public CreateCommonReq set(String fieldName, Object value) {
    // Narrows the return type to CreateCommonReq. Unknown names become extra JSON entries.
    return (CreateCommonReq) super.set(fieldName, value);
  }

  @Override
  public CreateCommonReq clone() {
    // The cast holds because clone keeps the runtime class.
    return (CreateCommonReq) super.clone();
  }

}
