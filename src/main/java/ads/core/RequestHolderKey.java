package ads.core;

/**
 * Key a RequestHolder is created with.
 */
final class RequestHolderKey {
}
