package ads.core;

/**
 * Calls the MediaListener's onReward with what it was given.
 */
final class MediaRewardNotifier implements ListenerDispatch.Notifier {
    private final RewardItem reward;

    MediaRewardNotifier(RewardItem reward) {
        this.reward = reward;
    }

    @Override
    public void call(Object listener) {
        ((MediaListener) listener).onReward(reward);
    }
}
