package ads.core;

/**
 * A request not yet served.
 */
final class PendingRequest {
}
