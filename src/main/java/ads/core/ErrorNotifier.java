package ads.core;

import model.ErrorInfo;

/**
 * Calls the CallListener's onShowFailed with what it was given.
 */
final class ErrorNotifier implements ListenerDispatch.Notifier {
    private final ErrorInfo error;

    ErrorNotifier(ErrorInfo error) {
        this.error = error;
    }

    @Override
    public void call(Object listener) {
        ((CallListener) listener).onShowFailed(error);
    }
}
