/*
 * Captures a long and a selector. On invoke(), it produces either the result of a static manager,
 * event or trigger helper given that long, or a log message. The message branches treat the long
 * as a product id. They turn it into text with LongIds.format and join it to a fixed prefix via
 * ValueFormatter.concat, or pass it to ComposerHelper.format.
 */
package dispatch;

import com.braze.managers.a0_2;

import format.ValueFormatter;

import ids.LongIds;

import collection.service.ComposerHelper;

import kotlin.jvm.functions.Function0;

// Runs one of several calls on the captured long value, chosen by index.
public final class LongValueThunk implements Function0 {
    public final int index;
    /**
     * Single argument every branch uses; final, so repeated invoke() calls see the same value.
     */
    public final long value;

    public LongValueThunk(int idx, long value) {
        this.index = idx;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return a0_2.a(this.value);
            case 1:
                return com.braze.managers.h_2.a(this.value);
            case 2:
                return com.braze.managers.i.c(this.value);
            case 3:
                return com.braze.managers.i.a(this.value);
            case 4:
                return com.braze.managers.m_2.b(this.value);
            case 5:
                return com.braze.managers.n_2.a(this.value);
            case 6:
                return com.braze.managers.r_2.a(this.value);
            // Cases 7 to 12 and 15 build their text from LongIds.format of the long, not the raw
            // number, so the output depends on that formatter.
            case 7:
                return ValueFormatter.concat("User wants to decrease amount of a product with id ", LongIds.format(this.value));
            case 8:
                return ValueFormatter.concat("User wants to increase amount of a product with id ", LongIds.format(this.value));
            case 9:
                return ValueFormatter.concat("Failed to acquire SKU for the product details with id ", LongIds.format(this.value));
            case 10:
                return ValueFormatter.concat("Failed to fetch product details for id ", LongIds.format(this.value));
            case 11:
                return ValueFormatter.concat("Failed to acquire SKU for the product details with id ", LongIds.format(this.value));
            case 12:
                return ValueFormatter.concat("Failed to fetch product details for id ", LongIds.format(this.value));
            case 13:
                return com.braze.models.outgoing.event.a_2.b(this.value);
            // ComposerHelper.format gets the raw long with a prefix and a suffix, unlike the
            // concat branches, which format the id first.
            case 14:
                return ComposerHelper.format(this.value, "File is larger than the 10MB limit: ", "/10485760");
            case 15:
                return ValueFormatter.concat("Variants for product returned null for productId: ", LongIds.format(this.value));
            case 16:
                return com.braze.triggers.managers.d_2.a(this.value);
            case 17:
                return com.braze.triggers.managers.f_2.a(this.value);
            case 18:
                return ComposerHelper.format(this.value, "User wants to open expanded product image for ", " product id.");
            // Selector 19 and any unlisted value reach this delegate.
            default:
                return com.braze.dispatch.f_2.c(this.value);
        }
    }
}
