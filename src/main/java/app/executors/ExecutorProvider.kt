/*
 * Turns executors held in a Firebase component container into coroutine dispatchers. Each
 * ExecutorProvider's kind picks one qualified Executor, which create fetches and wraps with
 * asCoroutineDispatcher. The companion holds one instance for each kind from 0 to 3.
 */
package app.executors

import java.util.concurrent.Executor

// firebase-common-ktx's four coroutine dispatcher factories (Background, Lightweight, Blocking,
// UiThread), merged into one class by R8: the names point at the library's own qualifiers.
import com.google.firebase.annotations.concurrent.Lightweight as DefaultExecutor
import com.google.firebase.annotations.concurrent.UiThread as FallbackExecutor
import com.google.firebase.annotations.concurrent.Background as QualifiedExecutor
import com.google.firebase.annotations.concurrent.Blocking as SecondaryExecutor

import kotlinx.coroutines.asCoroutineDispatcher

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentContainer

internal typealias ComponentRegistrar2 = ComponentFactory<Any>

class ExecutorProvider(@JvmField val kind: Int) : ComponentRegistrar2 {

	companion object {
		@JvmField
		val QUALIFIED_PROVIDER = ExecutorProvider(0)

		@JvmField
		val DEFAULT_PROVIDER = ExecutorProvider(1)

		@JvmField
		val SECONDARY_PROVIDER = ExecutorProvider(2)

		/**
		 * Kind 3 reaches create's else branch, so any kind above 2 or below 0 behaves the same as
		 * this one.
		 */
		@JvmField
		val FALLBACK_PROVIDER = ExecutorProvider(3)
	}

	// Kind 0 fetches the Background executor, 1 Lightweight and 2 Blocking. Any other value, such
	// as 3 or -1, falls through to UiThread.
	override fun create(e: ComponentContainer): Any {
		return when (kind) {
			0 -> e.get(Qualified(QualifiedExecutor::class.java, Executor::class.java)) as Executor
			1 -> e.get(Qualified(DefaultExecutor::class.java, Executor::class.java)) as Executor
			2 -> e.get(Qualified(SecondaryExecutor::class.java, Executor::class.java)) as Executor
			else -> e.get(Qualified(FallbackExecutor::class.java, Executor::class.java)) as Executor
		}.asCoroutineDispatcher()
	}
}
