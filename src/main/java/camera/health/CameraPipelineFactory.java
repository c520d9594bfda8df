package camera.health;

import app.iterables.CollectionUtils;
import app.iterables.IterablesKt;

import app.collections.AnalyticsEvent;

import android.os.Build;

import analytics.events2.DeviceModel;
import analytics.events2.Platform;
import analytics.events2.Screen;
import analytics.events2.ScanSessionId;
import analytics.events2.EventValue;

import app.errors.ExhaustiveException;

import app.text.TextFormatter;

public final class CameraPipelineFactory implements HealthLogger {

    public final String deviceName;

    /**
     * Maps the event type to a failure label. Any other provider, null included, throws
     * ExhaustiveException.
     */
    public static String classifyFailure(final CameraLabelProvider event) {
        if (event instanceof FrameFeedStalledEvent) {
            return "stalled_feed";
        }
        if (event instanceof BindingFailedEvent) {
            return "binding_failure";
        }
        if (!(event instanceof SlowFrameEvent)) {
            throw new ExhaustiveException(0);
        }
        return "slow_frame";
    }

    public CameraPipelineFactory() {
        String deviceBrand = Build.BRAND;
        String deviceModel = Build.MODEL;
        // Brand and model joined by a space: BRAND "X" and MODEL "Y" give "X Y".
        this.deviceName = TextFormatter.join(deviceBrand, " ", deviceModel);
    }

    /**
     * Platform, device, screen and session are added first, and extraDimensions come after them.
     */
    public final AnalyticsEvent buildPipeline(final String sessionId, final EventValue... extraDimensions) {
        AnalyticsEvent eventBus = IterablesKt.builder();
        eventBus.add(new Platform());
        eventBus.add(new DeviceModel(this.deviceName));
        // Screen is always ScannerScreen, whoever calls.
        eventBus.add(new Screen("ScannerScreen"));
        eventBus.add(new ScanSessionId(sessionId));
        CollectionUtils.addAll(eventBus, extraDimensions);
        return IterablesKt.build(eventBus);
    }
}
