package ads.core;

/**
 * Calls the AudioListener's onReward with what it was given.
 */
final class AudioRewardNotifier implements ListenerDispatch.Notifier {
    private final RewardItem reward;

    AudioRewardNotifier(RewardItem reward) {
        this.reward = reward;
    }

    @Override
    public void call(Object listener) {
        ((AudioListener) listener).onReward(reward);
    }
}
