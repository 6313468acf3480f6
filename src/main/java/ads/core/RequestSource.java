package ads.core;

/**
 * Something that holds a request.
 */
interface RequestSource {
}
