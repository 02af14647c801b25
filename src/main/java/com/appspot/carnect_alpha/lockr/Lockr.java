package com.appspot.carnect_alpha.lockr;

import com.appspot.carnect_alpha.lockr.model.BuildSearchReq;
import com.appspot.carnect_alpha.lockr.model.BuildSearchResp;
import com.appspot.carnect_alpha.lockr.model.CreateCommonReq;
import com.appspot.carnect_alpha.lockr.model.CreateCommonResp;
import com.appspot.carnect_alpha.lockr.model.CreatePageReq;
import com.appspot.carnect_alpha.lockr.model.CreatePageResp;
import com.appspot.carnect_alpha.lockr.model.CreatePostListReq;
import com.appspot.carnect_alpha.lockr.model.CreatePostListResp;
import com.appspot.carnect_alpha.lockr.model.CreateUserReq;
import com.appspot.carnect_alpha.lockr.model.CreateUserResp;
import com.appspot.carnect_alpha.lockr.model.DeleteUserReq;
import com.appspot.carnect_alpha.lockr.model.DeleteUserResp;
import com.appspot.carnect_alpha.lockr.model.GetCommonReq;
import com.appspot.carnect_alpha.lockr.model.GetCommonResp;
import com.appspot.carnect_alpha.lockr.model.GetPageReq;
import com.appspot.carnect_alpha.lockr.model.GetPageResp;
import com.appspot.carnect_alpha.lockr.model.GetPostListsReq;
import com.appspot.carnect_alpha.lockr.model.GetPostListsResp;
import com.appspot.carnect_alpha.lockr.model.GetPostsReq;
import com.appspot.carnect_alpha.lockr.model.GetPostsResp;
import com.appspot.carnect_alpha.lockr.model.GetUserReq;
import com.appspot.carnect_alpha.lockr.model.GetUserResp;
import com.appspot.carnect_alpha.lockr.model.ListPageReq;
import com.appspot.carnect_alpha.lockr.model.ListPageResp;
import com.appspot.carnect_alpha.lockr.model.ListUserReq;
import com.appspot.carnect_alpha.lockr.model.ListUserResp;
import com.appspot.carnect_alpha.lockr.model.ReadMyPageResp;
import com.appspot.carnect_alpha.lockr.model.RecommendPageReq;
import com.appspot.carnect_alpha.lockr.model.RecommendPageResp;
import com.appspot.carnect_alpha.lockr.model.SearchPageReq;
import com.appspot.carnect_alpha.lockr.model.SearchPageResp;
import com.appspot.carnect_alpha.lockr.model.UpdateMyPageReq;
import com.appspot.carnect_alpha.lockr.model.UpdateMyPageResp;
import com.appspot.carnect_alpha.lockr.model.UpdateUserReq;
import com.appspot.carnect_alpha.lockr.model.UpdateUserResp;

