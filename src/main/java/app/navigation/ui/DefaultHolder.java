/*
 * Holds one static LazyValue, built from a LazyValueFactory and shared through defaultPolicy.
 */
package app.navigation.ui;

import app.braze.LazyValueFactory;
import app.runtime.LazyValue;

public abstract class DefaultHolder {
   public static final LazyValue defaultPolicy = new LazyValue(new LazyValueFactory(6));
}
