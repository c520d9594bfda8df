/*
 * Lazily builds a log line about a display price change, picking one of three phrasings by kind
 * and appending the price's string form.
 */
package app.settings;

import app.pricing.PriceType;

import kotlin.jvm.functions.Function0;

/** Builds the log message for a display price change; {@code kind} selects the wording. */
public final class DisplayPriceMessage implements Function0 {
    public final int kind;
    public final PriceType price;

    public DisplayPriceMessage(PriceType price, int kind) {
        this.kind = kind;
        this.price = price;
    }

    @Override
    public final Object invoke() {
        // Kind 0 describes the scan list price, kind 1 a user request, and any other value, such
        // as 2 or -1, falls to the generic wording.
        switch (this.kind) {
            case 0:
                return "Setting scan list display price to " + price;
            case 1:
                return "User wants to set display price to " + price;
            default:
                return "Setting display price to " + price;
        }
    }
}
