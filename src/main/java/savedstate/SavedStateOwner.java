package savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle owner that also exposes its saved-state registry object.
 */
public interface SavedStateOwner extends LifecycleOwner {
   Anomaly getSavedStateRegistry();
}
