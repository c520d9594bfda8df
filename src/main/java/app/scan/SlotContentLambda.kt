/*
 * Supplies composable slot content chosen by caseIndex: a scan-options sheet or three settings
 * rows, with the three captured actions wired in. Each invoke receives the composer as its second
 * argument and change flags as its third. When shouldExecute returns false, the group is skipped
 * instead of emitted. Case 0 remembers two combined actions across runs and rebuilds each only
 * when an action it wraps changes; the other case hands each action straight to its own row.
 */
package app.scan

import com.lannotec.lannotec.scan.ScanOptionsSheet
import com.lannotec.lannotec.settings.main.MainSettingsTestTag
import functions.ThreeArgFunction
import runtime.ComposerDefaults
import runtime.ComposerImplementation
import ui.SettingsRows
import app.util.StringResources
import kotlin.Unit
import kotlin.jvm.functions.Function0

class SlotContentLambda(
    val onFirstAction: Function0<*>,
    val onSecondAction: Function0<*>,
    val onThirdAction: Function0<*>,
    val caseIndex: Int,
) : ThreeArgFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Example: flags 16 give (16 and 0x11) = 16, so permanentlyDenied is false and
                // requestPermission is 0; flags 17 give 17, so permanentlyDenied is true and
                // requestPermission is 1; both only feed shouldExecute.
                val shouldDisplayRationale = p3 as Int
                val permanentlyDenied = (shouldDisplayRationale and 0x11) != 16
                val requestPermission = shouldDisplayRationale and 1
                val binderCount = p2 as ComposerImplementation

                if (binderCount.shouldExecute(requestPermission, permanentlyDenied)) {
                    val onEvent = onFirstAction
                    val isCameraType = binderCount.changedInstance(onEvent)
                    val navigateToAppSettings = onSecondAction
                    val isSettingsType = binderCount.changedInstance(navigateToAppSettings)
                    val handleSite = isCameraType or isSettingsType

                    var rememberedLambda = binderCount.rememberedValue()
                    val emptyCompositeKey = ComposerDefaults.EMPTY

                    // Rebuilt when either wrapped action is a different instance or nothing has
                    // been remembered yet (EMPTY); otherwise the earlier combined action is
                    // reused, so the sheet receives the same object.
                    if (handleSite || rememberedLambda === emptyCompositeKey) {
                        rememberedLambda = CombinedAction(onEvent, navigateToAppSettings, 1)
                        binderCount.updateRememberedValue(rememberedLambda)
                    }

                    val onDisableNotifications = rememberedLambda as Function0<*>
                    val navigateToNotificationsSettings = onThirdAction
                    // The second combined action wraps the third and second actions with tag 2 and
                    // is refreshed under the same rule; the two remember steps always run in this
                    // order.
                    val handleSite2 =
                        binderCount.changedInstance(navigateToNotificationsSettings) or
                            binderCount.changedInstance(navigateToAppSettings)

                    var rememberedLambda2 = binderCount.rememberedValue()
                    if (handleSite2 || rememberedLambda2 === emptyCompositeKey) {
                        rememberedLambda2 = CombinedAction(
                            navigateToNotificationsSettings,
                            navigateToAppSettings,
                            2,
                        )
                        binderCount.updateRememberedValue(rememberedLambda2)
                    }

                    val onOpenNotificationsSettings =
                        rememberedLambda2 as Function0<*>
                    // The sheet gets only the two combined actions, so the first and third actions
                    // reach it only through them.
                    ScanOptionsSheet.scanOptionsContent(
                        onDisableNotifications,
                        onOpenNotificationsSettings,
                        null,
                        binderCount,
                        0,
                    )
                } else {
                    // When shouldExecute is false, nothing is emitted or remembered in this run.
                    binderCount.skipToGroupEnd()
                }

                Unit
            }

            else -> {
                // Same flag arithmetic as case 0, used only to decide whether the rows are
                // emitted.
                val shouldDisplayRationale = p3 as Int
                val permanentlyDenied = (shouldDisplayRationale and 0x11) != 16
                val requestPermission = shouldDisplayRationale and 1
                val binderCount = p2 as ComposerImplementation

                if (binderCount.shouldExecute(requestPermission, permanentlyDenied)) {
                    // Rows appear in this order; each gets a title and subtitle from string
                    // resources, a test tag and exactly one captured action, and all three pass
                    // 0x30 for both flag arguments.
                    SettingsRows.settingsRow(
                        StringResources.stringResource(
                            binderCount,
                            2131755611,
                        ),
                        MainSettingsTestTag.Sharing.ShareViaApp,
                        StringResources.stringResource(
                            binderCount,
                            2131755040,
                        ),
                        onFirstAction,
                        null,
                        null,
                        binderCount,
                        0x30,
                        0x30,
                    )
                    SettingsRows.settingsRow(
                        StringResources.stringResource(
                            binderCount,
                            2131755604,
                        ),
                        MainSettingsTestTag.Output.PlainText,
                        StringResources.stringResource(
                            binderCount,
                            2131755083,
                        ),
                        onSecondAction,
                        null,
                        null,
                        binderCount,
                        0x30,
                        0x30,
                    )
                    SettingsRows.settingsRow(
                        StringResources.stringResource(
                            binderCount,
                            2131755603,
                        ),
                        MainSettingsTestTag.Output.CSV,
                        StringResources.stringResource(
                            binderCount,
                            2131755039,
                        ),
                        onThirdAction,
                        null,
                        null,
                        binderCount,
                        0x30,
                        0x30,
                    )
                } else {
                    binderCount.skipToGroupEnd()
                }

                Unit
            }
        }
    }
}
