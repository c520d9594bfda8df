/*
 * Holds one shared E0_2 instance, created once when the class loads.
 */
package app.coroutine2;

import androidx.compose.foundation.E0_2;

public abstract class ScrollDefaults {
    public static final E0_2 defaultFlingBehavior = new E0_2();
}
