package ads.core;

/**
 * Calls the AudioListener's onShowFailed with what it was given.
 */
final class AudioErrorCodeNotifier implements ListenerDispatch.Notifier {
    private final int code;

    AudioErrorCodeNotifier(int code) {
        this.code = code;
    }

    @Override
    public void call(Object listener) {
        ((AudioListener) listener).onShowFailed(code);
    }
}
