@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.util.Log
import android.view.View

import androidx.core.view.cOM7_2
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.fragment.app.com7_2
import androidx.navigation.Lpt2
import androidx.navigation.Navigator

import com.google.crypto.tink.shaded.protobuf.ByteString

import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

import app.info.TypedDelegate
import com.google.android.material.badge.BadgeDrawable
import view.tags.CompatTaggedViewIterator
import app.api.Marker2
import app.api.ValueFactory
import app.callback2.Combiner2
import db.DatabaseCache
import holder.InstanceHolder
import text.StringUtils

/**
 * Assorted static helpers plus view alpha and view flag utilities.
 */
abstract class COm1_2 : cOM7_2 {

	companion object {

		@JvmField
		var default__2: Int = 10

		@JvmField
		var extends_: Int = 10

		@JvmField
		var finally_: Int = 10

		@JvmField
		var import_ = false

		@JvmField
		var super_: Int = 10

		@JvmField
		var throw_ = true

		@JvmField
		var throws_: InstanceHolder? = null

		@JvmField
		var while_: Field? = null

		@JvmStatic
		fun break_(refHolder: TypedDelegate, database: SQLiteDatabase): DatabaseCache {
			// The cached wrapper is reused only while it wraps this same database; otherwise a new
			// one replaces it in refHolder.
			var wrapper = refHolder.delegate as DatabaseCache?
			if (wrapper != null && wrapper.providerId == database) {
				return wrapper
			} else {
				wrapper = DatabaseCache(database)
				refHolder.delegate = wrapper
				return wrapper
			}
		}

		/**
		 * Returns true unless the given method is GET or HEAD.
		 *
		 * @param method the request method
		 */
		@JvmStatic
		fun catch_(method: String): Boolean {
			return when (method) {
				"GET", "HEAD" -> {
					return false
				}
				else -> true
			}
		}

		/**
		 * return the next item from the iterator, if there is one, else null
		 *
		 * @param iterator the iterator to take from
		 * @return the [next][Iterator.next] element in the iterator or `null` if no
		 * such element.
		 */
		@JvmStatic
		fun class_(iterator: MutableIterator<Any?>): Any? {
			// Returns null both for an exhausted iterator and for a null element; a taken element
			// is also removed from the source.
			var result: Any? = null
			if (iterator.hasNext()) {
				result = iterator.next()
				iterator.remove()
			}
			return result
		}

		/**
		 * Finds the "meta" table of the font and reads the "Emji"/"emji" record from it.
		 */
		@JvmStatic
		@Throws(IOException::class)
		fun const_(buffer: MappedByteBuffer): CompatTaggedViewIterator {
			val min = buffer.duplicate()
			min.order(ByteOrder.BIG_ENDIAN)
			// Skips the 4-byte font version; the table count that follows is read as an unsigned
			// 16-bit value.
			min.position(min.position() + 4)
			val tableCount = min.short.toInt() and '\uffff'.code
			val tableLength = 100
			if (tableCount > tableLength) throw IOException("Cannot read metadata.")
			// Skips the remaining 6 bytes of the header, so the first table record starts here.
			min.position(min.position() + 6)
			var metadataRecordOffset: Long = -1
			var i = 0
			// Each 16-byte table record is tag, checksum (skipped), offset, length (skipped); the
			// loop stops at the first matching tag.
			while (i < tableCount) {
				val tag = min.int
				min.position(min.position() + 4)
				val offset = min.int.toLong() and 0xFFFFFFFFL
				min.position(min.position() + 4)

				// "meta" table tag
				if (1835365473 == tag) {
					metadataRecordOffset = offset
					break
				}
				i++
			}
			if (metadataRecordOffset != -1L) {
				min.position(min.position() + (metadataRecordOffset - min.position()).toInt())
				// Skips the 12 bytes of version, flags and reserved fields ahead of the data map
				// count.
				min.position(min.position() + 12)
				val listCount = min.int.toLong() and 0xFFFFFFFFL
				i = 0
				while (i < listCount) {
					// Each 12-byte data map is tag, offset and length; the length is read only to
					// advance the position.
					val tag = min.int
					val offset = min.int.toLong() and 0xFFFFFFFFL
					min.int
					// "Emji" or "emji" record tag
					if (1164798569 == tag || 1701669481 == tag) {
						// Data map offsets are relative to the start of the meta table, hence the
						// sum.
						min.position((offset + metadataRecordOffset).toInt())
						val metadata = CompatTaggedViewIterator()
						// The record payload is little-endian, unlike the big-endian font tables.
						// With position 1000 and rootOffset 8 the table sits at 1008. If the int
						// there is 6, the vtable sits at 1002.
						min.order(ByteOrder.LITTLE_ENDIAN)
						val rootOffset = min.getInt(min.position())
						val tablePosition = min.position() + rootOffset
						metadata.target = min
						metadata.cursor = tablePosition
						val vtablePosition = tablePosition - min.getInt(tablePosition)
						metadata.lastReturned = vtablePosition
						metadata.expectedModCount = (metadata.target as ByteBuffer).getShort(vtablePosition).toInt()
						return metadata
					}
					i++
				}
			}
			// Also reached when there is no meta table or no matching record.
			throw IOException("Cannot read metadata.")
		}

		/**
		 * Returns the reason for why the element is invisible as a string. Returns
		 * `null` if visible.
		 */
		@JvmStatic
		fun finally_(view: View): String? {
			// The first failing check wins; alpha is inspected only for an attached, VISIBLE view.
			var reason: String? = null
			if (!view.isAttachedToWindow) {
				reason = "notAttached"
			} else if (view.visibility == View.GONE) {
				reason = "viewGone"
			} else if (view.visibility == View.INVISIBLE) {
				reason = "viewInvisible"
			} else if (view.visibility != View.VISIBLE) {
				reason = "viewNotVisible"
			} else if (view.alpha == 0f) {
				reason = "viewAlphaZero"
			}
			return reason
		}

		/**
		 * Codes without a fixed message go to com7_2.while_ with an empty string.
		 */
		@JvmStatic
		fun implements_(responseCode: Int): String {
			return when (responseCode) {
				3 -> {
					"Billing API version is not supported for the type requested."
				}
				5 -> {
					"Invalid arguments provided to the API."
				}
				6 -> {
					"Fatal error during the API action."
				}
				-2 -> {
					"Requested feature is not supported by Play Store on the current device."
				}
				7 -> {
					"Item already owned. Please, restart your phone."
				}
				8 -> {
					"Item not owned."
				}
				4 -> {
					"Requested product is not available for purchase."
				}
				0 -> {
					"Ok"
				}
				-1 -> {
					"Play Store service is not connected now."
				}
				-3 -> {
					"The request has reached the maximum timeout before Google Play responds."
				}
				2 -> {
					"Service unavailable, network connection is down."
				}
				1 -> {
					"User canceled."
				}
				else -> com7_2.while_(responseCode, "")
			}
		}

		@JvmStatic
		fun import_(`object`: Any?, onNullMessage: String) {
			if (`object` == null) {
				throw NullPointerException(onNullMessage)
			}
		}

		/**
		 * Returns the name from the [Navigator.Name] annotation of the given class, caching it.
		 *
		 * @throws java.lang.IllegalArgumentException if the class has no such annotation
		 */
		@JvmStatic
		fun instanceof_(clazz: Class<*>): String {
			val names = Lpt2.default__2
			var name: String? = names[clazz] as String?
			if (name == null) {
				val annotation = clazz
					.getAnnotation(Navigator.Name::class.java)
				name = annotation?.value
				// An empty name is rejected like a missing one, and nothing is cached on failure.
				require(!(name == null || name.isEmpty())) { "No @Navigator.Name annotation found for " + clazz.simpleName }
				names[clazz] = name
			}
			return name!!
		}

		/**
		 * Retrieve a component instance of given class from the given holder.
		 *
		 * @param componentClass the class of component
		 * @param componentHolder the holder, must implement [Marker2] or [ValueFactory]
		 * @param <T> the type of component class
		 * @return the component instance
		 * @throws IllegalStateException if the holder implements neither
		</T> */
		@JvmStatic
		fun <T> interface_(
			componentClass: Class<T>,
			componentHolder: Any
		): T {
			// ValueFactory holders are unwrapped recursively until a Marker2 is reached; cast
			// fails if that holder is not a componentClass.
			if (componentHolder is Marker2) {
				return componentClass.cast(componentHolder)
			} else if (componentHolder is ValueFactory) {
				return interface_(componentClass, componentHolder.createDefault())
			} else {
				throw IllegalStateException(
					("Given component holder "
						+ componentHolder.javaClass.toString()
						+ " does not implement "
						+ Marker2::class.java.toString()
						+ " or "
						+ ValueFactory::class.java.toString())
				)
			}
		}

		@JvmStatic
		fun package_(value: Serializable): LongArray? {
			// Int arrays are widened to a new array. Long arrays are returned as the same
			// instance. Anything else yields null.
			return if (value is IntArray) {
				LongArray(value.size) { i -> value[i].toLong() }
			} else if (value is LongArray) {
				value
			} else {
				null
			}
		}

		@JvmStatic
		fun private_(toIndex: Int, size: Int) {
			// toIndex equal to size is allowed.
			if (toIndex > size) {
				throw IndexOutOfBoundsException(
					"toIndex (" + toIndex + ") is greater than size (" + size + ")."
				)
			}
		}

		@JvmStatic
		fun protected_(kClass: KClass<*>): Class<*> {
			return kClass.java
		}

		/**
		 * Runs [block] with [receiver] and [coroutine] as completion; returns
		 * [COROUTINE_SUSPENDED] when the result is not available yet.
		 */
		@JvmStatic
		fun public_(
			coroutine: ScopeCoroutine<Any?>,
			receiver: ScopeCoroutine<Any?>,
			block: Combiner2
		): Any? {
			var result: Any?
			try {
				// A throw from block becomes a CompletedExceptionally result, so it passes through coroutine.makeCompletingOnce
				// like a normal result.
				result = block.invoke(receiver, coroutine)
			} catch (e: Throwable) {
				result = CompletedExceptionally(e, false)
			}
			var outcome: Any? = COROUTINE_SUSPENDED
			if (result !== outcome) {
				val state = coroutine.makeCompletingOnce(result)
				// A COMPLETING_WAITING_CHILDREN state leaves the outcome as COROUTINE_SUSPENDED; a CompletedExceptionally state
				// rethrows its stored throwable.
				if (state !== COMPLETING_WAITING_CHILDREN) {
					if (state is CompletedExceptionally) {
						throw state.cause
					}
					outcome = state.unboxState()
				}
			}
			return outcome
		}

		@JvmStatic
		fun return_(bytes: ByteArray, prefix: ByteArray?): Boolean {
			// A null prefix gives false; an empty prefix gives true.
			if (prefix == null || bytes.size < prefix.size) {
				return false
			}
			for (i in prefix.indices) {
				if (bytes[i] != prefix[i]) {
					return false
				}
			}
			return true
		}

		@JvmStatic
		fun strictfp_(bytes: ByteString): String {
			val builder = StringBuilder(bytes.size())
			for (i in 0 until bytes.size()) {
				val b = bytes.byteAt(i)
				when (b) {

					// Escape the backslash itself.
					'\\'.code.toByte() -> builder.append("\\\\")

					// Use the short escapes for the common control characters and quotes.
					7.toByte() -> builder.append("\\a")
					8.toByte() -> builder.append("\\b")
					11.toByte() -> builder.append("\\v")
					12.toByte() -> builder.append("\\f")
					'\r'.code.toByte() -> builder.append("\\r")
					'\n'.code.toByte() -> builder.append("\\n")
					'\t'.code.toByte() -> builder.append("\\t")
					'\"'.code.toByte() -> builder.append("\\\"")
					'\''.code.toByte() -> builder.append("\\\'")

					else ->

						// Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
						// printable. Other byte values must be escaped.
						if (b >= 0x20 && b <= 0x7e) {
							builder.append(b.toInt().toChar())
						} else {
							// A three-digit octal escape. Byte 0x80 is int -128, giving digits 2,
							// 0, 0, so "\200". The masks drop the sign-extended bits.
							builder.append('\\')
							builder
								.append(('0'.code + (b.toInt() ushr 6 and 3)).toChar())
							builder
								.append(('0'.code + (b.toInt() ushr 3 and 7)).toChar())
							builder.append((('0'.code + (b.toInt() and 7))).toChar())
						}
				}
			}
			return builder.toString()
		}

		/**
		 * Adds all of the elements in the given iterator into the given collection `collection`.
		 *
		 * @param iterator
		 * the iterator to add elements from
		 * @return `true` if the collection changed as a result of this operation
		 * @throws UnsupportedOperationException
		 * if the collection does not support the `add` operation
		 */
		@JvmStatic
		fun <T : Any?> super_(
			collection: MutableCollection<in T>, iterator: MutableIterator<T>
		): Boolean {
			var result = false
			while (iterator.hasNext()) {
				// add is called before result is read, so every element is added even once result
				// is true.
				result = collection.add(iterator.next()) or result
			}
			return result
		}

		/*
		 * Converts a hexadecimal string to text, two digits per character.
		 */
		@JvmStatic
		fun throw_(hex: ByteArray): String? {
			// A null conversion result is returned as null; an odd trailing digit is ignored
			// because count = length / 2.
			val hex1: String = coM1_2.class_(hex) ?: return null
			val count = hex1.length / 2
			var str = ""
			for (i in 0 until count) {
				val start = i * 2
				val builder = StringUtils.newBuilder(str)
				val pair = hex1.substring(start, start + 2).uppercase()
				var length = pair.length
				var value = 0
				// Digits are read from the last one; letters subtract 55, so 'A' gives 10. For
				// example "4a" becomes "4A": 10 + 4 * 16 = 74.
				while (length > 0) {
					var digit = pair[length - 1].code
					val pow = Math.pow(16.0, (pair.length - length).toDouble())
					if (digit >= 48 && digit <= 57) {
						digit -= 48
					} else {
						digit -= 55
					}
					value = (pow * digit + value).toInt()
					length--
				}
				str = builder.append(value.toChar().toString()).toString()
			}
			return str
		}

		@JvmStatic
		fun transient_(type: KClass<*>): Class<*> {

			val clazz = type.java
			// Primitive types map to their boxed classes, void maps to Void, and other classes are
			// returned unchanged.
			return when (clazz.isPrimitive) {
				true -> {
					when (clazz.name) {
						"int" -> Int::class.javaObjectType
						"boolean" -> Boolean::class.javaObjectType
						"char" -> Char::class.javaObjectType
						"byte" -> Byte::class.javaObjectType
						"short" -> Short::class.javaObjectType
						"float" -> Float::class.javaObjectType
						"double" -> Double::class.javaObjectType

						"long" -> Long::class.javaObjectType
						"void" -> Void::class.java
						else -> {
							clazz
						}
					}
				}
				else -> clazz
			}
		}

		@JvmStatic
		fun volatile_(first: Any?, second: Any?): Any {

			// The first non-null argument wins; second is returned only when first is null.
			first?.let { return it }

				if(second == null) {
					throw NullPointerException("Both parameters are null")
				}
				return second
			}

		@JvmStatic
		fun while_(drawable: BadgeDrawable, anchorViewLayout: View) {
			val rect = Rect()
			anchorViewLayout.getDrawingRect(rect)
			drawable.setBounds(rect)
			drawable.updateBadgeCoordinates(anchorViewLayout, null as android.widget.FrameLayout?)
			// A badge with an overlay parent becomes that parent's foreground; otherwise it joins
			// the anchor view's overlay.
			if (drawable.customBadgeParent != null) {
				drawable.customBadgeParent!!.foreground = drawable
			} else {

				anchorViewLayout.overlay.add(drawable)
			}
		}
	}

