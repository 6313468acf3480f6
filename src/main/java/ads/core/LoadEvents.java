package ads.core;

import model.ErrorInfo;

/**
 * Events of an ad loading.
 */
public interface LoadEvents {
    void onLoaded();
    void onLoadFailed(ErrorInfo error);
}
