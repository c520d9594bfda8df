/*
 * Stands in for a native session reporter that becomes available later through a deferred
 * provider. Until nativeSession holds a reporter, the queries answer as if no session exists, and
 * sessionFor hands out a shared no-op session. Once a reporter is set, each query is forwarded to
 * it. Opening a session is not forwarded; it is queued on the provider instead, with a verbose log
 * line when that level is enabled.
 */
package crashlytics;

import app.dispatch.DeferredOpenSession;
import app.dispatch.FutureCompleter;

import deferred.DeferredProvider;

import report.SessionCallback;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.atomic.AtomicReference;

import support.ValueFormatter;

/** Forwards native session calls to the reporter once the provider has supplied it. */
public final class NativeReporter {
    public final DeferredProvider eventBus;

    /**
     * Starts out empty and is read with get on every call, so a reporter stored from another
     * thread becomes visible without locking.
     */
    public final AtomicReference nativeSession;

    public static final NativeSession noOp = new NativeSession();

    public NativeReporter(DeferredProvider eventBus) {
        this.eventBus = eventBus;
        this.nativeSession = new AtomicReference((Object) null);
        // Registers a callback with the provider during construction and passes it this instance.
        eventBus.whenAvailable(new FutureCompleter(18, this));
    }

    public final NativeSession sessionFor(String sessionId) {
        NativeReporter reporter = (NativeReporter) nativeSession.get();
        // Null means no reporter has been set yet, so callers get the shared noOp session instead
        // of null.
        return reporter == null ? noOp : reporter.sessionFor(sessionId);
    }

    public final boolean isSessionActive() {
        NativeReporter reporter = (NativeReporter) nativeSession.get();
        // With no reporter present, the answer is false rather than an exception.
        return reporter != null && reporter.isSessionActive();
    }

    public final boolean hasSession(String sessionId) {
        NativeReporter reporter = (NativeReporter) nativeSession.get();
        return reporter != null && reporter.hasSession(sessionId);
    }

    /**
     * Queues opening a native session until the provider is available.
     */
    public final void deferOpenSession(String sessionId, long nanos, SessionCallback callback) {
        String message = ValueFormatter.format("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            LogInstrumentation.v("FirebaseCrashlytics", message, null);
        }
        // The session id, the time in nanoseconds and the callback are captured together and
        // handed to the provider to run once it is available.
        DeferredOpenSession deferredOpenSession = new DeferredOpenSession(sessionId, nanos, callback);
        eventBus.whenAvailable(deferredOpenSession);
    }
}
