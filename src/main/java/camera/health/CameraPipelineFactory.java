/*
 * Builds analytics dimensions for the scanner screen. The constructor captures the device name
 * once, buildPipeline turns it and a session id into a list of event values, and classifyFailure
 * maps an anomaly subtype to a failure tag.
 */
package camera.health;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.os.Build;

import analytics.events2.DeviceModel;
import analytics.events2.Platform;
import analytics.events2.Screen;
import analytics.events2.ScanSessionId;
import analytics.events2.EventValue;

public final class CameraPipelineFactory implements HealthLogger {

    public final String deviceName;

    public static String classifyFailure(final Anomaly event) {
        if (event instanceof FrameFeedStalled) {
            return "stalled_feed";
        }
        if (event instanceof BindingFailed) {
            return "binding_failure";
        }
        // Any other anomaly type, or null, which fails every instanceof check, ends in
        // NoWhenBranchMatchedException.
        if (!(event instanceof SlowFrame)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return "slow_frame";
    }

    public CameraPipelineFactory() {
        String deviceBrand = Build.BRAND;
        String deviceModel = Build.MODEL;
        // Build.BRAND "acme" and Build.MODEL "X1" give "acme X1".
        this.deviceName = deviceBrand + " " + deviceModel;
    }

    @Override
    public final List<EventValue> buildPipeline(final String sessionId, final EventValue... extraDimensions) {
        List<EventValue> eventBus = new ArrayList<>();
        eventBus.add(new Platform());
        eventBus.add(new DeviceModel(this.deviceName));
        eventBus.add(new Screen("ScannerScreen"));
        eventBus.add(new ScanSessionId(sessionId));
        // The four fixed entries come first, followed by the extras in their given order; with no
        // extras the list has four entries.
        Collections.addAll(eventBus, extraDimensions);
        return eventBus;
    }
}
