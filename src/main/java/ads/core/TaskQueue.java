package ads.core;

/**
 * The queue an ad's work runs on; the hub marks it loaded.
 */
public interface TaskQueue extends LoadRepository {
}
