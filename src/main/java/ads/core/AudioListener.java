package ads.core;

/**
 * Hears of an ad's whole life: loaded, shown, opened, left, completed, rewarded, failed, dismissed.
 */
public interface AudioListener {
    void onLoaded();
    void onShown();
    void onOpened();
    void onLeftApplication();
    void onCompleted();
    void onReward(RewardItem reward);
    void onShowFailed(int code);
    void onDismissed();
}
