package app.paging;

public abstract class TimeoutDefaults {
    public static final long defaultTimeout;

    static {
        // Touching the companion first ensures the duration class is initialized.
        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
        defaultTimeout = kotlin.time.DurationKt.toDuration(5L, kotlin.time.DurationUnit.MILLISECONDS);
    }
}
