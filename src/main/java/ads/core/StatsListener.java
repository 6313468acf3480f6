package ads.core;

/**
 * Hears of a reward with its two texts.
 */
public interface StatsListener {
    void onReward(RewardItem reward, String first, String second);
}
