/*
 * Checks SecurityMonitor end to end on Robolectric, with the app signed by the test certificate. A
 * release config whose trusted hash does not match reports a threat before the constructor
 * returns. A debug config trusting the app's hash reports nothing found from its deferred run and
 * schedules another.
 */
package app.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import config.SecurityConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityMonitorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CheckOptions options = new CheckOptions();
    private final Heard heard = new Heard();
    /**
     * Set before each test to the Base64 SHA-256 of the installed certificate.
     */
    private String appHash;

    @Before
    public void signTheApp() throws Exception {
        appHash = SigningCertificate.install(context, SigningCertificate.load());
    }

    @Test
    public void releaseBuildDetectsAForeignSignatureAtOnceAndReportsIt() throws Exception {
        // Release config whose only trusted hash differs from the app's.
        new SecurityMonitor(context, options, "app", heard, config(true, "trusted-elsewhere"));

        // Release builds run the signature check before the constructor returns.
        assertEquals(List.of(ReportableCheck.CHECK_TAG), heard.threats);
        assertTrue(options.getFlag(OptionKeys.Key.DETECTED));

        EventPayload report = heard.awaitReport();
        assertEquals("app", report.appId);
        assertTrue(report.enabled);
        JSONObject extra = new JSONObject(report.extra);
        JSONArray found = extra.getJSONArray("found");
        assertEquals(1, found.length());
        // The reported content is the certificate's string form.
        assertEquals(String.valueOf(SigningCertificate.load()), found.getJSONObject(0).getString("content"));
        assertEquals("THREAT", extra.getJSONArray("states").getJSONObject(0).getString("state"));
        // The lock screen value matches the unsecured keyguard value in LockScreenCheckerTest.
        assertEquals("36FF799D8675A6AD", extra.getJSONObject("device").getString("lockScreen"));
    }

    @Test
    public void debugBuildChecksATrustedSignatureOnTheDeferredThread() throws Exception {
        // Debug config that trusts the app's own hash, so nothing is detected.
        new SecurityMonitor(context, options, "app", heard, config(false, appHash));

        // The report is awaited because in this mode it comes from another thread after the
        // constructor returns.
        EventPayload report = heard.awaitReport();
        assertTrue(heard.threats.isEmpty());
        assertFalse(options.getFlag(OptionKeys.Key.DETECTED));
        JSONObject extra = new JSONObject(report.extra);
        assertEquals(0, extra.getJSONArray("found").length());
        assertEquals("OK", extra.getJSONArray("states").getJSONObject(0).getString("state"));
        // The shared static task must have more than 170 seconds to go, so the next run is still
        // ahead.
        assertTrue(SecurityMonitor.scheduledTask.getDelay(TimeUnit.SECONDS) > 170);
    }

    private static ThreatConfig config(boolean release, String trustedHash) {
        // Wraps a single trusted hash, a backup hash, and a package hash in the provider the
        // monitor reads.
        return new ThreatConfigProvider(new SecurityConfig(release, new String[] {trustedHash}, new String[] {"backup"}, "package"));
    }

    /**
     * Shared with ReportableCheckTest and ResultCollectorTest. threats is a CopyOnWriteArrayList
     * because onThreat may be called from the monitor's thread while the test reads it.
     */
    static final class Heard implements ThreatListener {
        final List<String> threats = new CopyOnWriteArrayList<>();
        /**
         * A count of one, so only the first report releases awaitReport.
         */
        private final CountDownLatch reported = new CountDownLatch(1);
        private volatile EventPayload report;

        @Override
        public void onThreat(String check) {
            threats.add(check);
        }

        @Override
        public void onReport(EventPayload report) {
            // The report is stored before the latch counts down, so a thread woken by await sees
            // it.
            this.report = report;
            reported.countDown();
        }

        EventPayload awaitReport() throws InterruptedException {
            // Fails the test if no report arrives within 10 seconds.
            assertTrue(reported.await(10, TimeUnit.SECONDS));
            return report;
        }
    }
}
