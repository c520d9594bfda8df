package database;

import sqlite.DatabaseConnection;

/**
 * Gives access to the connection a session works on.
 */
public interface DatabaseSession {

    /**
     * @return the connection backing this session.
     */
    DatabaseConnection getConnection();
}