/**
 * Service definition for Lockr (v1).
 *
 * <p>
 * This service uses {@link LockrRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
public class Lockr extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

  static {
    // This check runs once when the class loads, before any client or request exists. If the
    // google-api-client major version is not 1, or the minor version is below 15, it throws
    // IllegalStateException. Any first touch of Lockr then fails with ExceptionInInitializerError.
    // Both conditions must hold, so a 2.x library is rejected even though 2 is greater than 1.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.18.0-rc of the lockr library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://lockr-api.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "lockr/v1/";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public Lockr(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
      com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
    // This delegates to the Builder, so the default root URL and service path are used. A
    // different endpoint needs the Builder's setRootUrl or setServicePath.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Lockr(Builder builder) {
    // The builder's root URL, service path, request initializer and check flags are copied into
    // the client here. Changing the builder afterwards does not affect this client.
    super(builder);
  }

  /**
   * This adds nothing beyond the superclass step. It is the single place every factory method
   * passes through, so per-request setup for all operations belongs here, after the call to super.
   */
  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    // The superclass step applies the GoogleClientRequestInitializer set on the Builder. Removing
    // this call would drop that initializer for every request.
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "buildsearchindex".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Buildsearchindex#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.BuildSearchReq}
   * @return the request
   */
  public Buildsearchindex buildsearchindex(BuildSearchReq content) throws java.io.IOException {
    // Requests are made through this factory rather than the constructor, because the constructor
    // alone does not run initialize. Skipping initialize would leave the request without the
    // per-request setup from the client's request initializer.
    Buildsearchindex result = new Buildsearchindex(content);
    // This must run before the request is returned, so that any key or other global parameter from
    // the configured LockrRequestInitializer is applied before the caller adds its own settings. A
    // caller's later setter call then overrides the initializer's value for the same parameter.
    initialize(result);
    return result;
  }

  /**
   * This is the request type for "buildsearchindex". Its response is parsed into BuildSearchResp.
   * As an inner class it is tied to the Lockr instance that created it and uses that client's
   * transport and base URL.
   */
  public class Buildsearchindex extends LockrRequest<BuildSearchResp> {

    private static final String REST_PATH = "buildsearchindex";

    /**
     * Create a request for the method "buildsearchindex".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Buildsearchindex#execute()} method to invoke the remote operation.
     * <p> {@link
     * Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.BuildSearchReq}
     */
    protected Buildsearchindex(BuildSearchReq content) {
      // Every request except Readmypage is a POST, including the read-style calls such as getpage
      // and listuser. The model object goes in the JSON body, and the response is parsed as the
      // class passed last. The path is relative to the service path, so this one resolves to the
      // base URL plus "buildsearchindex".
      super(Lockr.this, "POST", REST_PATH, content, BuildSearchResp.class);
    }

    @Override
    public Buildsearchindex setAlt(java.lang.String alt) {
      // Each setter override only narrows the return type so calls can be chained without casts.
      // The cast is always valid because the superclass setter returns this.
      return (Buildsearchindex) super.setAlt(alt);
    }

    @Override
    public Buildsearchindex setFields(java.lang.String fields) {
      // The fields value is a partial-response selector. Fields outside it come back null in the
      // parsed response, so callers must not treat null there as the server's stored value.
      return (Buildsearchindex) super.setFields(fields);
    }

    @Override
    public Buildsearchindex setKey(java.lang.String key) {
      // The API key is sent as a query parameter on this single request. A key set through the
      // request initializer is replaced only if this is called after initialize, which the factory
      // method guarantees.
      return (Buildsearchindex) super.setKey(key);
    }

    @Override
    public Buildsearchindex setOauthToken(java.lang.String oauthToken) {
      // The OAuth token given here travels as a query parameter and is separate from any
      // Authorization header added by the HTTP request initializer. Both may be present on one
      // request.
      return (Buildsearchindex) super.setOauthToken(oauthToken);
    }

    @Override
    public Buildsearchindex setPrettyPrint(java.lang.Boolean prettyPrint) {
      // prettyPrint is a Boolean, so null leaves the parameter unset and the server's default
      // applies, which is different from sending false.
      return (Buildsearchindex) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Buildsearchindex setQuotaUser(java.lang.String quotaUser) {
      // quotaUser and userIp both attribute the request for quota purposes. When both are given,
      // the server decides which to use.
      return (Buildsearchindex) super.setQuotaUser(quotaUser);
    }

    @Override
    public Buildsearchindex setUserIp(java.lang.String userIp) {
      return (Buildsearchindex) super.setUserIp(userIp);
    }

    @Override
    public Buildsearchindex set(String parameterName, Object value) {
      // set() stores any named parameter. A name that matches an @Key field, such as "userid" on
      // Readmypage, writes that field. Other names are still sent as extra query parameters,
      // because the base request accepts unknown keys. The cast cannot fail, because the
      // superclass returns this same object.
      return (Buildsearchindex) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "createcommonrecord".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Createcommonrecord#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.CreateCommonReq}
   * @return the request
   */
  public Createcommonrecord createcommonrecord(CreateCommonReq content) throws java.io.IOException {
    Createcommonrecord result = new Createcommonrecord(content);
    initialize(result);
    return result;
  }

  public class Createcommonrecord extends LockrRequest<CreateCommonResp> {

    private static final String REST_PATH = "createcommonrecord";

    /**
     * Create a request for the method "createcommonrecord".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Createcommonrecord#execute()} method to invoke the remote operation.
     * <p> {@link
     * Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must
     * be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.CreateCommonReq}
     */
    protected Createcommonrecord(CreateCommonReq content) {
      super(Lockr.this, "POST", REST_PATH, content, CreateCommonResp.class);
    }

    @Override
    public Createcommonrecord setAlt(java.lang.String alt) {
      return (Createcommonrecord) super.setAlt(alt);
    }

    @Override
    public Createcommonrecord setFields(java.lang.String fields) {
      return (Createcommonrecord) super.setFields(fields);
    }

    @Override
    public Createcommonrecord setKey(java.lang.String key) {
      return (Createcommonrecord) super.setKey(key);
    }

    @Override
    public Createcommonrecord setOauthToken(java.lang.String oauthToken) {
      return (Createcommonrecord) super.setOauthToken(oauthToken);
    }

    @Override
    public Createcommonrecord setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Createcommonrecord) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Createcommonrecord setQuotaUser(java.lang.String quotaUser) {
      return (Createcommonrecord) super.setQuotaUser(quotaUser);
    }

    @Override
    public Createcommonrecord setUserIp(java.lang.String userIp) {
      return (Createcommonrecord) super.setUserIp(userIp);
    }

    @Override
    public Createcommonrecord set(String parameterName, Object value) {
      return (Createcommonrecord) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "createpage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Createpage#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.CreatePageReq}
   * @return the request
   */
  public Createpage createpage(CreatePageReq content) throws java.io.IOException {
    Createpage result = new Createpage(content);
    initialize(result);
    return result;
  }

  public class Createpage extends LockrRequest<CreatePageResp> {

    private static final String REST_PATH = "createpage";

    /**
     * Create a request for the method "createpage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Createpage#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.CreatePageReq}
     */
    protected Createpage(CreatePageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, CreatePageResp.class);
    }

    @Override
    public Createpage setAlt(java.lang.String alt) {
      return (Createpage) super.setAlt(alt);
    }

    @Override
    public Createpage setFields(java.lang.String fields) {
      return (Createpage) super.setFields(fields);
    }

    @Override
    public Createpage setKey(java.lang.String key) {
      return (Createpage) super.setKey(key);
    }

    @Override
    public Createpage setOauthToken(java.lang.String oauthToken) {
      return (Createpage) super.setOauthToken(oauthToken);
    }

    @Override
    public Createpage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Createpage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Createpage setQuotaUser(java.lang.String quotaUser) {
      return (Createpage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Createpage setUserIp(java.lang.String userIp) {
      return (Createpage) super.setUserIp(userIp);
    }

    @Override
    public Createpage set(String parameterName, Object value) {
      return (Createpage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "createuser".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Createuser#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.CreateUserReq}
   * @return the request
   */
  public Createuser createuser(CreateUserReq content) throws java.io.IOException {
    Createuser result = new Createuser(content);
    initialize(result);
    return result;
  }

  public class Createuser extends LockrRequest<CreateUserResp> {

    private static final String REST_PATH = "createuser";

    /**
     * Create a request for the method "createuser".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Createuser#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.CreateUserReq}
     */
    protected Createuser(CreateUserReq content) {
      super(Lockr.this, "POST", REST_PATH, content, CreateUserResp.class);
    }

    @Override
    public Createuser setAlt(java.lang.String alt) {
      return (Createuser) super.setAlt(alt);
    }

    @Override
    public Createuser setFields(java.lang.String fields) {
      return (Createuser) super.setFields(fields);
    }

    @Override
    public Createuser setKey(java.lang.String key) {
      return (Createuser) super.setKey(key);
    }

    @Override
    public Createuser setOauthToken(java.lang.String oauthToken) {
      return (Createuser) super.setOauthToken(oauthToken);
    }

    @Override
    public Createuser setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Createuser) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Createuser setQuotaUser(java.lang.String quotaUser) {
      return (Createuser) super.setQuotaUser(quotaUser);
    }

    @Override
    public Createuser setUserIp(java.lang.String userIp) {
      return (Createuser) super.setUserIp(userIp);
    }

    @Override
    public Createuser set(String parameterName, Object value) {
      return (Createuser) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "deleteuser".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Deleteuser#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.DeleteUserReq}
   * @return the request
   */
  public Deleteuser deleteuser(DeleteUserReq content) throws java.io.IOException {
    Deleteuser result = new Deleteuser(content);
    initialize(result);
    return result;
  }

  /**
   * Deleting is also sent as a POST with a DeleteUserReq body, not as an HTTP DELETE, so proxies
   * and caches see an ordinary POST.
   */
  public class Deleteuser extends LockrRequest<DeleteUserResp> {

    private static final String REST_PATH = "deleteuser";

    /**
     * Create a request for the method "deleteuser".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Deleteuser#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.DeleteUserReq}
     */
    protected Deleteuser(DeleteUserReq content) {
      super(Lockr.this, "POST", REST_PATH, content, DeleteUserResp.class);
    }

    @Override
    public Deleteuser setAlt(java.lang.String alt) {
      return (Deleteuser) super.setAlt(alt);
    }

    @Override
    public Deleteuser setFields(java.lang.String fields) {
      return (Deleteuser) super.setFields(fields);
    }

    @Override
    public Deleteuser setKey(java.lang.String key) {
      return (Deleteuser) super.setKey(key);
    }

    @Override
    public Deleteuser setOauthToken(java.lang.String oauthToken) {
      return (Deleteuser) super.setOauthToken(oauthToken);
    }

    @Override
    public Deleteuser setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Deleteuser) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Deleteuser setQuotaUser(java.lang.String quotaUser) {
      return (Deleteuser) super.setQuotaUser(quotaUser);
    }

    @Override
    public Deleteuser setUserIp(java.lang.String userIp) {
      return (Deleteuser) super.setUserIp(userIp);
    }

    @Override
    public Deleteuser set(String parameterName, Object value) {
      return (Deleteuser) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getcategorysuggestedpage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Getcategorysuggestedpage#execute()} method to invoke the remote
   * operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListPageReq}
   * @return the request
   */
  public Getcategorysuggestedpage getcategorysuggestedpage(ListPageReq content) throws java.io.IOException {
    Getcategorysuggestedpage result = new Getcategorysuggestedpage(content);
    initialize(result);
    return result;
  }

  /**
   * This is one of four request types that take ListPageReq and return ListPageResp; the others
   * are Getsuggestedpage, Listpage and Refinepage. They differ only in REST_PATH, so the path is
   * the only thing that selects the server operation.
   */
  public class Getcategorysuggestedpage extends LockrRequest<ListPageResp> {

    private static final String REST_PATH = "getcategorysuggestedpage";

    /**
     * Create a request for the method "getcategorysuggestedpage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Getcategorysuggestedpage#execute()} method to invoke the remote
     * operation. <p> {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListPageReq}
     */
    protected Getcategorysuggestedpage(ListPageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, ListPageResp.class);
    }

    @Override
    public Getcategorysuggestedpage setAlt(java.lang.String alt) {
      return (Getcategorysuggestedpage) super.setAlt(alt);
    }

    @Override
    public Getcategorysuggestedpage setFields(java.lang.String fields) {
      return (Getcategorysuggestedpage) super.setFields(fields);
    }

    @Override
    public Getcategorysuggestedpage setKey(java.lang.String key) {
      return (Getcategorysuggestedpage) super.setKey(key);
    }

    @Override
    public Getcategorysuggestedpage setOauthToken(java.lang.String oauthToken) {
      return (Getcategorysuggestedpage) super.setOauthToken(oauthToken);
    }

    @Override
    public Getcategorysuggestedpage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Getcategorysuggestedpage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Getcategorysuggestedpage setQuotaUser(java.lang.String quotaUser) {
      return (Getcategorysuggestedpage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Getcategorysuggestedpage setUserIp(java.lang.String userIp) {
      return (Getcategorysuggestedpage) super.setUserIp(userIp);
    }

    @Override
    public Getcategorysuggestedpage set(String parameterName, Object value) {
      return (Getcategorysuggestedpage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getcommonrecord".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Getcommonrecord#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetCommonReq}
   * @return the request
   */
  public Getcommonrecord getcommonrecord(GetCommonReq content) throws java.io.IOException {
    Getcommonrecord result = new Getcommonrecord(content);
    initialize(result);
    return result;
  }

  public class Getcommonrecord extends LockrRequest<GetCommonResp> {

    private static final String REST_PATH = "getcommonrecord";

    /**
     * Create a request for the method "getcommonrecord".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Getcommonrecord#execute()} method to invoke the remote operation.
     * <p> {@link
     * Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)} must
     * be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetCommonReq}
     */
    protected Getcommonrecord(GetCommonReq content) {
      super(Lockr.this, "POST", REST_PATH, content, GetCommonResp.class);
    }

    @Override
    public Getcommonrecord setAlt(java.lang.String alt) {
      return (Getcommonrecord) super.setAlt(alt);
    }

    @Override
    public Getcommonrecord setFields(java.lang.String fields) {
      return (Getcommonrecord) super.setFields(fields);
    }

    @Override
    public Getcommonrecord setKey(java.lang.String key) {
      return (Getcommonrecord) super.setKey(key);
    }

    @Override
    public Getcommonrecord setOauthToken(java.lang.String oauthToken) {
      return (Getcommonrecord) super.setOauthToken(oauthToken);
    }

    @Override
    public Getcommonrecord setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Getcommonrecord) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Getcommonrecord setQuotaUser(java.lang.String quotaUser) {
      return (Getcommonrecord) super.setQuotaUser(quotaUser);
    }

    @Override
    public Getcommonrecord setUserIp(java.lang.String userIp) {
      return (Getcommonrecord) super.setUserIp(userIp);
    }

    @Override
    public Getcommonrecord set(String parameterName, Object value) {
      return (Getcommonrecord) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getpage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Getpage#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetPageReq}
   * @return the request
   */
  public Getpage getpage(GetPageReq content) throws java.io.IOException {
    Getpage result = new Getpage(content);
    initialize(result);
    return result;
  }

  public class Getpage extends LockrRequest<GetPageResp> {

    private static final String REST_PATH = "getpage";

    /**
     * Create a request for the method "getpage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Getpage#execute()} method to invoke the remote operation. <p> {@link
     * Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetPageReq}
     */
    protected Getpage(GetPageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, GetPageResp.class);
    }

    @Override
    public Getpage setAlt(java.lang.String alt) {
      return (Getpage) super.setAlt(alt);
    }

    @Override
    public Getpage setFields(java.lang.String fields) {
      return (Getpage) super.setFields(fields);
    }

    @Override
    public Getpage setKey(java.lang.String key) {
      return (Getpage) super.setKey(key);
    }

    @Override
    public Getpage setOauthToken(java.lang.String oauthToken) {
      return (Getpage) super.setOauthToken(oauthToken);
    }

    @Override
    public Getpage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Getpage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Getpage setQuotaUser(java.lang.String quotaUser) {
      return (Getpage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Getpage setUserIp(java.lang.String userIp) {
      return (Getpage) super.setUserIp(userIp);
    }

    @Override
    public Getpage set(String parameterName, Object value) {
      return (Getpage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getpostlists".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Getpostlists#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetPostListsReq}
   * @return the request
   */
  public Getpostlists getpostlists(GetPostListsReq content) throws java.io.IOException {
    Getpostlists result = new Getpostlists(content);
    initialize(result);
    return result;
  }

  public class Getpostlists extends LockrRequest<GetPostListsResp> {

    private static final String REST_PATH = "getpostlists";

    /**
     * Create a request for the method "getpostlists".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Getpostlists#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetPostListsReq}
     */
    protected Getpostlists(GetPostListsReq content) {
      super(Lockr.this, "POST", REST_PATH, content, GetPostListsResp.class);
    }

    @Override
    public Getpostlists setAlt(java.lang.String alt) {
      return (Getpostlists) super.setAlt(alt);
    }

    @Override
    public Getpostlists setFields(java.lang.String fields) {
      return (Getpostlists) super.setFields(fields);
    }

    @Override
    public Getpostlists setKey(java.lang.String key) {
      return (Getpostlists) super.setKey(key);
    }

    @Override
    public Getpostlists setOauthToken(java.lang.String oauthToken) {
      return (Getpostlists) super.setOauthToken(oauthToken);
    }

    @Override
    public Getpostlists setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Getpostlists) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Getpostlists setQuotaUser(java.lang.String quotaUser) {
      return (Getpostlists) super.setQuotaUser(quotaUser);
    }

    @Override
    public Getpostlists setUserIp(java.lang.String userIp) {
      return (Getpostlists) super.setUserIp(userIp);
    }

    @Override
    public Getpostlists set(String parameterName, Object value) {
      return (Getpostlists) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getposts".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Getposts#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetPostsReq}
   * @return the request
   */
  public Getposts getposts(GetPostsReq content) throws java.io.IOException {
    Getposts result = new Getposts(content);
    initialize(result);
    return result;
  }

  public class Getposts extends LockrRequest<GetPostsResp> {

    private static final String REST_PATH = "getposts";

    /**
     * Create a request for the method "getposts".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Getposts#execute()} method to invoke the remote operation. <p> {@link
     * Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetPostsReq}
     */
    protected Getposts(GetPostsReq content) {
      super(Lockr.this, "POST", REST_PATH, content, GetPostsResp.class);
    }

    @Override
    public Getposts setAlt(java.lang.String alt) {
      return (Getposts) super.setAlt(alt);
    }

    @Override
    public Getposts setFields(java.lang.String fields) {
      return (Getposts) super.setFields(fields);
    }

    @Override
    public Getposts setKey(java.lang.String key) {
      return (Getposts) super.setKey(key);
    }

    @Override
    public Getposts setOauthToken(java.lang.String oauthToken) {
      return (Getposts) super.setOauthToken(oauthToken);
    }

    @Override
    public Getposts setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Getposts) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Getposts setQuotaUser(java.lang.String quotaUser) {
      return (Getposts) super.setQuotaUser(quotaUser);
    }

    @Override
    public Getposts setUserIp(java.lang.String userIp) {
      return (Getposts) super.setUserIp(userIp);
    }

    @Override
    public Getposts set(String parameterName, Object value) {
      return (Getposts) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getsuggestedpage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Getsuggestedpage#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListPageReq}
   * @return the request
   */
  public Getsuggestedpage getsuggestedpage(ListPageReq content) throws java.io.IOException {
    Getsuggestedpage result = new Getsuggestedpage(content);
    initialize(result);
    return result;
  }

  /**
   * This has the same request and response models as Getcategorysuggestedpage, Listpage and
   * Refinepage. Only the path "getsuggestedpage" distinguishes it.
   */
  public class Getsuggestedpage extends LockrRequest<ListPageResp> {

    private static final String REST_PATH = "getsuggestedpage";

    /**
     * Create a request for the method "getsuggestedpage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Getsuggestedpage#execute()} method to invoke the remote operation.
     * <p> {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListPageReq}
     */
    protected Getsuggestedpage(ListPageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, ListPageResp.class);
    }

    @Override
    public Getsuggestedpage setAlt(java.lang.String alt) {
      return (Getsuggestedpage) super.setAlt(alt);
    }

    @Override
    public Getsuggestedpage setFields(java.lang.String fields) {
      return (Getsuggestedpage) super.setFields(fields);
    }

    @Override
    public Getsuggestedpage setKey(java.lang.String key) {
      return (Getsuggestedpage) super.setKey(key);
    }

    @Override
    public Getsuggestedpage setOauthToken(java.lang.String oauthToken) {
      return (Getsuggestedpage) super.setOauthToken(oauthToken);
    }

    @Override
    public Getsuggestedpage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Getsuggestedpage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Getsuggestedpage setQuotaUser(java.lang.String quotaUser) {
      return (Getsuggestedpage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Getsuggestedpage setUserIp(java.lang.String userIp) {
      return (Getsuggestedpage) super.setUserIp(userIp);
    }

    @Override
    public Getsuggestedpage set(String parameterName, Object value) {
      return (Getsuggestedpage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "getuser".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Getuser#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetUserReq}
   * @return the request
   */
  public Getuser getuser(GetUserReq content) throws java.io.IOException {
    Getuser result = new Getuser(content);
    initialize(result);
    return result;
  }

  public class Getuser extends LockrRequest<GetUserResp> {

    private static final String REST_PATH = "getuser";

    /**
     * Create a request for the method "getuser".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Getuser#execute()} method to invoke the remote operation. <p> {@link
     * Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.GetUserReq}
     */
    protected Getuser(GetUserReq content) {
      super(Lockr.this, "POST", REST_PATH, content, GetUserResp.class);
    }

    @Override
    public Getuser setAlt(java.lang.String alt) {
      return (Getuser) super.setAlt(alt);
    }

    @Override
    public Getuser setFields(java.lang.String fields) {
      return (Getuser) super.setFields(fields);
    }

    @Override
    public Getuser setKey(java.lang.String key) {
      return (Getuser) super.setKey(key);
    }

    @Override
    public Getuser setOauthToken(java.lang.String oauthToken) {
      return (Getuser) super.setOauthToken(oauthToken);
    }

    @Override
    public Getuser setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Getuser) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Getuser setQuotaUser(java.lang.String quotaUser) {
      return (Getuser) super.setQuotaUser(quotaUser);
    }

    @Override
    public Getuser setUserIp(java.lang.String userIp) {
      return (Getuser) super.setUserIp(userIp);
    }

    @Override
    public Getuser set(String parameterName, Object value) {
      return (Getuser) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "listpage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Listpage#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListPageReq}
   * @return the request
   */
  public Listpage listpage(ListPageReq content) throws java.io.IOException {
    Listpage result = new Listpage(content);
    initialize(result);
    return result;
  }

  /**
   * This shares ListPageReq/ListPageResp with three other request types, and the path alone
   * chooses the operation.
   */
  public class Listpage extends LockrRequest<ListPageResp> {

    private static final String REST_PATH = "listpage";

    /**
     * Create a request for the method "listpage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Listpage#execute()} method to invoke the remote operation. <p> {@link
     * Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListPageReq}
     */
    protected Listpage(ListPageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, ListPageResp.class);
    }

    @Override
    public Listpage setAlt(java.lang.String alt) {
      return (Listpage) super.setAlt(alt);
    }

    @Override
    public Listpage setFields(java.lang.String fields) {
      return (Listpage) super.setFields(fields);
    }

    @Override
    public Listpage setKey(java.lang.String key) {
      return (Listpage) super.setKey(key);
    }

    @Override
    public Listpage setOauthToken(java.lang.String oauthToken) {
      return (Listpage) super.setOauthToken(oauthToken);
    }

    @Override
    public Listpage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Listpage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Listpage setQuotaUser(java.lang.String quotaUser) {
      return (Listpage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Listpage setUserIp(java.lang.String userIp) {
      return (Listpage) super.setUserIp(userIp);
    }

    @Override
    public Listpage set(String parameterName, Object value) {
      return (Listpage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "listuser".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Listuser#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListUserReq}
   * @return the request
   */
  public Listuser listuser(ListUserReq content) throws java.io.IOException {
    Listuser result = new Listuser(content);
    initialize(result);
    return result;
  }

  public class Listuser extends LockrRequest<ListUserResp> {

    private static final String REST_PATH = "listuser";

    /**
     * Create a request for the method "listuser".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Listuser#execute()} method to invoke the remote operation. <p> {@link
     * Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListUserReq}
     */
    protected Listuser(ListUserReq content) {
      super(Lockr.this, "POST", REST_PATH, content, ListUserResp.class);
    }

    @Override
    public Listuser setAlt(java.lang.String alt) {
      return (Listuser) super.setAlt(alt);
    }

    @Override
    public Listuser setFields(java.lang.String fields) {
      return (Listuser) super.setFields(fields);
    }

    @Override
    public Listuser setKey(java.lang.String key) {
      return (Listuser) super.setKey(key);
    }

    @Override
    public Listuser setOauthToken(java.lang.String oauthToken) {
      return (Listuser) super.setOauthToken(oauthToken);
    }

    @Override
    public Listuser setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Listuser) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Listuser setQuotaUser(java.lang.String quotaUser) {
      return (Listuser) super.setQuotaUser(quotaUser);
    }

    @Override
    public Listuser setUserIp(java.lang.String userIp) {
      return (Listuser) super.setUserIp(userIp);
    }

    @Override
    public Listuser set(String parameterName, Object value) {
      return (Listuser) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "putpostlist".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Putpostlist#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.CreatePostListReq}
   * @return the request
   */
  public Putpostlist putpostlist(CreatePostListReq content) throws java.io.IOException {
    Putpostlist result = new Putpostlist(content);
    initialize(result);
    return result;
  }

  /**
   * The factory method is named putpostlist, but the request is sent as a POST with
   * CreatePostListReq in the body, to the path "putpostlist".
   */
  public class Putpostlist extends LockrRequest<CreatePostListResp> {

    private static final String REST_PATH = "putpostlist";

    /**
     * Create a request for the method "putpostlist".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Putpostlist#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.CreatePostListReq}
     */
    protected Putpostlist(CreatePostListReq content) {
      super(Lockr.this, "POST", REST_PATH, content, CreatePostListResp.class);
    }

    @Override
    public Putpostlist setAlt(java.lang.String alt) {
      return (Putpostlist) super.setAlt(alt);
    }

    @Override
    public Putpostlist setFields(java.lang.String fields) {
      return (Putpostlist) super.setFields(fields);
    }

    @Override
    public Putpostlist setKey(java.lang.String key) {
      return (Putpostlist) super.setKey(key);
    }

    @Override
    public Putpostlist setOauthToken(java.lang.String oauthToken) {
      return (Putpostlist) super.setOauthToken(oauthToken);
    }

    @Override
    public Putpostlist setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Putpostlist) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Putpostlist setQuotaUser(java.lang.String quotaUser) {
      return (Putpostlist) super.setQuotaUser(quotaUser);
    }

    @Override
    public Putpostlist setUserIp(java.lang.String userIp) {
      return (Putpostlist) super.setUserIp(userIp);
    }

    @Override
    public Putpostlist set(String parameterName, Object value) {
      return (Putpostlist) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "readmypage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Readmypage#execute()} method to invoke the remote operation.
   *
   * @return the request
   */
  public Readmypage readmypage() throws java.io.IOException {
    // Readmypage takes no content, so userid and pageid have to be set on the returned request
    // before execute().
    Readmypage result = new Readmypage();
    initialize(result);
    return result;
  }

  /**
   * This is the only request type with its own query fields and the only one sent with GET. All
   * the others send their inputs as a JSON body.
   */
  public class Readmypage extends LockrRequest<ReadMyPageResp> {

    /**
     * Unlike the other request types, the path here is "lockr" rather than the method name.
     * Updatemypage uses the same path, so the two calls reach the same URL, base URL plus "lockr".
     * They are told apart only by the HTTP method: GET here, POST there. Changing either path or
     * method can make one call land on the other's handler.
     */
    private static final String REST_PATH = "lockr";

    /**
     * Create a request for the method "readmypage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Readmypage#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     */
    protected Readmypage() {
      // This is the only GET request in the client, and it carries no body, so content is null.
      // Its inputs go through the @Key fields userid and pageid as query parameters instead of a
      // request model.
      super(Lockr.this, "GET", REST_PATH, null, ReadMyPageResp.class);
    }

    /**
     * A HEAD variant is exposed only on this request, because it is the only GET. A HEAD response
     * has no body, so use execute() when the ReadMyPageResp body is needed.
     */
    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws java.io.IOException {
      return super.executeUsingHead();
    }

    /**
     * This builds the HEAD form of the request without sending it, with the same URL and query
     * parameters as the GET.
     */
    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws java.io.IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public Readmypage setAlt(java.lang.String alt) {
      return (Readmypage) super.setAlt(alt);
    }

    @Override
    public Readmypage setFields(java.lang.String fields) {
      return (Readmypage) super.setFields(fields);
    }

    @Override
    public Readmypage setKey(java.lang.String key) {
      return (Readmypage) super.setKey(key);
    }

    @Override
    public Readmypage setOauthToken(java.lang.String oauthToken) {
      return (Readmypage) super.setOauthToken(oauthToken);
    }

    @Override
    public Readmypage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Readmypage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Readmypage setQuotaUser(java.lang.String quotaUser) {
      return (Readmypage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Readmypage setUserIp(java.lang.String userIp) {
      return (Readmypage) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String userid;

    /**
     * This returns null until setUserid is called, and null means the parameter is omitted from
     * the GET.
     */
    public String getUserid() {
      return userid;
    }

    /**
     * This returns this request so it can be chained with the other setters before execute().
     */
    public Readmypage setUserid(String userid) {
      this.userid = userid;
      return this;
    }

    /**
     * This is sent the same way as userid, as a "pageid" query parameter, and is left out while
     * null. The two are independent, so either, both or neither may be set.
     */
    @com.google.api.client.util.Key
    private String pageid;

    public String getPageid() {
      return pageid;
    }

    /**
     * This is chainable like setUserid. Setting null removes the parameter from the next execute()
     * again.
     */
    public Readmypage setPageid(String pageid) {
      this.pageid = pageid;
      return this;
    }

    @Override
    public Readmypage set(String parameterName, Object value) {
      return (Readmypage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "recommendpage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Recommendpage#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.RecommendPageReq}
   * @return the request
   */
  public Recommendpage recommendpage(RecommendPageReq content) throws java.io.IOException {
    Recommendpage result = new Recommendpage(content);
    initialize(result);
    return result;
  }

  public class Recommendpage extends LockrRequest<RecommendPageResp> {

    private static final String REST_PATH = "recommendpage";

    /**
     * Create a request for the method "recommendpage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Recommendpage#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.RecommendPageReq}
     */
    protected Recommendpage(RecommendPageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, RecommendPageResp.class);
    }

    @Override
    public Recommendpage setAlt(java.lang.String alt) {
      return (Recommendpage) super.setAlt(alt);
    }

    @Override
    public Recommendpage setFields(java.lang.String fields) {
      return (Recommendpage) super.setFields(fields);
    }

    @Override
    public Recommendpage setKey(java.lang.String key) {
      return (Recommendpage) super.setKey(key);
    }

    @Override
    public Recommendpage setOauthToken(java.lang.String oauthToken) {
      return (Recommendpage) super.setOauthToken(oauthToken);
    }

    @Override
    public Recommendpage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Recommendpage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Recommendpage setQuotaUser(java.lang.String quotaUser) {
      return (Recommendpage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Recommendpage setUserIp(java.lang.String userIp) {
      return (Recommendpage) super.setUserIp(userIp);
    }

    @Override
    public Recommendpage set(String parameterName, Object value) {
      return (Recommendpage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "refinepage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Refinepage#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListPageReq}
   * @return the request
   */
  public Refinepage refinepage(ListPageReq content) throws java.io.IOException {
    Refinepage result = new Refinepage(content);
    initialize(result);
    return result;
  }

  /**
   * This shares ListPageReq/ListPageResp with three other request types, and its path "refinepage"
   * is what makes it distinct.
   */
  public class Refinepage extends LockrRequest<ListPageResp> {

    private static final String REST_PATH = "refinepage";

    /**
     * Create a request for the method "refinepage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Refinepage#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.ListPageReq}
     */
    protected Refinepage(ListPageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, ListPageResp.class);
    }

    @Override
    public Refinepage setAlt(java.lang.String alt) {
      return (Refinepage) super.setAlt(alt);
    }

    @Override
    public Refinepage setFields(java.lang.String fields) {
      return (Refinepage) super.setFields(fields);
    }

    @Override
    public Refinepage setKey(java.lang.String key) {
      return (Refinepage) super.setKey(key);
    }

    @Override
    public Refinepage setOauthToken(java.lang.String oauthToken) {
      return (Refinepage) super.setOauthToken(oauthToken);
    }

    @Override
    public Refinepage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Refinepage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Refinepage setQuotaUser(java.lang.String quotaUser) {
      return (Refinepage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Refinepage setUserIp(java.lang.String userIp) {
      return (Refinepage) super.setUserIp(userIp);
    }

    @Override
    public Refinepage set(String parameterName, Object value) {
      return (Refinepage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "searchpage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Searchpage#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.SearchPageReq}
   * @return the request
   */
  public Searchpage searchpage(SearchPageReq content) throws java.io.IOException {
    Searchpage result = new Searchpage(content);
    initialize(result);
    return result;
  }

  public class Searchpage extends LockrRequest<SearchPageResp> {

    private static final String REST_PATH = "searchpage";

    /**
     * Create a request for the method "searchpage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Searchpage#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.SearchPageReq}
     */
    protected Searchpage(SearchPageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, SearchPageResp.class);
    }

    @Override
    public Searchpage setAlt(java.lang.String alt) {
      return (Searchpage) super.setAlt(alt);
    }

    @Override
    public Searchpage setFields(java.lang.String fields) {
      return (Searchpage) super.setFields(fields);
    }

    @Override
    public Searchpage setKey(java.lang.String key) {
      return (Searchpage) super.setKey(key);
    }

    @Override
    public Searchpage setOauthToken(java.lang.String oauthToken) {
      return (Searchpage) super.setOauthToken(oauthToken);
    }

    @Override
    public Searchpage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Searchpage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Searchpage setQuotaUser(java.lang.String quotaUser) {
      return (Searchpage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Searchpage setUserIp(java.lang.String userIp) {
      return (Searchpage) super.setUserIp(userIp);
    }

    @Override
    public Searchpage set(String parameterName, Object value) {
      return (Searchpage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "updatemypage".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Updatemypage#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.UpdateMyPageReq}
   * @return the request
   */
  public Updatemypage updatemypage(UpdateMyPageReq content) throws java.io.IOException {
    Updatemypage result = new Updatemypage(content);
    initialize(result);
    return result;
  }

  /**
   * This is the POST counterpart to Readmypage on the same "lockr" path. Its input goes in the
   * UpdateMyPageReq body rather than in query fields.
   */
  public class Updatemypage extends LockrRequest<UpdateMyPageResp> {

    /**
     * This shares the path "lockr" with Readmypage. This request is the POST on that path, so keep
     * the method here as POST and the one in Readmypage as GET.
     */
    private static final String REST_PATH = "lockr";

    /**
     * Create a request for the method "updatemypage".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Updatemypage#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.UpdateMyPageReq}
     */
    protected Updatemypage(UpdateMyPageReq content) {
      super(Lockr.this, "POST", REST_PATH, content, UpdateMyPageResp.class);
    }

    @Override
    public Updatemypage setAlt(java.lang.String alt) {
      return (Updatemypage) super.setAlt(alt);
    }

    @Override
    public Updatemypage setFields(java.lang.String fields) {
      return (Updatemypage) super.setFields(fields);
    }

    @Override
    public Updatemypage setKey(java.lang.String key) {
      return (Updatemypage) super.setKey(key);
    }

    @Override
    public Updatemypage setOauthToken(java.lang.String oauthToken) {
      return (Updatemypage) super.setOauthToken(oauthToken);
    }

    @Override
    public Updatemypage setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Updatemypage) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Updatemypage setQuotaUser(java.lang.String quotaUser) {
      return (Updatemypage) super.setQuotaUser(quotaUser);
    }

    @Override
    public Updatemypage setUserIp(java.lang.String userIp) {
      return (Updatemypage) super.setUserIp(userIp);
    }

    @Override
    public Updatemypage set(String parameterName, Object value) {
      return (Updatemypage) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "updateuser".
   *
   * This request holds the parameters needed by the lockr server.  After setting any optional
   * parameters, call the {@link Updateuser#execute()} method to invoke the remote operation.
   *
   * @param content the {@link com.appspot.carnect_alpha.lockr.model.UpdateUserReq}
   * @return the request
   */
  public Updateuser updateuser(UpdateUserReq content) throws java.io.IOException {
    Updateuser result = new Updateuser(content);
    initialize(result);
    return result;
  }

  public class Updateuser extends LockrRequest<UpdateUserResp> {

    private static final String REST_PATH = "updateuser";

    /**
     * Create a request for the method "updateuser".
     *
     * This request holds the parameters needed by the lockr server.  After setting any optional
     * parameters, call the {@link Updateuser#execute()} method to invoke the remote operation. <p>
     * {@link Lockr#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param content the {@link com.appspot.carnect_alpha.lockr.model.UpdateUserReq}
     */
    protected Updateuser(UpdateUserReq content) {
      super(Lockr.this, "POST", REST_PATH, content, UpdateUserResp.class);
    }

    @Override
    public Updateuser setAlt(java.lang.String alt) {
      return (Updateuser) super.setAlt(alt);
    }

    @Override
    public Updateuser setFields(java.lang.String fields) {
      return (Updateuser) super.setFields(fields);
    }

    @Override
    public Updateuser setKey(java.lang.String key) {
      return (Updateuser) super.setKey(key);
    }

    @Override
    public Updateuser setOauthToken(java.lang.String oauthToken) {
      return (Updateuser) super.setOauthToken(oauthToken);
    }

    @Override
    public Updateuser setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (Updateuser) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public Updateuser setQuotaUser(java.lang.String quotaUser) {
      return (Updateuser) super.setQuotaUser(quotaUser);
    }

    @Override
    public Updateuser setUserIp(java.lang.String userIp) {
      return (Updateuser) super.setUserIp(userIp);
    }

    @Override
    public Updateuser set(String parameterName, Object value) {
      return (Updateuser) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link Lockr}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // The root URL and service path default to the constants above. The final false tells the
      // JSON client that responses are not wrapped in a legacy "data" envelope, so each response
      // body is parsed directly into the response class given to the request.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Lockr}. */
    @Override
    public Lockr build() {
      // Each call creates a new client from the builder's current settings, so one builder can
      // produce several clients with different settings if it is changed between calls.
      return new Lockr(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
      // A different root URL changes every request, because each request path is resolved against
      // the root URL plus the service path.
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      // The service path is joined directly after the root URL, so it should keep the trailing
      // slash in the form of DEFAULT_SERVICE_PATH. That way the paths such as "getuser" are
      // appended as a new segment rather than run together with "v1".
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      // The application name is added to the User-Agent of every request this client sends.
      return (Builder) super.setApplicationName(applicationName);
    }

    /**
     * Suppressing pattern checks skips the validation of parameter values against declared
     * patterns before sending. None of the request types here declare such patterns.
     */
    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    /**
     * None of the request types here declare required parameters, so this flag changes nothing for
     * the shown operations. Readmypage's userid and pageid are optional as far as the client is
     * concerned.
     */
    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    /**
     * This turns on or off both the pattern checks and the required-parameter checks at once.
     */
    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link LockrRequestInitializer}.
     */
    public Builder setLockrRequestInitializer(
        LockrRequestInitializer lockrRequestInitializer) {
      // This fills the same slot as setGoogleClientRequestInitializer; it only narrows the
      // parameter type. Whichever of the two is called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(lockrRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      // This overwrites any value given through setLockrRequestInitializer, since both store the
      // same field.
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
