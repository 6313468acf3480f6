/*
 * Starts SecurityMonitor on Robolectric's app with a listener that prints what it hears. The
 * example prints the DETECTED flag right after construction, then waits up to 10 seconds for a
 * report.
 */
package examples;

import android.content.Context;

import app.integrity.CheckOptions;
import app.integrity.EventPayload;
import app.integrity.OptionKeys;
import app.integrity.SecurityMonitor;
import app.integrity.ThreatConfigProvider;
import app.integrity.ThreatListener;

import config.SecurityConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the monitor on Robolectric's device, as an app would, and prints what its listener hears.
 * Run: mvn -B test -Dtest=SecurityMonitorExample
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityMonitorExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch reported = new CountDownLatch(1);
        // onThreat prints the check's tag; onReport prints the payload and releases the latch.
        ThreatListener listener = new ThreatListener() {
            @Override
            public void onThreat(String check) {
                System.out.println("threat detected by " + check);
            }

            @Override
            public void onReport(EventPayload report) {
                System.out.println("report " + report.name + " for " + report.appId + ", enabled " + report.enabled);
                System.out.println("  extra " + report.extra);
                reported.countDown();
            }
        };
        // Release config, so the signature check runs before the constructor returns. The trusted
        // list holds one literal string.
        SecurityConfig config = new SecurityConfig(true, new String[] {"trusted-certificate-hash"}, new String[0], "package-hash");
        CheckOptions options = new CheckOptions();

        // getInstance keeps the first config it was ever given, so if a provider already exists in
        // this JVM, its config is used instead of this one.
        new SecurityMonitor(context, options, "example-app", listener, ThreatConfigProvider.getInstance(config));

        // Read at once, since the release check has already run by now.
        System.out.println("detected flag " + options.getFlag(OptionKeys.Key.DETECTED));
        // The await result is ignored, so the example ends after at most 10 seconds, with or
        // without a report.
        reported.await(10, TimeUnit.SECONDS);
    }
}
