package database;

import continuations.ContinuationImpl;

import kotlin.jvm.functions.Function2;

/**
 * Runs work inside a database transaction and can be closed when no longer needed.
 */
public interface Transactor extends AutoCloseable {

    /**
     * Runs {@code block} inside a transaction.
     */
    Object runTransaction(boolean exclusive, Function2 block, ContinuationImpl continuation);
}
