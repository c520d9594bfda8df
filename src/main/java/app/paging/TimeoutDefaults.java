package app.paging;

public abstract class TimeoutDefaults {
    public static final long defaultTimeout;

    static {
        // Touching the companion first ensures the duration class is initialized.
        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
        defaultTimeout = kotlin.time.b_2.g(5L, cd.b_2.MILLISECONDS);
    }
}
