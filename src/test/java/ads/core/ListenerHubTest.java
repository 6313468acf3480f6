/*
 * Checks how ListenerHub, built through ProviderWrapper, passes each event on to the listeners in
 * its slots. Every listener is a proxy that writes "Name.method[args]" into one shared list. A
 * single comparison of that list then checks which listeners hear an event, in what order, and
 * with which arguments.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import client.ClickListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ErrorInfo;
import model.PaidValue;
import model.ValueListener;

import org.junit.Test;

public class ListenerHubTest {

    private final List<String> heard = new ArrayList<>();
    /**
     * The queue's one method only logs. Its entry comes first after onLoaded, which shows the hub
     * calls it before any listener.
     */
    private final TaskQueue queue = () -> heard.add("TaskQueue.markLoaded");
    /**
     * The supplier gives ProviderWrapper the queue, and the result of get() is cast to the
     * ListenerHub that every test drives.
     */
    private final ListenerHub hub = (ListenerHub) new ProviderWrapper(() -> queue).get();
    /**
     * Code 3 is what appears as "[3]" wherever the hub passes the error's code instead of the
     * error itself.
     */
    private final ErrorInfo error = new ErrorInfo(3);
    private final RewardItem reward = new RewardItem();
    private final PaidValue value = new PaidValue();

    /** A listener of the given type that writes each call it gets into heard. */
    private <T> T listener(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Methods without parameters get a null args array, so their entries have no brackets.
            // All others render as Arrays.toString, for example "[reward, first, second]".
            heard.add(name + "." + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    private void listenOnEverySlot() {
        hub.setRootListener(listener(ClickListener.class, "Click"));
        hub.setCallListener(listener(CallListener.class, "Call"));
        hub.setMediaListener(listener(MediaListener.class, "Media"));
        hub.setAudioListener(listener(AudioListener.class, "Audio"));
        hub.setVideoListener(listener(VideoListener.class, "Video"));
        hub.setStatsListener(listener(StatsListener.class, "Stats"));
        // setErrorListener takes a ValueListener, and the expected list shows that onPaidEvent
        // reaches it.
        hub.setErrorListener(listener(ValueListener.class, "Value"));
    }

    @Test
    public void eachEventReachesItsListenersInOrder() {
        listenOnEverySlot();

        hub.onLoaded();
        hub.onImpression();
        hub.onShown();
        hub.onClick();
        hub.onOpened();
        hub.onLeftApplication();
        hub.onCompleted();
        hub.onReward(reward, "first", "second");
        hub.onPaidEvent(value);
        hub.onDismissed();
        // onIdle adds no entry to the expected list, even though every slot is filled.
        hub.onIdle();
        hub.onLoadFailed(error);
        hub.onShowFailed(error);

        // onReward reaches four listeners: Media and Audio get only the reward, while Stats and
        // Video also get both strings. One load failure gives Media two calls. One show failure
        // gives Call the error, then its code to Call and Audio.
        assertEquals(List.of(
                "TaskQueue.markLoaded", "Media.onLoaded", "Audio.onLoaded",
                "Media.onImpression",
                "Media.onShown", "Audio.onShown", "Media.onStarted",
                "Click.onClick",
                "Audio.onOpened",
                "Audio.onLeftApplication",
                "Audio.onCompleted",
                "Media.onReward[" + reward + "]", "Stats.onReward[" + reward + ", first, second]",
                "Audio.onReward[" + reward + "]", "Video.onReward[" + reward + ", first, second]",
                "Value.onPaidEvent[" + value + "]",
                "Call.onDismissed", "Audio.onDismissed",
                "Media.onLoadFailed[" + error + "]", "Media.onLoadFailedDetail[" + error + "]",
                "Call.onShowFailed[" + error + "]", "Call.onShowFailed[3]", "Audio.onShowFailed[3]"), heard);
    }

    @Test
    public void emptySlotsAreSkippedAndAListenerSwappedInHearsTheNextEvent() {
        // With no listener set, these calls must neither throw nor log anything.
        hub.onShown();
        hub.onReward(reward, "first", "second");
        assertEquals(List.of(), heard);

        hub.setAudioListener(listener(AudioListener.class, "Old"));
        hub.onOpened();
        hub.setAudioListener(listener(AudioListener.class, "New"));
        hub.onOpened();
        // Setting null empties the slot, so the third onOpened reaches no one.
        hub.setAudioListener(null);
        hub.onOpened();

        assertEquals(List.of("Old.onOpened", "New.onOpened"), heard);
    }

    @Test
    public void aNullShowErrorNotifiesNoOne() {
        listenOnEverySlot();
        // The expected NullPointerException, together with an empty log, means the hub fails
        // before it calls any listener.
        assertThrows(NullPointerException.class, () -> hub.onShowFailed(null));
        assertTrue(heard.isEmpty());
    }
}
