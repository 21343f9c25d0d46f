package databinding

/**
 * The touch function screen's binding: the mapper builds layout fragment_touch_function as
 * TouchSettingsBinding, whose base is SettingsBaseBinding, so the screen's binding type is that class.
 */
typealias FragmentTouchFunctionBinding = app.ui.binding.SettingsBaseBinding
