package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for Share.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class Share extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key(value = "Count")
  private java.lang.Integer count;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getCount() {
    // The field maps to the JSON key "Count" with a capital letter; renaming the annotation value
    // breaks parsing.
    return count;
  }

  /**
   * @param count count or {@code null} for none
   */
  public Share setCount(java.lang.Integer count) {
    this.count = count;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this.
   */
  @Override
  public Share set(String fieldName, Object value) {
    return (Share) super.set(fieldName, value);
  }

  @Override
  public Share clone() {
    return (Share) super.clone();
  }

}
