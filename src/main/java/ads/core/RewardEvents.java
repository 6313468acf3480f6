package ads.core;

/**
 * Events of an ad granting its reward.
 */
public interface RewardEvents {
    void onCompleted();
    void onReward(RewardItem reward, String first, String second);
}
