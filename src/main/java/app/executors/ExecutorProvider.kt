package app.executors

import java.util.concurrent.Executor

import qualifiers.DefaultExecutor
import qualifiers.FallbackExecutor
import qualifiers.QualifiedExecutor
import qualifiers.SecondaryExecutor

import kotlinx.coroutines.asCoroutineDispatcher

import components.ComponentRegistrar2
import components.Qualified
import container.ComponentContainer

class ExecutorProvider(@JvmField val kind: Int) : ComponentRegistrar2 {

	companion object {
		@JvmField
		val QUALIFIED_PROVIDER = ExecutorProvider(0)

		@JvmField
		val DEFAULT_PROVIDER = ExecutorProvider(1)

		@JvmField
		val SECONDARY_PROVIDER = ExecutorProvider(2)

		@JvmField
		val FALLBACK_PROVIDER = ExecutorProvider(3)
	}

	/**
	 * Kinds 0, 1 and 2 pick the qualified, default and secondary executors. Any other value
	 * resolves the fallback executor. The chosen executor is then wrapped as a coroutine
	 * dispatcher.
	 */
	override fun create(e: ComponentContainer): Any {
		return when (kind) {
			0 -> e.get(Qualified(QualifiedExecutor::class.java, Executor::class.java)) as Executor
			1 -> e.get(Qualified(DefaultExecutor::class.java, Executor::class.java)) as Executor
			2 -> e.get(Qualified(SecondaryExecutor::class.java, Executor::class.java)) as Executor
			else -> e.get(Qualified(FallbackExecutor::class.java, Executor::class.java)) as Executor
		}.asCoroutineDispatcher()
	}
}
