/*
 * Checks ReportableCheck.report against a real ReportManager and CheckOptions. A detection sets
 * the DETECTED flag, tells the listener, and flushes pending items into the report. No detection
 * clears the flag and keeps pending items. The second CheckResult value decides whether the source
 * records the check and its level.
 */
package app.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import config.SecurityConfig;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportableCheckTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records each threat and lets the test wait for the one report the manager sends.
     */
    private final SecurityMonitorTest.Heard heard = new SecurityMonitorTest.Heard();
    private final ReportManager reportManager = new ReportManager(heard, new DeviceProfile(context), "app",
            new ThreatConfigProvider(new SecurityConfig(true, new String[0], new String[0], "package")));
    private final CheckOptions options = new CheckOptions();
    /**
     * Level 4, above the level 2 at which isActive turns false.
     */
    private final SourceProvider source = new SourceProvider(4);
    /**
     * execute is empty, so only the reporting methods are exercised.
     */
    private final ReportableCheck check = new ReportableCheck(reportManager, options, source) {
        @Override
        public void execute(Context context) {
        }
    };

    @Test
    public void detectionSetsTheFlagIsHeardAndFlushes() throws Exception {
        check.addMessage("monitor", "found");
        // A detection with no source update: the flag is set, the listener hears CHECK_TAG once,
        // pending items are cleared, and the source stays unmarked.
        check.report(new CheckResult(true, false));

        assertTrue(options.getFlag(OptionKeys.Key.DETECTED));
        assertEquals(List.of(ReportableCheck.CHECK_TAG), heard.threats);
        assertTrue(check.pendingResults.isEmpty());
        assertNull(source.getSource().getUpdatedBy());

        reportManager.sendReport(context);
        // The flushed message shows up under "found" with its content, and the check's state is
        // THREAT.
        JSONObject extra = new JSONObject(heard.awaitReport().extra);
        assertEquals("found", extra.getJSONArray("found").getJSONObject(0).getString("content"));
        assertEquals("THREAT", extra.getJSONArray("states").getJSONObject(0).getString("state"));
    }

    @Test
    public void noDetectionKeepsPendingItemsAndUpdatesTheSourceOnlyWhenAsked() throws Exception {
        // Set beforehand so the assertion below shows that a non-detection clears it.
        options.setFlag(OptionKeys.Key.DETECTED, true);
        check.addMessage("monitor", "kept");
        // No detection, but a source update: the message stays pending, and the source records
        // CHECK_TAG with the provider's level 4.
        check.report(new CheckResult(false, true));

        assertFalse(options.getFlag(OptionKeys.Key.DETECTED));
        assertTrue(heard.threats.isEmpty());
        assertEquals(1, check.pendingResults.size());
        assertEquals(ReportableCheck.CHECK_TAG, source.getSource().getUpdatedBy());
        assertEquals(Integer.valueOf(4), source.getSource().getSecurityLevel());

        reportManager.sendReport(context);
        JSONObject extra = new JSONObject(heard.awaitReport().extra);
        // The message kept pending does not appear under "found".
        assertEquals(0, extra.getJSONArray("found").length());
        assertEquals("OK", extra.getJSONArray("states").getJSONObject(0).getString("state"));
    }

    @Test
    public void isActiveOnlyAboveLevelTwo() {
        assertTrue(check.isActive());
        // A provider at level 2 makes the check inactive.
        assertFalse(new ReportableCheck(reportManager, options, new SourceProvider(2)) {
            @Override
            public void execute(Context context) {
            }
        }.isActive());
    }

    @Test
    public void reportLeavesOutTheExtraWhenNothingWasFound() throws Exception {
        reportManager.sendReport(context);
        // With nothing reported, the payload's extra is null rather than an empty object.
        assertNull(heard.awaitReport().extra);
    }
}
