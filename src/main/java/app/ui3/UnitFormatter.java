/*
 * Turns distances, kilocalories, percentages, temperatures and plain numbers into locale-formatted
 * text for display, often with the unit part shrunk by a RelativeSizeSpan. Each cached entry point
 * rounds its value, builds a key from the default locale's language tag, a kind tag, its flags and
 * the value, and looks that key up in one of two LRU caches before formatting. The caller's thread
 * picks the path: on the main thread the unlocked cache and the non-plain buffers and formatters
 * are used, while other threads hold lock and use syncCache and the plain set, because the
 * main-thread flag is passed on as the boolean that selects the formatter set. On Android N and
 * later the text comes from ICU MeasureFormat and the unit part is found by deleting the formatted
 * number; below N it is built from format patterns and string resources.
 */
package app.ui3;

import hu.selronia.quatedex.R;
import android.icu.text.MeasureFormat;
import android.icu.text.NumberFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import android.util.LruCache;
import app.core2.SharedHolder;
import weather.api.UnitSystem;

import java.util.concurrent.ConcurrentHashMap;

import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;

/**
 * Holds only static state and static methods; being abstract, it cannot be instantiated directly.
 */
public abstract
class UnitFormatter
{
	/**
	 * Held by the methods here when they run off the main thread, around syncCache access and the
	 * formatting that reuses the plain buffers and formatters.
	 */
	@SuppressWarnings("FieldNamingConvention")
	public static final Object lock = new Object();
	/**
	 * One span instance scaling text to 80% of its size; applySmallSpan attaches this same object
	 * to every result it builds.
	 */
	public static final RelativeSizeSpan smallSpan = new RelativeSizeSpan(0.8f);
	// Main-thread callers use cache without locking, other threads use syncCache under lock.
	public static final LruCache<String, CharSequence> cache = new LruCache<>(300);
	/**
	 * Same 300-entry capacity as cache and the same key format, so a given value may be computed
	 * once on each side.
	 */
	public static final LruCache<String, CharSequence> syncCache = new LruCache<>(300);
	/**
	 * Read only for the locale's percent sign; both thread paths share it.
	 */
	public static final ConcurrentHashMap<String, DecimalFormatSymbols> symbolsByLocale = new ConcurrentHashMap<>(4);
	/**
	 * Percent formatters per language tag; formatPercentValue uses this map when its flag is true
	 * and plainPercentFormats when it is false.
	 */
	public static final ConcurrentHashMap<String, java.text.NumberFormat> percentFormats = new ConcurrentHashMap<>(4);
	public static final ConcurrentHashMap<String, java.text.NumberFormat> plainPercentFormats = new ConcurrentHashMap<>(4);
	/**
	 * Reusable output buffers per language tag; every use clears the buffer with setLength(0)
	 * first and copies the text out with toString before the next call can refill it.
	 */
	public static final ConcurrentHashMap<String, StringBuffer> buffers = new ConcurrentHashMap<>(4);
	public static final ConcurrentHashMap<String, StringBuffer> plainBuffers = new ConcurrentHashMap<>(4);
	/**
	 * ICU number formatters per language tag, each also handed to the MeasureFormat built for the
	 * same tag, so the number text that the unit-finding code removes matches the text the
	 * MeasureFormat printed.
	 */
	public static final ConcurrentHashMap<String, NumberFormat> numberFormats = new ConcurrentHashMap<>(4);
	public static final ConcurrentHashMap<String, NumberFormat> plainNumberFormats = new ConcurrentHashMap<>(4);
	/**
	 * Keyed by language tag only and shared by the temperature, kilocalorie and distance methods.
	 */
	public static final ConcurrentHashMap<String, MeasureFormat> measureFormats = new ConcurrentHashMap<>(4);
	public static final ConcurrentHashMap<String, MeasureFormat> plainMeasureFormats = new ConcurrentHashMap<>(4);
	/**
	 * Reused by the format calls instead of allocating one per call; plainFieldPosition serves the
	 * plain path.
	 */
	public static final FieldPosition fieldPosition = new FieldPosition(0);
	public static final FieldPosition plainFieldPosition = new FieldPosition(0);

