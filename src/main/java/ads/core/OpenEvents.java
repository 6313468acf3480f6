package ads.core;

/**
 * Events of an ad being opened and left.
 */
public interface OpenEvents {
    void onOpened();
    void onLeftApplication();
}
