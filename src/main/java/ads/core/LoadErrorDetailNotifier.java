package ads.core;

import model.ErrorInfo;

/**
 * Calls the MediaListener's onLoadFailedDetail with what it was given.
 */
final class LoadErrorDetailNotifier implements ListenerDispatch.Notifier {
    private final ErrorInfo error;

    LoadErrorDetailNotifier(ErrorInfo error) {
        this.error = error;
    }

    @Override
    public void call(Object listener) {
        ((MediaListener) listener).onLoadFailedDetail(error);
    }
}
