package app.viewmodel

// Library code R8 merged in: a dependency-injection library's view-model factory (its
// DefaultExtrasFactory is that library's generated view-model component, CompanionDeviceHelper
// its component builder). That library is not in the build and nothing in the app builds this
// factory, so the original lines stay unchanged in this comment (Kotlin block comments nest).
/*

import view.tags.defaults.CreationExtras
import view.tags.defaults.DefaultExtrasFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.common.collect.lPT1

import kotlin.reflect.KClass

/**
 * [ViewModelProvider.Factory] that creates the classes found in [modelClasses] with a
 * [DefaultExtrasFactory] and hands all other classes to [fallbackFactory].
 */
class ViewModelFactory(
	@JvmField val modelClasses: lPT1,
	@JvmField val fallbackFactory: ViewModelProvider.Factory,
	extrasArg: CompanionDeviceHelper

) : ViewModelProvider.Factory {
	@JvmField val extrasFactory: DefaultExtrasFactory = DefaultExtrasFactory(extrasArg, 1)

	/**
	 * The interface default forwards to the Class overload below, so the same membership check
	 * applies.
	 */
	override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
		return super.create(modelClass, extras)
	}

	override fun <T : ViewModel> create(
		modelClass: Class<T>,
		extras: CreationExtras
	): T {

		// Only classes listed in modelClasses are built by extrasFactory; every other class goes
		// to fallbackFactory.
		return if (modelClasses.containsKey(modelClass)) {
			extrasFactory.create(modelClass, extras)
		} else {
			fallbackFactory.create(modelClass, extras)
		}
	}
	/**
	 * Listed classes are only built with CreationExtras, so this overload rejects them. Unlisted
	 * classes still reach fallbackFactory.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		if (modelClasses.containsKey(modelClass))
			throw UnsupportedOperationException(
				"`Factory.create(String, CreationExtras)` is not implemented. You may need to override the " +
					"method and provide a custom " +
					"implementation. Note that using `Factory.create(String)` is not supported and " +
					"considered an error."
			)
		else return fallbackFactory.create(modelClass)
	}

	companion object {
		@JvmField
		val DEFAULT_FACTORY = CompanionDeviceHelper()
	}
}
*/
