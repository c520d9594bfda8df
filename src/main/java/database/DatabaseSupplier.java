/*
 * Opens a database connection from its source for the given sql each time it is invoked. The kind
 * value decides whether the connection is then limited to reads.
 */
package database;

import app.analytics2.SharedStateHolder;
import app.core.ConnectionUtils;
import sqlite.DatabaseConnection;
import kotlin.jvm.functions.Function0;

/**
 * Opens a connection for {@code sql}; kind 0 additionally marks the connection as read-only.
 */
public final class DatabaseSupplier implements Function0 {
    public final int kind;
    public final SharedStateHolder source;
    public final String sql;

    public DatabaseSupplier(SharedStateHolder source, String sql, int kind) {
        this.kind = kind;
        this.source = source;
        this.sql = sql;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DatabaseConnection connection = source.openConnection(sql);
                ConnectionUtils.execute(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return source.openConnection(sql);
        }
    }
}
