package app.collection.select;

import com.newrelic.agent.android.instrumentation.Instrumented;

import org.jetbrains.annotations.NotNull;

@Fd.g
@Instrumented
public interface SelectedCollectionsAction {
    @NotNull
    public static final SelectedCollectionsActionCompanion Companion = SelectedCollectionsActionCompanion.INSTANCE;
}
