package ads.core;

import model.ErrorInfo;

/**
 * Calls the MediaListener's onLoadFailed with what it was given.
 */
final class LoadErrorNotifier implements ListenerDispatch.Notifier {
    private final ErrorInfo error;

    LoadErrorNotifier(ErrorInfo error) {
        this.error = error;
    }

    @Override
    public void call(Object listener) {
        ((MediaListener) listener).onLoadFailed(error);
    }
}
