/*
 * Supplies alert log text lazily: the string is concatenated only when invoke is called, and the
 * alert is rendered through its own toString.
 */
package app.navigation;

import app.compose.AlertConfig;

import kotlin.jvm.functions.Function0;

// Builds a log message for an alert; the variant selects which message.
public final class AlertLogMessage implements Function0 {
    public final AlertConfig $alert;
    public final int variant;

    public AlertLogMessage(AlertConfig alert, int variant) {
        this.variant = variant;
        this.$alert = alert;
    }

    @Override
    public final Object invoke() {
        // Only variant 0 selects the request text; every other value, negatives included, falls to
        // the default branch.
        switch (this.variant) {
            case 0:
                return "Requesting alert from service " + this.$alert;
            default:
                return "Showing alert " + this.$alert;
        }
    }
}
