/*
 * Presents one of two session types behind DatabaseSession and QuerySession, choosing the target
 * by kind. Kind 0 treats the delegate as a PooledConnectionSession, and any other kind treats it
 * as a DriverSession. Both the connection lookup and query calls are forwarded unchanged.
 */
package database;

import app.invalidation.QuerySession;

import continuations.ContinuationImpl;

import driver.DriverSession;

import sqlite.DatabaseConnection;

import kotlin.jvm.functions.Function1;

/**
 * Forwards to a {@link PooledConnectionSession} (kind 0) or a {@link DriverSession} (any other kind).
 */
public final class DelegatingSession implements DatabaseSession, QuerySession {
    public final int kind;
    public final Object delegate;

    public DelegatingSession(int kind, Object delegate) {
        this.kind = kind;
        // The delegate's runtime class must match kind, because the casts below throw
        // ClassCastException otherwise.
        this.delegate = delegate;
    }

    @Override
    public final DatabaseConnection getConnection() {
        switch (this.kind) {
            case 0:
                return ((PooledConnectionSession) delegate).connection;
            default:
                return ((DriverSession) delegate).connection;
        }
    }

    @Override
    public final Object query(String sql, Function1 block, ContinuationImpl continuation) {
        switch (this.kind) {
            case 0:
                // The same continuation is passed straight through, so any suspension and
                // resumption happen inside the delegate.
                return ((PooledConnectionSession) delegate).query(sql, block, continuation);
            default:
                return ((DriverSession) delegate).query(sql, block, continuation);
        }
    }
}
