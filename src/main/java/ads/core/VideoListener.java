package ads.core;

/**
 * Hears of a reward with its two texts.
 */
public interface VideoListener {
    void onReward(RewardItem reward, String first, String second);
}
