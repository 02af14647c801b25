package com.appspot.carnect_alpha.lockr.model;

/** 
 * Model definition for UpdateMyPageResp. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p> 
 *
 */ 
public final class UpdateMyPageResp extends com.google.api.client.json.GenericJson { 

  /**
   * The value may be {@code null}. */ 
  @com.google.api.client.util.Key 
  private String resp; 

  /**
   * @return value or {@code null} for none 
   */ 
  public String getResp() { 
    return resp; 
  } 

  /**
   * @param resp resp or {@code null} for none 
   */ 
  public UpdateMyPageResp setResp(String resp) { 
    // Null leaves resp out of any JSON written from this object.
    this.resp = resp; 
    return this; 
  } 

  @Override 
  public UpdateMyPageResp set(String fieldName, Object value) { 
    // Returns this type so chaining keeps working. A key with no declared field is kept as an
    // unknown key, not dropped.
    return (UpdateMyPageResp) super.set(fieldName, value); 
  } 

  @Override 
  public UpdateMyPageResp clone() { 
    // Shallow copy through GenericJson. The cast holds because the runtime class is preserved.
    return (UpdateMyPageResp) super.clone(); 
  } 

}
