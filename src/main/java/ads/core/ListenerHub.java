/*
 * Forwards lifecycle callbacks to separately registered listeners. Each listener kind sits in its
 * own AtomicReference, filled by a setter and replaced by the next call to it. Each callback
 * passes one or more of those references to ListenerDispatch.dispatch with a notifier or lambda
 * that calls the matching method. A single event can reach several listener kinds, and onLoaded
 * also updates the LoadRepository.
 */
package ads.core;

import client.ClickListener;
import java.util.concurrent.atomic.AtomicReference;
import model.ErrorInfo;
import model.PaidValue;
import model.ValueListener;

public final class ListenerHub implements ClickListener, DismissEvents, ImpressionEvents, OpenEvents,
        LoadEvents, FailureEvents, EventForwarder, RewardEvents {
  private final AtomicReference<ClickListener> clickListener
      = new AtomicReference<ClickListener>();
  private final AtomicReference<CallListener> callListener
      = new AtomicReference<CallListener>();
  private final AtomicReference<MediaListener> mediaListener
      = new AtomicReference<MediaListener>();
  private final AtomicReference<AudioListener> audioListener
      = new AtomicReference<AudioListener>();
  private final AtomicReference<VideoListener> videoListener
      = new AtomicReference<VideoListener>();
  private final AtomicReference<StatsListener> statsListener
      = new AtomicReference<StatsListener>();
  /**
   * Set through setErrorListener and read only by onPaidEvent.
   */
  private final AtomicReference<ValueListener> valueListener
      = new AtomicReference<ValueListener>();
  /**
   * Touched only by onLoaded.
   */
  private final LoadRepository repository;

  public ListenerHub(LoadRepository repository) {
    this.repository = repository;
  }

  public final void setRootListener(ClickListener listener) {
    clickListener.set(listener);
  }

  public final void setCallListener(CallListener listener) {
    callListener.set(listener);
  }

  public final void setMediaListener(MediaListener listener) {
    mediaListener.set(listener);
  }

  @Deprecated
  public final void setAudioListener(AudioListener listener) {
    audioListener.set(listener);
  }

  @Deprecated
  public final void setVideoListener(VideoListener listener) {
    videoListener.set(listener);
  }

  @Override
  public final void onLoadFailed(ErrorInfo error) {
    // The same mediaListener reference is dispatched twice, first with the general error notifier
    // and then with the detail notifier.
    ListenerDispatch.dispatch(mediaListener, new LoadErrorNotifier(error));
    ListenerDispatch.dispatch(mediaListener, new LoadErrorDetailNotifier(error));
  }

  @Override
  public final void onReward(RewardItem reward, String first, String second) {
    // A reward reaches four listener kinds, and only the stats and video notifiers also carry the
    // two strings.
    ListenerDispatch.dispatch(mediaListener, new MediaRewardNotifier(reward));
    ListenerDispatch.dispatch(statsListener, new StatsRewardNotifier(reward, first, second));
    ListenerDispatch.dispatch(audioListener, new AudioRewardNotifier(reward));
    ListenerDispatch.dispatch(videoListener, new VideoRewardNotifier(reward, first, second));
  }

  @Override
  public final void onDismissed() {
    ListenerDispatch.dispatch(callListener, listener -> ((CallListener) listener).onDismissed());
    ListenerDispatch.dispatch(audioListener, listener -> ((AudioListener) listener).onDismissed());
  }

  @Override
  public final void onIdle() {
  }

  @Override
  public final void onImpression() {
    ListenerDispatch.dispatch(mediaListener, listener -> ((MediaListener) listener).onImpression());
  }

  @Override
  public final void onCompleted() {
    ListenerDispatch.dispatch(audioListener, listener -> ((AudioListener) listener).onCompleted());
  }

  @Override
  public final void onOpened() {
    ListenerDispatch.dispatch(audioListener, listener -> ((AudioListener) listener).onOpened());
  }

  @Override
  public final void onShowFailed(ErrorInfo error) {
    // error.code is read before any dispatch, so error must be non-null. callListener receives
    // both the full error and the code, while audioListener gets only the code.
    int code = error.code;
    ListenerDispatch.dispatch(callListener, new ErrorNotifier(error));
    ListenerDispatch.dispatch(callListener, new ErrorCodeNotifier(code));
    ListenerDispatch.dispatch(audioListener, new AudioErrorCodeNotifier(code));
  }

  @Override
  public final void onLeftApplication() {
    ListenerDispatch.dispatch(audioListener, listener -> ((AudioListener) listener).onLeftApplication());
  }

  @Override
  public final void onLoaded() {
    // The repository is marked loaded before any listener is notified.
    repository.markLoaded();
    ListenerDispatch.dispatch(mediaListener, listener -> ((MediaListener) listener).onLoaded());
    ListenerDispatch.dispatch(audioListener, listener -> ((AudioListener) listener).onLoaded());
  }

  @Override
  public final void onPaidEvent(PaidValue value) {
    ListenerDispatch.dispatch(valueListener, new PaidValueNotifier(value));
  }

  @Override
  public final void onShown() {
    // mediaListener receives onShown, then audioListener receives onShown, then mediaListener
    // receives onStarted, in that order.
    ListenerDispatch.dispatch(mediaListener, listener -> ((MediaListener) listener).onShown());
    ListenerDispatch.dispatch(audioListener, listener -> ((AudioListener) listener).onShown());
    ListenerDispatch.dispatch(mediaListener, listener -> ((MediaListener) listener).onStarted());
  }

  public final void setErrorListener(ValueListener listener) {
    valueListener.set(listener);
  }

  public final void setStatsListener(StatsListener listener) {
    statsListener.set(listener);
  }

  @Override
  public final void onClick() {
    ListenerDispatch.dispatch(clickListener, listener -> ((ClickListener) listener).onClick());
  }

  @Override
  public final void attach(EventForwarder forwarder) {
    throw null;
  }
}