	/**
	 * Cached kilometre text; small reaches formatDistanceUnit as its last argument, so true adds
	 * the shrunk unit and false returns only the number with two decimals.
	 */
	public static
	CharSequence formatKilometers(final float kilometers, final boolean small)
	{
		// Rounds to hundredths: 3.14159 gives round(314.159) = 314, then 3.14, so 3.141 and 3.144
		// share one cache entry.
		final float distance = ((float)Math.round(kilometers * 100f)) / 100f;

		final Locale locale = Locale.getDefault();
		// The km tag keeps kilometre entries apart from the mile entries that formatMiles writes
		// with mi.
		final String key = locale.toLanguageTag() + "_km_" + small + "_" + true + "_" + distance;
		// Read once so the same flag chooses both the cache and the formatter set.
		final boolean mainThread = SharedHolder.isMainThread();
		if(mainThread)
		{
			CharSequence charSequence = cache.get(key);
			if(charSequence == null)
			{
				charSequence = formatDistanceUnit(locale, mainThread, "KM", distance, 2, small);
				cache.put(key, charSequence);
			}
			return charSequence;
		}
		else
		{
			// Lookup, formatting and insert all happen under one lock, so two threads cannot fill
			// the same plain buffer at once.
			synchronized(lock)
			{
				CharSequence charSequence = syncCache.get(key);
				if(charSequence == null)
				{
					charSequence = formatDistanceUnit(locale, mainThread, "KM", distance, 2, small);
					syncCache.put(key, charSequence);
				}
				return charSequence;
			}
		}
	}

	/**
	 * Uncached mile text: when small is false it is the raw value with two decimals and no unit,
	 * without the hundredths rounding; otherwise it is rounded and formatted like formatMiles but
	 * rebuilt on every call.
	 */
	public static
	CharSequence formatMilesDirect(final float miles, final boolean small)
	{
		if(!small)
		{
			return formatDecimal(miles, true);
		}

		final float distance = ((float)Math.round(miles * 100f)) / 100f;

		final Locale locale = Locale.getDefault();
		final boolean mainThread = SharedHolder.isMainThread();
		if(mainThread)
		{
			return formatDistanceUnit(locale, mainThread, "MILE", distance, 2, small);
		}
		else
		{
			// The lock is taken even without a cache, because the plain buffer and formatters are
			// shared.
			synchronized(lock)
			{
				return formatDistanceUnit(locale, mainThread, "MILE", distance, 2, small);
			}
		}
	}

	/** The kilocalorie text (formatDistance's key "k" and formatUnitValue's KILOCALORIE unit). */
	public static
	CharSequence formatCalories(final int kcal, final boolean useMeasurements)
	{
		// With useMeasurements false the result is only formatNumber's grouped integer.
		return formatDistance(kcal, useMeasurements);
	}

	public static
	CharSequence formatPercent(final int value, final boolean useMeasurements)
	{
		return formatPercent2(value, useMeasurements);
	}

	/**
	 * Takes a whole percentage, such as 45 for 45%, and returns a locale percent string with the
	 * sign shrunk; with useMeasurements false it returns only the grouped number, without a sign.
	 */
	public static
	CharSequence formatPercent2(final int value, final boolean useMeasurements)
	{
		if(!useMeasurements)
		{
			return formatNumber(value);
		}

		int percent = value;
		// Negative input is logged and clamped to 0; values above 100 pass through, so 150 becomes
		// the fraction 1.5.
		if(percent < 0)
		{
			Log.e("QuateDex", ".formatPercent() Kisebb, mint 0 percent: " + percent);
			percent = 0;
		}

		final Locale locale = Locale.getDefault();

		final String str = locale.toLanguageTag();
		// The percent formatter expects a fraction: 45 becomes 0.45.
		final float fl = ((float)percent / 100f);
		// The key uses the clamped int, so every negative input shares the entry for 0.
		final String key = str + "_p_" + useMeasurements + "_" + percent;
		final boolean mainThread = SharedHolder.isMainThread();
		if(mainThread)
		{
			CharSequence charSequence = cache.get(key);
			if(charSequence == null)
			{
				charSequence = formatPercentValue(locale, mainThread, fl);
				cache.put(key, charSequence);
			}
			return charSequence;
		}
		else
		{
			synchronized(lock)
			{
				CharSequence charSequence = syncCache.get(key);
				if(charSequence == null)
				{
					charSequence = formatPercentValue(locale, mainThread, fl);
					syncCache.put(key, charSequence);
				}
				return charSequence;
			}
		}
	}

