package com.appspot.carnect_alpha.lockr;

/**
 * Lockr request initializer for setting properties like key and userIp.
 *
 * <p>
 * Subclass it and override {@link #initializeLockrRequest} to set up every Lockr request; hand it to
 * {@link Lockr.Builder#setLockrRequestInitializer}.
 * </p>
 */
public class LockrRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  @Override
  public final void initializeJsonRequest(com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<?> request) throws java.io.IOException {
    // The shared Google JSON setup runs first, so a subclass sees key and userIp already set. The
    // method is final so this order can't be skipped.
    super.initializeJsonRequest(request);
    // This cast only holds if every request handed to this initializer is a LockrRequest.
    initializeLockrRequest((LockrRequest<?>) request);
  }

  /**
   * Initializes Lockr request; does nothing by default.
   *
   * @param request Lockr request
   */
  protected void initializeLockrRequest(LockrRequest<?> request) throws java.io.IOException {
  }
}
