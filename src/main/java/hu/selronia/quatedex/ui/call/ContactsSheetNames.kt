package hu.selronia.quatedex.ui.call

/** The name order sheet's observer: a name order picked in the sheet checks its button. */
internal fun BottomSheetCallContactsEditSettingDialogFragment.onResult(nameOrder: Any?) =
    viewModel.showNameOrder(nameOrder)
