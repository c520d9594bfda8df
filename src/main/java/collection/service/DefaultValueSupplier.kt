/*
 * Maps an integer id to a value that is built afresh on each call. The values are list
 * serializers, Ktor's Android logger, new ValueHolder and BrazeContentCardsManager instances,
 * fixed user-action messages, Unit, or SQLiteDatabase methods found by reflection. Id 27 builds on
 * id 26: it creates a supplier for 26 to get getThreadSession, then looks up beginTransaction on
 * that method's return type. A throw during either lookup yields null, and any id outside 0 to 28
 * returns the sign-up message.
 */
package collection.service

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal

import com.braze.ui.contentcards.managers.BrazeContentCardsManager

import holder.ValueHolder
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.Logger
import ui.Dimensions

import java.lang.reflect.Method

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Supplies one of several fixed values, chosen by [id].
 */
internal class DefaultValueSupplier(val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Starts as null and only the reflection branches set it, so it is what ids 26 and 27
        // return when a lookup throws.
        var method: Method? = null
        return when (id) {
            0 -> ListSerializer(SearchProductResponse.serializer())
            1 -> ListSerializer(String.serializer())
            2 -> ListSerializer(String.serializer())
            3 -> ListSerializer(CollectionResponse.serializer())
            // Ktor's Android logger: Logcat output in chunks short enough for Logcat
            4 -> Logger.ANDROID
            // This id and id 6 create a new instance on every invoke, and nothing is cached
            // between calls.
            5 -> ValueHolder()
            6 -> BrazeContentCardsManager()
            7 -> "User clicked on log in"
            8 -> "User wants to sign out"
            9 -> "Sign out failed"
            10 -> "User wants to see settings"
            11 -> "User wants to leave feedback"
            12 -> "User clicked on account help"
            13 -> "User clicked on sign up"
            14 -> "User wants to see account & legal"
            15 -> "User wants to download legacy data"
            16 -> "Error exporting legacy data"
            17 -> "User clicked on data migration help"
            18 -> "User wants to retry migration"
            19 -> "User pressed the chat now button"
            20 -> "User pressed the open help center button"
            21 -> "User wants to copy app & device details"
            22 -> "Failed to share app & device details"
            23 -> Unit
            24 -> {
                // Reads Dimensions.baseSize and discards it, then the branch yields true.
                val baseSize = Dimensions.baseSize
                true
            }
            25 -> Unit
            26 -> {
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    // Turning off access checks lets the stored Method be invoked even if it is
                    // not public.
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                    // Leaves method null when the lookup fails
                }
                method
            }
            27 -> {
                try {
                    // Runs the id 26 lookup again instead of sharing its result, and a null from
                    // it skips the beginTransaction search.
                    val value = DefaultValueSupplier(26).invoke() as Method?
                    if (value != null) {
                        val returnType = value.returnType
                        if (returnType != null) {
                            val intType = Int::class.java
                            // The parameter types must be int, SQLiteTransactionListener, int and
                            // CancellationSignal in that order, and no matching overload throws,
                            // which leaves method null.
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                intType,
                                SQLiteTransactionListener::class.java,
                                intType,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Leaves method null when the lookup fails
                }
                method
            }
            28 -> "User pressed the skip button"
            else -> "User pressed the sign up button"
        }
    }
}
