package ads.core;

/**
 * Events of an ad being dismissed.
 */
public interface DismissEvents {
    void onDismissed();
}
