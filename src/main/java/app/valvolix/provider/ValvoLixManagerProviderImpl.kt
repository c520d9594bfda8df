/*
 * Holds the Context it is constructed with for this provider.
 */
package app.valvolix.provider

import android.content.Context

class ValvoLixManagerProviderImpl(val context: Context) : ValvoLixManagerProvider