	/**
	 * Formats a fraction with a java.text percent instance and shrinks the first percent sign; the
	 * boolean only selects between the main-thread set of buffer, formatter and field position and
	 * the plain set.
	 */
	public static
	CharSequence formatPercentValue(final Locale locale, final boolean useMeasurements, final float value)
	{
		CharSequence charSequence;
		final String localeKey = locale.toLanguageTag();
		if(useMeasurements)
		{
			StringBuffer buffer2 = buffers.computeIfAbsent(localeKey, str -> new StringBuffer());
			// format appends to the buffer it is given, so the previous call's text must be
			// cleared first.
			buffer2.setLength(0);
			java.text.NumberFormat numberFormat = percentFormats.computeIfAbsent(localeKey, str -> java.text.NumberFormat.getPercentInstance(locale));
			final StringBuffer format = numberFormat.format(value, buffer2, fieldPosition);
			// toString copies the text out of the shared buffer, so the returned value survives
			// the buffer's next reuse.
			charSequence = format.toString();

			String localeKey2 = locale.toLanguageTag();
			DecimalFormatSymbols decimalFormatSymbols = symbolsByLocale.computeIfAbsent(localeKey2, str -> new DecimalFormatSymbols(locale));
			char percent = decimalFormatSymbols.getPercent();
			// For a result such as 45% the sign sits at index 2 and exactly one character is
			// spanned; if the sign is absent the unspanned String is returned.
			int indexOf = ((String)charSequence).indexOf(percent);
			if(indexOf > -1)
			{
				return applySmallSpan(indexOf, 1, (String)charSequence);
			}
			return charSequence;
		}
		else
		{
			// Same steps as the branch above, using the plain maps and plainFieldPosition.
			StringBuffer buffer2 = plainBuffers.computeIfAbsent(localeKey, str -> new StringBuffer());
			buffer2.setLength(0);
			java.text.NumberFormat numberFormat = plainPercentFormats.computeIfAbsent(localeKey, str -> java.text.NumberFormat.getPercentInstance(locale));
			final StringBuffer format = numberFormat.format(value, buffer2, plainFieldPosition);
			charSequence = format.toString();

			String localeKey2 = locale.toLanguageTag();
			DecimalFormatSymbols decimalFormatSymbols = symbolsByLocale.computeIfAbsent(localeKey2, str -> new DecimalFormatSymbols(locale));
			char percent = decimalFormatSymbols.getPercent();
			int indexOf = ((String)charSequence).indexOf(percent);
			if(indexOf > -1)
			{
				return applySmallSpan(indexOf, 1, (String)charSequence);
			}
			return charSequence;
		}
	}

	/**
	 * Caches the kilocalorie text from formatUnitValue in style 0; when useMeasurements is false
	 * it returns formatNumber's grouped integer instead.
	 */
	public static
	CharSequence formatDistance(int distance, boolean useMeasurements)
	{
		if(!useMeasurements)
		{
			return formatNumber(distance);
		}

		final Locale locale = Locale.getDefault();

		final boolean withUnit = true;
		final String str = locale.toLanguageTag();
		// withUnit is always true, so keys read like en-US_k_true_1200.
		final String key = str + "_" + "k" + "_" + withUnit + "_" + distance;
		final boolean mainThread = SharedHolder.isMainThread();
		if(mainThread)
		{
			CharSequence charSequence = cache.get(key);
			if(charSequence == null)
			{
				// The main-thread flag goes in as useLocale and chooses the formatter set;
				// useMeasurements, true on this path, asks for the unit.
				charSequence = formatUnitValue(locale, mainThread, distance, 0, useMeasurements);
				cache.put(key, charSequence);
			}
			return charSequence;
		}
		else
		{
			synchronized(lock)
			{
				CharSequence charSequence = syncCache.get(key);
				if(charSequence == null)
				{
					charSequence = formatUnitValue(locale, mainThread, distance, 0, useMeasurements);
					syncCache.put(key, charSequence);
				}
				return charSequence;
			}
		}
	}

	/** A temperature in the given unit system, as the weather forecast rows show it. */
	public static CharSequence format(final float temperature, final UnitSystem unitSystem, final boolean small) {
		// Forwarding only; rounding and caching happen in formatTemperatureCached.
		return formatTemperatureCached(temperature, unitSystem, small);
	}

