package com.appspot.carnect_alpha.lockr.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for DocumentPage.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Lockr.
 * </p>
 *
 * @see com.appspot.carnect_alpha.lockr 
 */
@SuppressWarnings("javadoc")
public final class DocumentPage extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key("Category")
  private String category;

  /**
   * The value may be {@code null}.
   */
  @Key("Name")
  private String name;

  /**
   * @return value or {@code null} for none
   */
  public String getCategory() {
    // Maps to the capitalized JSON member "Category". A lowercase "category" in the JSON is not
    // bound to this field.
    return category;
  }

  /**
   * @param category category or {@code null} for none
   */
  public DocumentPage setCategory(String category) {
    this.category = category;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    // Maps to the JSON member "Name", with a capital N, as set by @Key.
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public DocumentPage setName(String name) {
    this.name = name;
    return this;
  }

  @Override
  public DocumentPage set(String fieldName, Object value) {
    // Narrows the return type to DocumentPage. set("Name", ...) writes the name field, while
    // set("name", ...) adds a separate extra entry.
    return (DocumentPage) super.set(fieldName, value);
  }

  @Override
  public DocumentPage clone() {
    // The cast is valid because clone keeps the class.
    return (DocumentPage) super.clone();
  }

}
