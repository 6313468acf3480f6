/*
 * Holds a reward and its two texts so that ListenerDispatch can pass them, unchanged and in that
 * order, to whatever VideoListener the slot holds when the event fires.
 */
package ads.core;

/**
 * Calls the VideoListener's onReward with what it was given.
 */
final class VideoRewardNotifier implements ListenerDispatch.Notifier {
    private final RewardItem reward;
    private final String first;
    private final String second;

    VideoRewardNotifier(RewardItem reward, String first, String second) {
        this.reward = reward;
        this.first = first;
        this.second = second;
    }

    @Override
    public void call(Object listener) {
        ((VideoListener) listener).onReward(reward, first, second);
    }
}