	/**
	 * Rounds to a whole degree before keying and formatting: 21.6 becomes 22 and -0.4 becomes 0,
	 * so nearby readings share one entry.
	 */
	public static
	CharSequence formatTemperatureCached(final float temperature, final UnitSystem unitSystem, final boolean small)
	{
		final Locale locale = Locale.getDefault();
		final String str = locale.toLanguageTag();
		final int value = Math.round(temperature);
		// unitSystem is appended through its toString, so each system and each small setting get
		// separate entries.
		final String key = new StringBuilder().append(str).append("_t_").append(unitSystem).append("_").append(small)
				.append("_").append(value).toString();
		final boolean mainThread = SharedHolder.isMainThread();
		if(mainThread)
		{
			CharSequence charSequence = cache.get(key);
			if(charSequence == null)
			{
				charSequence = formatTemperature(locale, mainThread, value, unitSystem, small);
				cache.put(key, charSequence);
			}
			return charSequence;
		}
		else
		{
			synchronized(lock)
			{
				CharSequence charSequence1 = syncCache.get(key);
				if(charSequence1 == null)
				{
					charSequence1 = formatTemperature(locale, mainThread, value, unitSystem, small);
					syncCache.put(key, charSequence1);
				}
				return charSequence1;
			}
		}
	}

