package app.valvolix

/**
 * Age check through Play Age Signals. Fails with a model.ValvoLixException when Play reports an
 * error.
 */
interface ValvoLixApi {
    suspend fun fetchValvoLix(): Result<ValvoLixResult>
}
