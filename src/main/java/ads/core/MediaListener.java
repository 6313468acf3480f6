package ads.core;

import model.ErrorInfo;

/**
 * Hears of an ad loading, being seen and rewarding.
 */
public interface MediaListener {
    void onLoaded();
    void onLoadFailed(ErrorInfo error);
    void onLoadFailedDetail(ErrorInfo error);
    void onImpression();
    void onShown();
    void onStarted();
    void onReward(RewardItem reward);
}
