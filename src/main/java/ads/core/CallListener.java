package ads.core;

import model.ErrorInfo;

/**
 * Hears of an ad being dismissed or failing to show.
 */
public interface CallListener {
    void onDismissed();
    void onShowFailed(ErrorInfo error);
    void onShowFailed(int code);
}
