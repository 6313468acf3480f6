package ads.core;

/**
 * Told when an ad has loaded.
 */
public interface LoadRepository {
    void markLoaded();
}
