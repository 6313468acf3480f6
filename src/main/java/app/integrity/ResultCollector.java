/*
 * Accumulates report items in two pending lists, results for certificates, JSON and messages, and
 * events for warnings, then hands them to ReportManager. Check states bypass the lists and go
 * straight to the EventRecorder. flushForLevel picks how to hand over the lists: copies on the
 * main thread at level 0, the live lists otherwise. recordResults skips a flush when the combined
 * items match the previous batch. None of these methods lock the lists.
 */
package app.integrity;

import android.os.Looper;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Base class for all security checks that record their results for reporting.
 * Results are handed to the {@link ReportManager}, check states to the {@link EventRecorder}.
 */
public abstract class ResultCollector implements SecurityCheck {

    public static final String TAG = StringCodec.decode("0AFF769B817BADBD4C8A18");
    public final List<ReportItem> pendingResults;
    public final List<ReportItem> pendingEvents;
    public final EventRecorder recorder;
    public final ReportManager reporter;
    public List<ReportItem> lastResults = null; // to avoid repeating the same events

    /**
     * @param reporter Event reporter reference
     */
    public ResultCollector(ReportManager reporter) {
        // The reporter must be non-null here, because its recorder is fetched at once.
        this.pendingResults = new ArrayList<>();
        this.pendingEvents = new ArrayList<>();
        this.reporter = reporter;
        this.recorder = reporter.getRecorder();
    }

    /**
     * Milliseconds come from nanoTime, which is monotonic, and each reading is truncated. For
     * example, a start of 1000.9 ms and an end of 1005.2 ms record 1005 - 1000 = 5. The task must
     * return a non-null result, since setDuration is called on it.
     */
    public CheckResult runTimed(CheckTask task) {
        long start = System.nanoTime() / 1000000;
        CheckResult result = task.run();
        long end = System.nanoTime() / 1000000;
        result.setDuration(end - start);

        return result;
    }

    /**
     * The live lists are passed and then cleared, so a reporter that keeps these references will
     * later see them empty.
     */
    public final void flushPending(String monitor) {
        if (pendingResults.isEmpty() && pendingEvents.isEmpty()) return;
        reporter.report(monitor, pendingResults, pendingEvents);
        pendingResults.clear();
        pendingEvents.clear();
    }

    /**
     * Reports the pending results.
     * If they are the same as the last reported ones,
     * they are dropped instead.
     */
    public void recordResults(String monitor, Integer securityLevel) {
        // Results come before events in the combined list, but the comparison below ignores order.
        int listSize = pendingResults.size() + pendingEvents.size();
        List<ReportItem> currentResults = new ArrayList<>(listSize);
        currentResults.addAll(pendingResults);
        currentResults.addAll(pendingEvents);

        if (lastResults == null) {
            lastResults = currentResults;
            flushForLevel(monitor, securityLevel);
        } else if (lastResults.size() == currentResults.size() && lastResults.containsAll(currentResults)) {
            pendingResults.clear();
            pendingEvents.clear();
        } else {
            lastResults = currentResults;
            flushForLevel(monitor, securityLevel);
        }
    }

    public void onMessage(String monitor, String message) {}

    public void addCertificate(String monitor, X509Certificate certificate) {
        // The debug branch changes no state; the item is added to the pending results either way.
        if (DebugFlags.isEnabled("27F4778782", StringCodec.decode("31F47997846DA6"))) {
            StringCodec.decodeParsed(StringCodec.parseHex("0AFF769B817BADBD4C8A18"));
            StringCodec.decodeParsed(StringCodec.parseHex("00F970918E50A2A465DF5F"));
            StringCodec.decodeParsed(StringCodec.parseHex("6FB17C9C8371F9E9"));
            certificate.toString();
        }
        pendingResults.add(new CertificateItem(monitor, certificate));
    }

    public void addJson(String monitor, JSONObject json) {
        if (DebugFlags.isEnabled("27F4778782", StringCodec.decode("31F47997846DA6"))) {
            StringCodec.decodeParsed(StringCodec.parseHex("0AFF769B817BADBD4C8A18"));
            StringCodec.decodeParsed(StringCodec.parseHex("00F970918E50A2A465DF5F"));
            StringCodec.decodeParsed(StringCodec.parseHex("6FB17C9C8371F9E9"));
            json.toString();
        }
        pendingResults.add(new JsonItem(monitor, json));
    }

    public void recordCheck(String monitor, CheckResult result) {
        // A detected result maps to THREAT and anything else to OK, and the duration set by
        // runTimed goes with it.
        CheckEvent.State status = result.isDetected() ? CheckEvent.State.THREAT : CheckEvent.State.OK;
        Long duration = result.getDuration();
        sendEvent(monitor, status, duration);
    }

    public final void sendEvent(String name, CheckEvent.State state, Long delay) {
        recorder.record(name, state, delay);
    }

    /**
     * Warnings go to pendingEvents while addMessage uses pendingResults, and this choice decides
     * which list the reporter receives them in.
     */
    public void addWarning(String monitor, String message) {
        if (DebugFlags.isEnabled("27F4778782", StringCodec.decode("31F47997846DA6"))) {
            StringCodec.decodeParsed(StringCodec.parseHex("0AFF769B817BADBD4C8A18"));
            StringCodec.decodeParsed(StringCodec.parseHex("05F47486906CA6E974800C805D8F2D9C7D3BA3FDE269E81D675F2B"));
            StringCodec.decodeParsed(StringCodec.parseHex("6FB17C9C8371F9E9"));
        }
        pendingEvents.add(new MessageItem(monitor, message));
    }

    public void addMessage(String monitor, String message) {
        if (DebugFlags.isEnabled("27F4778782", StringCodec.decode("31F47997846DA6"))) {
            StringCodec.decodeParsed(StringCodec.parseHex("0AFF769B817BADBD4C8A18"));
            StringCodec.decodeParsed(StringCodec.parseHex("00F970918E50A2A465DF5F"));
            StringCodec.decodeParsed(StringCodec.parseHex("6FB17C9C8371F9E9"));
        }
        pendingResults.add(new MessageItem(monitor, message));
    }

    /**
     * A null level counts as not high risk. With the threshold 2, level 3 gives true and level 2
     * gives false.
     */
    public boolean isHighRisk(Integer securityLevel) {
        return securityLevel != null && securityLevel > 2;
    }

    /**
     * Reports copies of the pending results and events, then clears them.
     */
    public void flushSnapshot(String name) {
        // Copies are passed, so the reporter may keep them after the pending lists are cleared
        // below.
        if (pendingResults.isEmpty() && pendingEvents.isEmpty()) return;

        List<ReportItem> currentResults = new ArrayList<>(pendingResults.size());
        currentResults.addAll(pendingResults);

        List<ReportItem> snapshot = new ArrayList<>(pendingEvents.size());
        snapshot.addAll(pendingEvents);

        reporter.reportSnapshot(name, currentResults, snapshot);
        pendingResults.clear();
        pendingEvents.clear();
    }

    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void flushForLevel(String name, Integer securityLevel) {
        // Only level 0 on the main looper takes the snapshot path. A null level, any other level
        // or a background thread uses flushPending; for example, level 0 on a worker thread hands
        // over the live lists.
        if (securityLevel != null && securityLevel == 0 && isMainThread()) {
            flushSnapshot(name);
        } else {
            flushPending(name);
        }
    }

    public interface CheckTask {
        CheckResult run();
    }
}
