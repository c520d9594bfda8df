package app.ui.compose

class HideSheetAction(val sheetState: H0.v1_2, val onHidden: () -> Unit) :
    suspend (jd.D_2) -> Unit {
    override suspend fun invoke(scope: jd.D_2) {
        // onHidden runs only after this call returns. If it throws, onHidden is skipped.
        sheetState.c()
        onHidden()
    }
}
