package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearSettingsStore extends reflection.FunctionReferenceBase implements Function2, continuations.SuspendFunction {

    /**
     * Singleton reference to PreferencesEditor.clear, built with arity 2.
     */
    public static final ClearSettingsStore INSTANCE = new ClearSettingsStore(2, preferences.PreferencesEditor.class, "clear", "clear()V", 4);

    public ClearSettingsStore(int arity, Class owner, String name, String signature, int flags) {

        super(arity, owner, name, signature, flags);
    }

    // Clears all entries of the given preferences.
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((preferences.PreferencesEditor) p1).clear();
        // p1 must be a PreferencesEditor or the cast throws; p2 is never read.
        return Unit.INSTANCE;
    }
}
