/*
 * Checks ResultCollector's batching against a ReportManager that records each call as its kind and
 * list sizes, and keeps the result list it was handed. The tests cover dropping a batch equal to
 * the last one and the copy-or-hand-over choice in flushForLevel. A last test checks equality of
 * the three item kinds.
 */
package app.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import config.SecurityConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultCollectorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private final List<List<ReportItem>> handed = new ArrayList<>();
    /**
     * report and reportSnapshot are overridden, so nothing goes on to the listener. Each call logs
     * "kind results+events" and keeps the results list so its later size can be checked.
     */
    private final ReportManager reportManager = new ReportManager(new SecurityMonitorTest.Heard(), new DeviceProfile(context), "app",
            new ThreatConfigProvider(new SecurityConfig(false, new String[0], new String[0], "package"))) {
        @Override
        public void report(String monitor, List<ReportItem> results, List<ReportItem> events) {
            calls.add("report " + results.size() + "+" + events.size());
            handed.add(results);
        }

        @Override
        public void reportSnapshot(String name, List<ReportItem> results, List<ReportItem> events) {
            calls.add("snapshot " + results.size() + "+" + events.size());
            handed.add(results);
        }
    };
    /**
     * isActive is false and execute is empty; only the collecting and flushing methods run.
     */
    private final ResultCollector collector = new ResultCollector(reportManager) {
        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public void execute(Context context) {
        }
    };

    @Test
    public void recordResultsDropsARepeatedBatchAndPassesAChangedOne() {
        collector.addMessage("m", "a");
        collector.addWarning("m", "w");
        // A message counts as a result and a warning as an event, hence "report 1+1".
        collector.recordResults("m", 4);
        collector.addWarning("m", "w");
        collector.addMessage("m", "a");
        // Same message and warning as the previous batch, added in the other order. They land in
        // separate lists, so the batch equals the last one and no call is made.
        collector.recordResults("m", 4);
        collector.addMessage("m", "b");
        collector.addWarning("m", "w");
        // The message changed from "a" to "b", so this batch is reported.
        collector.recordResults("m", 4);

        assertEquals(List.of("report 1+1", "report 1+1"), calls);
        // Pending lists are empty afterwards, including after the dropped batch.
        assertTrue(collector.pendingResults.isEmpty() && collector.pendingEvents.isEmpty());
    }

    @Test
    public void levelZeroOnTheMainThreadHandsOverCopies() throws Exception {
        collector.addMessage("m", "a");
        // Level 0 on the test's main thread yields a snapshot.
        collector.flushForLevel("m", 0);
        collector.addMessage("m", "a");
        // Level 4 yields a plain report.
        collector.flushForLevel("m", 4);
        collector.addMessage("m", "a");
        Thread other = new Thread(() -> collector.flushForLevel("m", 0));
        other.start();
        other.join();
        // Four flushes yield three calls: of the two flushes of the third item, only one reaches
        // the manager.
        collector.flushForLevel("m", null);

        assertEquals(List.of("snapshot 1+0", "report 1+0", "report 1+0"), calls);
        // The snapshot keeps its copy; the plain flush handed over the list that was then cleared.
        assertEquals(1, handed.get(0).size());
        // The report was handed the pending list itself, which was emptied after the call; the
        // snapshot got its own list.
        assertEquals(0, handed.get(1).size());
    }

    @Test
    public void itemsAreEqualByKindMonitorAndContent() throws Exception {
        assertEquals(new MessageItem("m", "a"), new MessageItem("m", "a"));
        assertTrue(!new MessageItem("m", "a").equals(new MessageItem("n", "a")));
        assertEquals(new JsonItem("m", new org.json.JSONObject("{\"k\":1}")), new JsonItem("m", new org.json.JSONObject("{\"k\":1}")));
        // Two separately loaded copies of the same certificate make equal items, as do two JSON
        // objects with the same content.
        assertEquals(new CertificateItem("m", SigningCertificate.load()), new CertificateItem("m", SigningCertificate.load()));
    }
}
