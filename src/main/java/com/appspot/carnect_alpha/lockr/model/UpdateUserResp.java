package com.appspot.carnect_alpha.lockr.model;

/** 
 * Model definition for UpdateUserResp. 
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP.
 * </p> 
 *
 */ 
public final class UpdateUserResp extends com.google.api.client.json.GenericJson { 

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
  public UpdateUserResp setResp(String resp) { 
    // A null resp is omitted from written JSON.
    this.resp = resp; 
    return this; 
  } 

  @Override 
  public UpdateUserResp set(String fieldName, Object value) { 
    // Keeps the fluent type. An undeclared key is stored as an unknown key.
    return (UpdateUserResp) super.set(fieldName, value); 
  } 

  @Override 
  public UpdateUserResp clone() { 
    // Shallow GenericJson copy, cast back to this runtime class.
    return (UpdateUserResp) super.clone(); 
  } 

}
