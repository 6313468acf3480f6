package ads.core;

/**
 * Events of an ad being seen.
 */
public interface ImpressionEvents {
    void onImpression();
    void onShown();
}
