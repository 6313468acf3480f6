package ads.core;

/**
 * Calls the CallListener's onShowFailed with what it was given.
 */
final class ErrorCodeNotifier implements ListenerDispatch.Notifier {
    private final int code;

    ErrorCodeNotifier(int code) {
        this.code = code;
    }

    @Override
    public void call(Object listener) {
        ((CallListener) listener).onShowFailed(code);
    }
}
