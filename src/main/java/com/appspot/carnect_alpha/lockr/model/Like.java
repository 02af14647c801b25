package com.appspot.carnect_alpha.lockr.model;

/**
 * Model definition for Like.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the lockr.
 * </p>
 *
 */
public final class Like extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key(value = "Summ")
  private Summary summ;

  /**
   * @return value or {@code null} for none
   */
  public Summary getSumm() {
    // The field maps to the JSON key "Summ" with a capital letter, so renaming the annotation
    // value breaks parsing.
    return summ;
  }

  /**
   * @param summ summ or {@code null} for none
   */
  public Like setSumm(Summary summ) {
    this.summ = summ;
    return this;
  }

  /**
   * The cast holds because GenericJson.set returns this.
   */
  @Override
  public Like set(String fieldName, Object value) {
    return (Like) super.set(fieldName, value);
  }

  @Override
  public Like clone() {
    return (Like) super.clone();
  }

}
