package ads.core;

import model.ErrorInfo;

/**
 * Events of an ad failing to show.
 */
public interface FailureEvents {
    void onShowFailed(ErrorInfo error);
}
