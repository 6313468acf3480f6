/*
 * Collects the report items that checks hand in, and on sendReport turns them, the recorder's
 * check states and a device description into one JSON extra for the listener's onReport. Items
 * wait in one list guarded by its own lock, so report and sendReport may run on different threads.
 * sendReport drains both the list and the recorder, so each item and state goes into at most one
 * report. The recorder also passes threats to the same listener as they are recorded, ahead of any
 * report.
 */
package app.integrity;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps what the checks hand in and sends it to the app's listener as one report, together with
 * the recorded check states and the device profile.
 */
public class ReportManager {

    public final ThreatListener listener;
    public final DeviceProfile deviceProfile;
    public final String appId;
    public final ThreatConfig config;
    private final EventRecorder recorder;
    private final List<ReportItem> items = new ArrayList<>();

    public ReportManager(ThreatListener listener, DeviceProfile deviceProfile, String appId, ThreatConfig config) {
        this.listener = listener;
        this.deviceProfile = deviceProfile;
        this.appId = appId;
        this.config = config;
        // The recorder shares this listener, so onThreat and onReport reach the same object.
        this.recorder = new EventRecorder(listener);
    }

    public EventRecorder getRecorder() {
        return recorder;
    }

    /**
     * Copies the items, since the caller clears its lists afterwards.
     */
    public void report(String monitor, List<ReportItem> results, List<ReportItem> events) {
        // Results are kept before events; the monitor name is not stored, since each item carries
        // its own.
        synchronized (items) {
            items.addAll(results);
            items.addAll(events);
        }
    }

    /**
     * Behaves exactly as report; the name is dropped in the same way.
     */
    public void reportSnapshot(String name, List<ReportItem> results, List<ReportItem> events) {
        report(name, results, events);
    }

    /**
     * Hands the listener a report of everything kept and recorded since the last one. The extra
     * is left out when the checks left nothing.
     */
    public void sendReport(Context context) {
        JSONArray found = new JSONArray();
        // Items are turned to JSON and cleared under one lock, so an item added concurrently lands
        // in this report or the next, not both.
        synchronized (items) {
            for (ReportItem item : items) {
                found.put(item.toJson());
            }
            items.clear();
        }
        JSONArray states = new JSONArray();
        // takeEvents empties the recorder, so these states never reappear in a later report.
        for (CheckEvent event : recorder.takeEvents()) {
            states.put(event.toJson());
        }
        String extra = null;
        // Example: with no items and no states, extra stays null; a single item is enough to build
        // the full extra, with an empty states array and the device description.
        if (found.length() > 0 || states.length() > 0) {
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("found", found);
            fields.put("states", states);
            fields.put("device", describeDevice());
            extra = new JSONObject(fields).toString();
        }
        // The listener is called every time, even when extra is null; the payload carries the
        // config and its enabled flag.
        listener.onReport(new EventPayload(ResultCollector.TAG, appId, extra, config, config.getFlagConfig().isEnabled()) {});
    }

    /**
     * Every field is read from the profile at call time, so it describes the device as it is when
     * the report is built.
     */
    private JSONObject describeDevice() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("adbEnabled", deviceProfile.getAdbEnabledText());
        fields.put("playServices", deviceProfile.isPlayServicesAvailable());
        fields.put("packageInstalled", deviceProfile.isPackageInstalled());
        fields.put("lockScreen", deviceProfile.getLockScreenStatus());
        fields.put("biometricStatus", deviceProfile.getBiometricStatus());
        fields.put("runtime", deviceProfile.getRuntimeInfo());
        fields.put("securityPatch", deviceProfile.getSecurityPatch());
        fields.put("kernel", deviceProfile.getKernelInfo());
        fields.put("firmware", deviceProfile.getFirmwareInfo());
        fields.put("build", deviceProfile.getBuildProperty());
        fields.put("cpu", deviceProfile.getCpuFlags());
        fields.put("flagA", deviceProfile.getReflectedFlagA());
        fields.put("flagB", deviceProfile.getReflectedFlagB());
        return new JSONObject(fields);
    }
}