	/**
	 * On Android N and later it fetches the per-locale ICU NumberFormat and MeasureFormat for the
	 * thread path given by useMeasurements and passes them to formatTemperatureMeasure; below N it
	 * builds a pattern for LocalizedFormatter and applies no span.
	 */
	@SuppressWarnings("OverlyLongMethod")
	public static
	CharSequence formatTemperature(final Locale locale, final boolean useMeasurements, final int value, final UnitSystem unitSystem, final boolean small)
	{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				final String localeKey = locale.toLanguageTag();
				if(useMeasurements)
				{
					StringBuffer buffer2 = buffers.computeIfAbsent(localeKey, str -> new StringBuffer());
					// Clears text left by an earlier call before the buffer is passed on.
					buffer2.setLength(0);

					NumberFormat numberFormat = numberFormats.computeIfAbsent(localeKey, str -> NumberFormat.getInstance(locale));
					// The MeasureFormat wraps the same NumberFormat instance that
					// formatTemperatureMeasure later uses to find the number text.
					MeasureFormat measureFormat = measureFormats.computeIfAbsent(localeKey,
																				 str -> MeasureFormat
																						 .getInstance(locale,
																									  MeasureFormat.FormatWidth.NARROW,
																									  numberFormat));

					return formatTemperatureMeasure(measureFormat, numberFormat, buffer2, value, unitSystem, small);
				}
				else
				{
					StringBuffer buffer2 = plainBuffers.computeIfAbsent(localeKey, str -> new StringBuffer());
					buffer2.setLength(0);

					NumberFormat numberFormat = plainNumberFormats.computeIfAbsent(localeKey,
																					str -> NumberFormat.getInstance(locale));
					MeasureFormat measureFormat = plainMeasureFormats.computeIfAbsent(localeKey,
																					   str -> MeasureFormat
																							   .getInstance(locale,
																											MeasureFormat.FormatWidth.SHORT,
																											numberFormat));

					return formatTemperatureMeasure(measureFormat, numberFormat, buffer2, value, unitSystem, small);
				}
			}
			else
			{
				// Below N the grouped integer gets a bare degree sign; only a small METRIC or
				// IMPERIAL value gets the single-character ℃ or ℉, so KELVIN and any other system
				// keep the bare sign.
				String format1 = "%1$,d" + "°";
				if(small)
				{
					switch(unitSystem)
					{
						case METRIC:
							format1 = "%1$,d" + "\u2103";
							break;
						case IMPERIAL:
							format1 = "%1$,d" + "\u2109";
							break;
						default:
							break;
					}
				}
				return LocalizedFormatter.format(locale, format1, value);
			}
	}

	/**
	 * Uncached; the %1$,d pattern asks for a whole number with grouping separators in the default
	 * locale.
	 */
	public static
	String formatLong(final long value)
	{
		final Locale locale = Locale.getDefault();
		final String format = LocalizedFormatter.format(locale,"%1$,d", value);
		return format;
	}

	/**
	 * When small, formats the value in the unit for unitSystem, with Celsius for METRIC and any
	 * unlisted constant, and shrinks the unit part; otherwise it returns the number with only a
	 * degree mark and no span. In both cases ASCII spaces become thin spaces (U+2009).
	 */
	public static
	CharSequence formatTemperatureMeasure(final MeasureFormat measureFormat,
		final NumberFormat numberFormat,
		final StringBuffer buffer2,
		final int value,
		final UnitSystem unitSystem,
		final boolean small)
	{
		String temperatureCharSequence = "";
		// These values survive only if the N check below is skipped, and the result is then
		// returned unspanned.
		int[] ints = new int[]{-1, -1};
		if(small)
		{
			StringBuffer format1;
			switch(unitSystem)
			{
				case METRIC:
					format1 = measureFormat.format(new Measure(value, MeasureUnit.CELSIUS), buffer2, new FieldPosition(0));
					temperatureCharSequence = format1.toString();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					{
						// The unit part is found by deleting the number text: for 22°C, removing
						// 22 leaves °C at index 2 with length 2. If the number text is not found
						// verbatim, nothing is removed, the index is 0 and the whole string is
						// spanned.
						final CharSequence temperaturePart = temperatureCharSequence.replace(numberFormat.format(value), "");

						final int i = temperatureCharSequence.indexOf(temperaturePart
																		.toString());
						final int length = temperaturePart.length();
						ints = new int[]{i, length};
					}
					break;
				case IMPERIAL:
					format1 = measureFormat.format(new Measure(value, MeasureUnit.FAHRENHEIT), buffer2, new FieldPosition(0));
					temperatureCharSequence = format1.toString();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					{
						final CharSequence temperaturePart = temperatureCharSequence.replace(numberFormat.format(value), "");

						final int i = temperatureCharSequence.indexOf(temperaturePart
																		.toString());
						final int length = temperaturePart.length();
						ints = new int[]{i, length};
					}
					break;
				case KELVIN:
					format1 = measureFormat.format(new Measure(value, MeasureUnit.KELVIN), buffer2, new FieldPosition(0));
					temperatureCharSequence = format1.toString();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					{
						final CharSequence temperaturePart = temperatureCharSequence.replace(numberFormat.format(value), "");

						final int i = temperatureCharSequence.indexOf(temperaturePart
																		.toString());
						final int length = temperaturePart.length();
						ints = new int[]{i, length};
					}
					break;
				default:
					// Any other unit system is formatted as Celsius.
					format1 = measureFormat.format(new Measure(value, MeasureUnit.CELSIUS), buffer2, new FieldPosition(0));
					temperatureCharSequence = format1.toString();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					{
						final CharSequence temperatureCharSequence2 = temperatureCharSequence.replace(numberFormat.format(value), "");
						final CharSequence temperaturePart = temperatureCharSequence2;
						final int i = temperatureCharSequence.indexOf(temperaturePart
																		.toString());
						final int length = temperaturePart.length();
						ints = new int[]{i, length};
					}
					break;
			}

			// Replacing each space with one thin-space character keeps every index, so the span
			// found before the replace still lines up.
			if(ints[0] > -1)
			{
				temperatureCharSequence = temperatureCharSequence.replace(" ", "\u2009");
				return applySmallSpan(ints[0], ints[1], temperatureCharSequence);
			}
			else
			{
				return temperatureCharSequence.replace(" ", "\u2009");
			}
		}
		else
		{
				// Off small, only the number and a degree mark are wanted: from O on through
				// GENERIC_TEMPERATURE, before O by editing a Celsius text.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				{
					final String format = measureFormat.format(new Measure(value, MeasureUnit.GENERIC_TEMPERATURE));
					temperatureCharSequence = format;
				}
				else
				{
					final String format = measureFormat.format(new Measure(value, MeasureUnit.CELSIUS));
					temperatureCharSequence = format;
					// Everything around the number, including any space, is swapped for °, so a
					// text like 22°C becomes 22°; the value is only labelled Celsius, never
					// converted.
					final CharSequence temperaturePart = temperatureCharSequence.replace(numberFormat.format(value), "");
					temperatureCharSequence = temperatureCharSequence.replace(temperaturePart.toString(), "°");
				}

				return temperatureCharSequence.replace(" ", "\u2009");
		}
	}

	/**
	 * Cached counterpart of formatKilometers for miles under the mi tag; rounding and the small
	 * flag behave the same way.
	 */
	public static
	CharSequence formatMiles(final float miles, final boolean small)
	{
		final float distance = ((float)Math.round(miles * 100f)) / 100f;

		final Locale locale = Locale.getDefault();
		final String key = locale.toLanguageTag() + "_mi_" + small + "_" + true + "_" + distance;
		final boolean mainThread = SharedHolder.isMainThread();
		if(mainThread)
		{
			CharSequence charSequence = cache.get(key);
			if(charSequence == null)
			{
				charSequence = formatDistanceUnit(locale, mainThread, "MILE", distance, 2, small);
				cache.put(key, charSequence);
			}
			return charSequence;
		}
		else
		{
			synchronized(lock)
			{
				CharSequence charSequence = syncCache.get(key);
				if(charSequence == null)
				{
					charSequence = formatDistanceUnit(locale, mainThread, "MILE", distance, 2, small);
					syncCache.put(key, charSequence);
				}
				return charSequence;
			}
		}
	}

	/**
	 * Uncached kilometre version of formatMilesDirect, with the same two branches.
	 */
	public static
	CharSequence formatKilometersDirect(final float kilometers, final boolean small)
	{
		if(!small)
		{
			return formatDecimal(kilometers, true);
		}

		final float distance = ((float)Math.round(kilometers * 100f)) / 100f;

		final Locale locale = Locale.getDefault();
		final boolean mainThread = SharedHolder.isMainThread();
		if(mainThread)
		{
			return formatDistanceUnit(locale, mainThread, "KM", distance, 2, small);
		}
		else
		{
			synchronized(lock)
			{
				return formatDistanceUnit(locale, mainThread, "KM", distance, 2, small);
			}
		}
	}

	/**
	 * Grouped whole number cached under keys like en-US_n_42; the casts to String hold because no
	 * other method here writes keys with the n tag and this one only stores Strings.
	 */
	public static
	String formatNumber(final long value)
	{
		Locale locale = Locale.getDefault();
		String key = locale.toLanguageTag() + "_n_" + value;
		if(SharedHolder.isMainThread())
		{
			String cacheValue = (String)cache.get(key);
			if(cacheValue == null)
			{
				String newValue = LocalizedFormatter.format(locale, "%1$,d", value);
				cache.put(key, newValue);
				return newValue;
			}
			return cacheValue;
		}
		else
		{
			final String cacheValue;
			synchronized(lock)
			{
				cacheValue = (String)syncCache.get(key);
				if(cacheValue != null)
				{
					return cacheValue;
				}
				else
				{
					final String newValue = LocalizedFormatter.format(locale, "%1$,d", value);
					syncCache.put(key, newValue);
					return newValue;
				}
			}
		}
	}

	/**
	 * Formats a kilocalorie amount: useLocale picks the main-thread or plain formatter set and
	 * useMeasurements whether a unit is added. Where the number comes from a pattern, style 1
	 * gives one decimal, 2 gives two, and anything else a truncated whole number; on N and later
	 * the ICU text follows the formatter's own digits and style is not read.
	 */
	public static
	CharSequence formatUnitValue(final Locale locale,
		final boolean useLocale,
		final float value,
		final int style,
		final boolean useMeasurements)
	{
		if(useMeasurements)
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				CharSequence charSequence;
				final String localeKey = locale.toLanguageTag();
				if(useLocale)
				{
					StringBuffer buffer2 = buffers.computeIfAbsent(localeKey, str -> new StringBuffer());
					buffer2.setLength(0);
					NumberFormat numberFormat = numberFormats.computeIfAbsent(localeKey, str -> NumberFormat.getInstance(locale));
					MeasureFormat measureFormat = measureFormats.computeIfAbsent(localeKey,
																				 str -> MeasureFormat
																						 .getInstance(locale,
																									  MeasureFormat.FormatWidth.SHORT,
																									  numberFormat));
					final StringBuffer format = measureFormat
							.format(new Measure(value, MeasureUnit.KILOCALORIE), buffer2, fieldPosition);
					charSequence = format.toString();
					// ints holds the start and length of the unit part, not the number, so that is
					// what gets shrunk.
					final int[] ints = locateNumber((String)charSequence, numberFormat, value);
					if(ints[0] > -1)
					{
						CharSequence setex = charSequence;
						// The thin space has the same length as the space it replaces, so ints
						// stays valid for the edited text.
						setex = ((String)setex).replace(" ", "\u2009");
						charSequence = applySmallSpan(ints[0], ints[1], (String)setex);
					}
					return charSequence;
				}
				else
				{
					StringBuffer buffer2 = plainBuffers.computeIfAbsent(localeKey, str -> new StringBuffer());
					buffer2.setLength(0);
					NumberFormat numberFormat = plainNumberFormats.computeIfAbsent(localeKey,
							str -> NumberFormat.getInstance(locale));
					MeasureFormat measureFormat = plainMeasureFormats.computeIfAbsent(localeKey,
																					   str -> MeasureFormat
																							   .getInstance(locale,
																											MeasureFormat.FormatWidth.NARROW,
																											numberFormat));
					final StringBuffer format = measureFormat
							.format(new Measure(value, MeasureUnit.KILOCALORIE), buffer2, plainFieldPosition);
					charSequence = format.toString();
					final int[] ints = locateNumber((String)charSequence, numberFormat, value);
					if(ints[0] > -1)
					{
						CharSequence setex = charSequence;
						setex = ((String)setex).replace(" ", "\u2009");
						charSequence = applySmallSpan(ints[0], ints[1], (String)setex);
					}
					return charSequence;
				}
			}
			else
			{

				// Below N the unit word comes from the widget_calories string resource for the
				// given locale and is appended after a thin space.
				String caloriesCharSequence = LocalizedFormatter2.getString(SharedHolder.getContext(),
																			   locale,
																			   R.string.widget_calories);
				String setex;
				switch(style)
				{
					default:
					{
						// The (int) cast truncates toward zero, so 12.9 kcal shows as 12.
						setex = formatLong((int)value) + "\u2009" + caloriesCharSequence;

						// indexOf finds the first occurrence of the unit word; the guard skips the
						// span if it is not found.
						final int i = setex.indexOf(caloriesCharSequence);

						if(i > -1)
						{
							return applySmallSpan(i, caloriesCharSequence.length(), setex);
						}

						return setex;
					}

					case 1:
					{
						setex = formatDecimal(value, false) + "\u2009" + caloriesCharSequence;

						final int i = setex.indexOf(caloriesCharSequence);

						if(i > -1)
						{
							return applySmallSpan(i, caloriesCharSequence.length(), setex);
						}

						return setex;
					}

					case 2:
					{
						setex = formatDecimal(value, true) + "\u2009" + caloriesCharSequence;

						final int i = setex.indexOf(caloriesCharSequence);

						if(i > -1)
						{
							return applySmallSpan(i, caloriesCharSequence.length(), setex);
						}

						return setex;
					}
				}
			}
		}
		else
		{
			// Without a unit only the number is returned, following the same style rules.
			switch(style)
			{
				default:
				{
					return formatLong((int)value);
				}

				case 1:
				{
					return formatDecimal(value, false);
				}

				case 2:
				{
					return formatDecimal(value, true);
				}
			}
		}
	}

	/**
	 * Same layout as formatUnitValue for distances: shortUnit KM selects kilometres and any other
	 * string selects miles, and kilometers holds the value in whichever unit that is. Below N the
	 * unit word comes from a string resource chosen the same way.
	 */
	public static
	CharSequence formatDistanceUnit(final Locale locale,
		final boolean useLocale,
		String shortUnit,
		final float kilometers,
		final int style,
		final boolean useMeasurements)
	{
		if(useMeasurements)
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				CharSequence charSequence;
				final String localeKey = locale.toLanguageTag();
				MeasureUnit measureUnit;
				// Exact, case-sensitive match, so km in lower case would be formatted as miles.
				if("KM".equals(shortUnit))
				{
					measureUnit = MeasureUnit.KILOMETER;
				}
				else
				{
					measureUnit = MeasureUnit.MILE;
				}
				if(useLocale)
				{
					StringBuffer buffer2 = buffers.computeIfAbsent(localeKey, str -> new StringBuffer());
					buffer2.setLength(0);
					NumberFormat numberFormat = numberFormats.computeIfAbsent(localeKey, str -> NumberFormat.getInstance(locale));
					MeasureFormat measureFormat = measureFormats.computeIfAbsent(localeKey,
																				 str -> MeasureFormat
																						 .getInstance(locale,
																									  MeasureFormat.FormatWidth.SHORT,
																									  numberFormat));
					final StringBuffer format = measureFormat
							.format(new Measure(kilometers, measureUnit), buffer2, fieldPosition);
					charSequence = format.toString();
					// For a text such as 12.5 km, removing 12.5 leaves " km" at index 4 with
					// length 3, so the leading space is shrunk along with the unit.
					final int[] ints = locateNumber((String)charSequence, numberFormat, kilometers);
					if(ints[0] > -1)
					{
						CharSequence setex = charSequence;
						setex = ((String)setex).replace(" ", "\u2009");
						charSequence = applySmallSpan(ints[0], ints[1], (String)setex);
					}
					return charSequence;
				}
				else
				{
					StringBuffer buffer2 = plainBuffers.computeIfAbsent(localeKey, str -> new StringBuffer());
					buffer2.setLength(0);
					NumberFormat numberFormat = plainNumberFormats.computeIfAbsent(localeKey,
							str -> NumberFormat.getInstance(locale));
					MeasureFormat measureFormat = plainMeasureFormats.computeIfAbsent(localeKey,
																					   str -> MeasureFormat
																							   .getInstance(locale,
																											MeasureFormat.FormatWidth.NARROW,
																											numberFormat));
					final StringBuffer format = measureFormat
							.format(new Measure(kilometers, measureUnit), buffer2, plainFieldPosition);
					charSequence = format.toString();
					final int[] ints = locateNumber((String)charSequence, numberFormat, kilometers);
					if(ints[0] > -1)
					{
						CharSequence setex = charSequence;
						setex = ((String)setex).replace(" ", "\u2009");
						charSequence = applySmallSpan(ints[0], ints[1], (String)setex);
					}
					return charSequence;
				}
			}
			else
			{
				String kilometerCharSequence;
				if("KM".equals(shortUnit))
				{
					kilometerCharSequence = LocalizedFormatter2.getString(SharedHolder.getContext(),
							locale,
							R.string.smsmanager_kilometer);
				}
				else
				{
					kilometerCharSequence = LocalizedFormatter2.getString(SharedHolder.getContext(),
																			 locale,
																			 R.string.tile_distance_mile);
				}
				String setex;
				switch(style)
				{
					default:
					{
						// Truncates like the kilocalorie path: 7.8 becomes 7 before grouping.
						setex = formatLong((int)kilometers) + "\u2009" + kilometerCharSequence;

						final int i = setex.indexOf(kilometerCharSequence);

						if(i > -1)
						{
							return applySmallSpan(i, kilometerCharSequence.length(), setex);
						}

						return setex;
					}

					case 1:
					{
						setex = formatDecimal(kilometers, false) + "\u2009" + kilometerCharSequence;
						final int i = setex.indexOf(kilometerCharSequence);

						if(i > -1)
						{
							return applySmallSpan(i, kilometerCharSequence.length(), setex);
						}

						return setex;
					}

					case 2:
					{
						setex = formatDecimal(kilometers, true) + "\u2009" + kilometerCharSequence;

						final int i = setex.indexOf(kilometerCharSequence);

						if(i > -1)
						{
							return applySmallSpan(i, kilometerCharSequence.length(), setex);
						}

						return setex;
					}
				}
			}
		}
		else
		{
			switch(style)
			{
				default:
				{
					return formatLong((int)kilometers);
				}

				case 1:
				{
					return formatDecimal(kilometers, false);
				}

				case 2:
				{
					return formatDecimal(kilometers, true);
				}
			}
		}
	}

	/**
	 * The pattern asks for grouping and two decimals when medium is true, one when false; the
	 * default locale is read on every call and nothing is cached.
	 */
	public static
	String formatDecimal(final float value, final boolean medium)
	{
		final Locale locale = Locale.getDefault();

		if(medium)
		{
			String  format = LocalizedFormatter.format(locale, "%1$,.2f", value);
			return format;
		}
		else
		{
			final String format = LocalizedFormatter.format(locale, "%1$,.1f", value);
			return format;
		}
	}

	/**
	Finds the unit part of a formatted measure by removing the formatted number from it.
	@return start index and length of the unit part, or {-1, -1} below Android N
	*/
	public static
	int[] locateNumber(final String result, final NumberFormat numberFormat, final float value)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			// If the result is only the number, the remainder is empty, indexOf returns 0 and the
			// length is 0, so the later span covers nothing.
			final CharSequence kilometerPart = result.replace(numberFormat.format(value), "");
			final int i = result.indexOf(kilometerPart.toString());
			final int length = kilometerPart.length();
			return new int[]{i, length};
		}
		else
		{
			return new int[]{-1, -1};
		}
	}

	/**
	 * Wraps the text in a new SpannableString and marks location up to location + length with
	 * smallSpan; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span. The
	 * range must lie within the text or setSpan throws, which is why callers check for -1 first.
	 */
	public static
	SpannableString applySmallSpan(final int location, final int length, final String setex)
	{
		SpannableString spannableString = new SpannableString(setex);

		spannableString.setSpan(smallSpan, location, length + location, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableString;
	}
}