	override fun default__2() {}

	fun synchronized_(view: View): Float {
		// The flag is shared by all instances; the first NoSuchMethodError turns transitionAlpha
		// off for good and plain alpha is used from then on.
		if (throw_) {
			try {
				return view.transitionAlpha
			} catch (e: NoSuchMethodError) {
				throw_ = false
			}
		}
		return view.alpha
	}

	fun final_(view: View, alpha: Float) {
		if (throw_) {
			try {
				view.transitionAlpha = alpha
				return
			} catch (e: NoSuchMethodError) {
				throw_ = false
			}
		}
		view.alpha = alpha
	}

	fun native_(viewFlags: Int, view: View) {
		// The field lookup runs only once. If it fails, while_ stays null and every later call
		// does nothing.
		if (!import_) {
			try {
				while_ = View::class.java.getDeclaredField("mViewFlags")
				while_!!.isAccessible = true
			} catch (e: NoSuchFieldException) {
				Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
			}
			import_ = true
		}
		val field = while_
		if (field != null) {
			try {
				// Replace the visibility bits (mask 0xC) of mViewFlags with the given ones.
				val currentFlags = field.getInt(view)
				// Flags 0x4008 with viewFlags 0x4 give 0x4004. Bits of viewFlags outside 0xC are
				// not masked, and an IllegalAccessException leaves the flags unchanged.
				while_!!.setInt(view, viewFlags or (currentFlags and 0xc.inv()))
			} catch (ignored: IllegalAccessException) {
			}
		}
	}

	override fun throws_() {}

	@Throws(InvalidProtocolBufferException::class)
	abstract fun abstract_(type: Int, typeLength: Int, src: ByteArray): String

	abstract fun continue_(
		source: String,
		type: ByteArray,
		typeOffset: Int,
		typeLength: Int
	): Int
}
