/*
 * Holds one public, mutable PendingRequest field, reachable from outside only through the key
 * constructor.
 */
package ads.core;

final class RequestHolder implements RequestSource {
  private RequestHolder() {}

  RequestHolder(RequestHolderKey key) {}

  public PendingRequest request;
}
