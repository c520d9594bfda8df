/*
 * Holds a sheet's title, description, action label, two test tags and three callbacks, and in b
 * passes all of them unchanged to SheetBody with the composer cast from o1; when composer.S
 * returns false it calls composer.V instead.
 */
package app.ui.compose

import com.lannotec.lannotec.core.TestTag

class BottomSheetContent(
    val title: String,
    val description: String,
    val titleTag: TestTag,
    val actionLabel: String,
    val actionTag: TestTag,
    val onSelect: (String) -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
) : Sc.c_2 {
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as L0.u_2
        val changed = o2 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            SheetBody(title, description, titleTag, actionLabel, actionTag, onSelect, onConfirm, onDismiss, composer, 0)
        } else {
            composer.V()
        }
        return Unit
    }
}
