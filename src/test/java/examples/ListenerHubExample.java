package examples;

import ads.core.ListenerHub;
import ads.core.ProviderWrapper;
import ads.core.RewardItem;
import ads.core.TaskQueue;

import model.PaidValue;

import org.junit.Test;

/**
 * Builds the hub through ProviderWrapper, registers listeners that print, and fires a few events.
 * Run: mvn -B test -Dtest=ListenerHubExample
 */
public class ListenerHubExample {

    @Test
    public void run() {
        TaskQueue queue = () -> System.out.println("queue marked loaded");
        ListenerHub hub = (ListenerHub) new ProviderWrapper(() -> queue).get();
        hub.setRootListener(() -> System.out.println("clicked"));
        hub.setErrorListener(value -> System.out.println("paid " + value));
        hub.setStatsListener((reward, first, second) -> System.out.println("stats reward " + first + " " + second));

        hub.onLoaded();
        hub.onClick();
        hub.onPaidEvent(new PaidValue());
        hub.onReward(new RewardItem(), "coins", "10");
        hub.onShown();
    }
}
