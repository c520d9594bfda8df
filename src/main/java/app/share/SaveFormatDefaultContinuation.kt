/*
 * Lets ShareComponent run its format-default use case in a coroutine when it is created.
 */
package app.share

public suspend fun ShareComponent.saveFormatDefault() {
    saveShareFormatDefaultUseCase()
}
