package com.appspot.carnect_alpha.lockr;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;

/**
 * Lockr request.
 */
public abstract class LockrRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param requestMethod HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL. If it starts with a "/"
   *        the base path from the base URL will be stripped out. The URI template can also be a
   *        full URL. URI template expansion is done using
   *        {@link com.google.api.client.http.UriTemplate#expand(String, String, Object, boolean)}
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public LockrRequest(
      Lockr client, String requestMethod, String uriTemplate, Object content, Class<T> responseClass) {
    // The client must be a Lockr, since getAbstractGoogleClient casts it back to Lockr.
    super(client, requestMethod, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @com.google.api.client.util.Key
  private String alt;

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  /** API key. */
  @com.google.api.client.util.Key
  private String key;

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user.
   */
  @com.google.api.client.util.Key
  private String quotaUser;

  /** IP address of the site where the request originates. */
  @com.google.api.client.util.Key
  private String userIp;

  /** Data format for the response. */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public LockrRequest<T> setAlt(String alt) {
    // Null leaves the parameter unset, so the request carries no alt value.
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public LockrRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  public String getKey() {
    return key;
  }

  /** API key. */
  public LockrRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public LockrRequest<T> setOauthToken(String oauthToken) {
    // Stored under the JSON name "oauth_token", not the Java field name.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public LockrRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user.
   */
  public LockrRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. */
  public LockrRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * The return type is narrowed to Lockr, so callers need no cast. Passing any other client type
   * would fail here with a ClassCastException.
   */
  @Override
  public final Lockr getAbstractGoogleClient() {
    return (Lockr) super.getAbstractGoogleClient();
  }

  /**
   * Overridden only to narrow the return type so chained setters keep the LockrRequest type. The
   * cast holds because super returns this.
   */
  @Override
  public LockrRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (LockrRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  /**
   * Returns this as LockrRequest so header setup can be chained with the other setters of this
   * class.
   */
  @Override
  public LockrRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (LockrRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public LockrRequest<T> set(String parameterName, Object value) {
    return (LockrRequest<T>) super.set(parameterName, value);
  }
}
