package app.chart.util

import adsession.AdSession
import adsession.ImpressionOwner
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.os.Build
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.room.util.performBlocking
import chart.data.ChartBloodOxygenData
import chart.data.ChartBloodPressureData
import chart.data.ChartItem
import chart.data.ChartLabel
import chart.data.ChartPulseData
import chart.data.ChartRange
import chart.data.ChartStepData
import chart.data.ChartStyle
import chart.data.ChartSummary
import chart.data.ChartWorkoutData
import chart.data.SleepChartData
import cleanup.ChainCleaner
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.common.base.Predicate
import com.google.common.base.Throwables
import com.google.common.collect.ImmutableSet
import com.google.firebase.components.DependencyCycleException
import app.ui.ExportComparator
import components.ComponentNode
import com.google.firebase.components.Component
import components.DependencyKey
import app.core2.AppComponent
import app.core2.PreferenceStore
import app.core2.SharedHolder
import fileio.Closer
import fileio.FileBytes
import fileio.WriteMode
import app.ui3.DefaultInstances
import app.ui3.TimeUtils
import app.ui3.UnitFormatter
import functions.SuspendBlock
import hu.selronia.quatedex.db.ActivityEntity
import hu.selronia.quatedex.db.ActivityType
import hu.selronia.quatedex.db.BloodOxygenEntity
import hu.selronia.quatedex.db.BloodPressureEntity
import hu.selronia.quatedex.db.HealthDayReader
import hu.selronia.quatedex.db.HealthDataQuery
import hu.selronia.quatedex.db.MeasurementType
import hu.selronia.quatedex.db.PulseEntity
import hu.selronia.quatedex.db.SleepEntity
import hu.selronia.quatedex.db.SleepStage
import hu.selronia.quatedex.db.SleepValueEntity
import hu.selronia.quatedex.db.WorkoutEntity
import hu.selronia.quatedex.db.WorkoutValueEntity
import hu.selronia.quatedex.db.WorkoutValueQuery
import hu.selronia.quatedex.model.DailyPeriodModel
import hu.selronia.quatedex.model.SleepEntityWeekMonthYearModel
import hu.selronia.quatedex.model.WorkoutEntityWeekMonthYearModel
import intrinsics.CoroutineIntrinsics
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.MissingBackpressureException
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import kotlinx.coroutines.internal.resumeCancellableWith
import watchface.PeriodModel
import watchface.ActivityDao
import rxerrors.ErrorHelper
import sqlite.Connection
import textbinding.BindingTextWatcher
import textevents.TextChangedListener
import viewcompat.SuppressLayoutCompat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Hilfsfunktionen zum Aufbau der Diagrammdaten sowie diverse kleine Hilfsroutinen.
 */
object ChartUtils {

    // Wird false, sobald suppressLayout auf älteren Geräten nicht verfügbar ist.
    @JvmField
    var reflectionAllowed = true

    /**
     * Builds the single-workout heart rate chart: it loads the workout's heart rate samples and
     * its workout row by model.id, copies the row's start and end into the model, and lets
     * buildDailyHeartRateChart aggregate the samples.
     */
    @JvmStatic
    fun buildHeartRateChart(model: DailyPeriodModel, rangeMy: ChartRange): ChartWorkoutData {
        // An id of zero or below skips both queries and returns a chart with no workout and an
        // empty sample list.
        if (model.id > 0L) {
            val valueDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
            // performBlocking blocks the calling thread until the query's rows come back; the
            // result is cast straight to the expected list type.
            val heartRateEntities = performBlocking(
                valueDao.db, true, false, WorkoutValueQuery(valueDao, model.id, MeasurementType.HEART_RATE)
            ) as List<WorkoutValueEntity>
            val workoutDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
            // The workout row may be missing; in that case the model keeps the time range it
            // already had.
            val workoutEntity = performBlocking(workoutDao.db, true, false, HealthDataQuery(model.id, 3)) as WorkoutEntity?
            if (workoutEntity != null) {
                model.timeStart = workoutEntity.timeStart
                model.timeEnd = workoutEntity.timeEnd
            }
            return buildDailyHeartRateChart(model, workoutEntity, heartRateEntities, rangeMy)
        }
        return ChartWorkoutData(model, null, Collections.emptyList<Any>())
    }

    /**
     * Builds the daily step/distance/calorie chart from that day's activity rows, optionally
     * merged with the day's workouts, then sets the model's time range and hands the list to
     * buildFilteredChart, which may remove rows from it.
     */
    @JvmStatic
    fun buildDailyChart(model: DailyPeriodModel, styleMy: ChartStyle, isOnGoing: Boolean): ChartStepData {
        val sleepDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
        // The cast to MutableList matters: workout rows are appended to this list and
        // buildFilteredChart later removes zero-value rows from it in place.
        val entityEntities = performBlocking(
            sleepDao.db, true, false, HealthDayReader(model.year, model.month, model.day, 8)
        ) as MutableList<ActivityEntity>
        // Workouts are merged into the day's rows only when this feature flag is on; otherwise the
        // chart shows activity rows alone.
        if (SharedHolder.getConfig().getFeatures().isWorkoutStepsEnabled()) {
            val workoutDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
            val workouts = performBlocking(
                workoutDao.db, true, false, HealthDayReader(model.year, model.month, model.day, 9)
            ) as List<WorkoutEntity>
            if (workouts.isNotEmpty()) {
                val calendar = Calendar.getInstance()
                for (workoutEntity in workouts) {
                    calendar.timeInMillis = workoutEntity.timeStart
                    // Each workout becomes an ActivityEntity whose id is the negated workout id,
                    // so merged rows cannot share an id with positive activity ids; Calendar
                    // fields 11 and 12 are HOUR_OF_DAY and MINUTE of the workout start, for
                    // example 07:45 gives 7 and 45.
                    entityEntities.add(
                        ActivityEntity(
                            -1L * workoutEntity.id, workoutEntity.timeStart,
                            workoutEntity.year, workoutEntity.month, workoutEntity.day,
                            workoutEntity.week, calendar[11], calendar[12],
                            workoutEntity.step, workoutEntity.distance, workoutEntity.calorie
                        )
                    )
                }
                // Sorting is only needed after appending, since the workout rows were added at the
                // end out of order; the comparator decides the final row order.
                Collections.sort(entityEntities, ExportComparator(21))
            }
        }
        // After the optional sort, the first and last rows give the model's start and end; with no
        // rows the model's times stay as they were.
        if (entityEntities.isNotEmpty()) {
            model.timeStart = entityEntities[0].time
            model.timeEnd = entityEntities[entityEntities.size - 1].time
        }
        return buildFilteredChart(model, entityEntities, styleMy, isOnGoing)
    }

    /**
     * Builds the daily blood oxygen chart; the normalize label chosen in readBloodOxygenSettings
     * picks which query loads the day's rows, and the result goes through buildStepChart.
     */
    @JvmStatic
    fun buildStepSeries(dailyPeriodModel: DailyPeriodModel, labelMy: ChartLabel): ChartBloodOxygenData {
        val entities: List<BloodOxygenEntity>
        // The label must be non-null or the !! throws; QUARTER_HOUR and HALF_HOUR pass 15 or 30 to
        // the DAO, HOUR uses its own query, and any other label, including the default MINUTE,
        // uses the plain per-day query.
        when (labelMy.labelText!!) {
            "QUARTER_HOUR" -> {
                entities = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                    .getSleepsOfDay(dailyPeriodModel.year, dailyPeriodModel.month, dailyPeriodModel.day, 15)
            }

            "HALF_HOUR" -> {
                entities = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                    .getSleepsOfDay(dailyPeriodModel.year, dailyPeriodModel.month, dailyPeriodModel.day, 30)
            }

            "HOUR" -> {
                val sleepDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                entities = performBlocking(
                    sleepDao.db, true, false,
                    HealthDayReader(dailyPeriodModel.year, dailyPeriodModel.month, dailyPeriodModel.day, 1)
                ) as List<BloodOxygenEntity>
                // For HOUR each row's Calendar MINUTE field is set to 0 and written back into the
                // entity, so 14:37 becomes 14:00; seconds and milliseconds are left as they were.
                val calendar = Calendar.getInstance()
                for (entity in entities) {
                    calendar.timeInMillis = entity.time
                    calendar[12] = 0
                    entity.time = calendar.timeInMillis
                }
            }

            else -> {
                val sleepDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                entities = performBlocking(
                    sleepDao.db, true, false,
                    HealthDayReader(dailyPeriodModel.year, dailyPeriodModel.month, dailyPeriodModel.day, 14)
                ) as List<BloodOxygenEntity>
            }
        }
        // The first and last rows as returned by the query become the model's start and end times.
        if (!entities.isEmpty()) {
            dailyPeriodModel.timeStart = entities[0].time
            dailyPeriodModel.timeEnd =
                entities[entities.size - 1].time
        }
        return buildStepChart(dailyPeriodModel, entities)
    }

    /**
     * Summarises sleep over a week, month or year from precomputed per-period rows: it finds the
     * shortest, longest and total duration and lets fillSleepStats format them, with all stage
     * totals passed as zero.
     */
    @JvmStatic
    fun buildSleepSummary(context: Context?, periodModel: PeriodModel, resultSleeps: MutableCollection<SleepEntityWeekMonthYearModel>): SleepChartData {
        var chartData: SleepChartData
        if (resultSleeps.isNotEmpty()) {
            // min starts at Long.MAX_VALUE so the first row always replaces it; for durations
            // 25000, 30000 and 28000 the call gets min 25000, max 30000, sum 83000 and size 3.
            var min = Long.MAX_VALUE
            var max: Long = 0
            var sum: Long = 0
            for (sleepEntity in resultSleeps) {
                if (sleepEntity.duration < min) {
                    min = sleepEntity.duration
                }
                if (sleepEntity.duration > max) {
                    max = sleepEntity.duration
                }
                sum += sleepEntity.duration
            }
            chartData = SleepChartData(periodModel)
            // min and max are each passed twice because fillSleepStats takes separate values for
            // the numeric fields and for the formatted titles.
            fillSleepStats(context, chartData, resultSleeps.size, min, min, max, max, sum, 0, 0, 0, 0)
        } else {
            chartData = SleepChartData(periodModel)
            // Empty input passes zeros everywhere and size 0, so the average title is built from 0
            // rather than from a division.
            fillSleepStats(context, chartData, resultSleeps.size, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        }
        return chartData
    }

    /**
     * Aggregates pulse rows into a ChartPulseData: one pass finds min, max and sum, then
     * fillAverageOnlyLabels sets the numbers and titles.
     */
    @JvmStatic
    fun buildSeriesFromList(periodModel: PeriodModel, rawList: Collection<PulseEntity>): ChartPulseData {
        val chartData: ChartPulseData
        // 255 is the starting minimum, so any stored value of 255 or less replaces it; for 60, 70
        // and 75 the result is min 60, max 75, sum 205.
        var min = 255
        var max = 0
        var sum = 0
        if (rawList.isNotEmpty()) {
            for (model in rawList) {
                if (model.value < min) {
                    min = model.value
                }
                if (model.value > max) {
                    max = model.value
                }
                sum += model.value
            }
        } else {
            // With no rows the minimum would otherwise stay at 255, so it is reset to 0 to match
            // the empty maximum.
            min = 0
        }
        // Only a List can be attached as pulseEntries, with pulseByDay cleared; any other
        // collection builds the chart from the period model alone and only its size and totals are
        // used.
        if (rawList is List<*>) {
            chartData = ChartPulseData(periodModel, 0)
            chartData.pulseEntries = rawList as List<PulseEntity>
            chartData.pulseByDay = null
        } else {
            chartData = ChartPulseData(periodModel)
        }
        fillAverageOnlyLabels(chartData, rawList.size, min, min, max, max, sum)
        return chartData
    }

    /**
     * Builds the daily pulse chart: the ChartSummary label picks the query in the same way as the
     * oxygen and pressure readers, and the rows then go through buildSeriesFromList.
     */
    @JvmStatic
    fun buildDailyTrendChart(model: DailyPeriodModel, rangeMy: ChartSummary): ChartPulseData {
        val pulseEntities: List<PulseEntity>
        when (rangeMy.label!!) {
            "QUARTER_HOUR" -> {
                pulseEntities = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                    .getSleepsOfMonth(model.year, model.month, model.day, 15)
            }

            "HALF_HOUR" -> {
                pulseEntities = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                    .getSleepsOfMonth(model.year, model.month, model.day, 30)
            }

            "HOUR" -> {
                val sleepDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                pulseEntities = performBlocking(
                    sleepDao.db, true, false, HealthDayReader(model.year, model.month, model.day, 12)
                ) as List<PulseEntity>
                // As in the other HOUR branches, only the MINUTE field is zeroed, so several
                // readings within one hour share the same time.
                val calendar = Calendar.getInstance()
                for (entity in pulseEntities) {
                    calendar.timeInMillis = entity.time
                    calendar[12] = 0
                    entity.time = calendar.timeInMillis
                }
            }

            else -> {
                val sleepDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                pulseEntities = performBlocking(
                    sleepDao.db, true, false, HealthDayReader(model.year, model.month, model.day, 7)
                ) as List<PulseEntity>
            }
        }
        if (!pulseEntities.isEmpty()) {
            model.timeStart = pulseEntities[0].time
            model.timeEnd = pulseEntities[pulseEntities.size - 1].time
        }
        // The daily model is also a PeriodModel, so the weekly/yearly aggregation is reused here
        // unchanged.
        return buildSeriesFromList(model, pulseEntities)
    }

    /**
     * Builds the single-night sleep chart from the stored sleep record and its stage rows, both
     * loaded by model.id; an id of zero or below returns an empty chart without querying.
     */
    @JvmStatic
    fun buildSleepChart(context: Context?, model: DailyPeriodModel): SleepChartData {
        if (model.id > 0L) {
            val valueDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
            val sleepValueEntities = performBlocking(
                valueDao.db, true, false, HealthDataQuery(model.id, 4)
            ) as List<SleepValueEntity>
            val sleepDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
            // The sleep record may be null; its start and end are applied first and can then be
            // overwritten by the stage rows below.
            val sleepEntity = performBlocking(sleepDao.db, true, false, HealthDataQuery(model.id, 5)) as SleepEntity?
            if (sleepEntity != null) {
                model.timeStart = sleepEntity.timeStart
                model.timeEnd = sleepEntity.timeEnd
            }
            // When stage rows exist they win: start is the first row's time and end is the last
            // row's time plus its duration, so a last stage at 420000 lasting 60000 gives an end
            // of 480000.
            if (sleepValueEntities.isNotEmpty()) {
                model.timeStart = sleepValueEntities[0].time
                val lastValue = sleepValueEntities[sleepValueEntities.size - 1]
                model.timeEnd = lastValue.time + lastValue.duration
            }
            return buildSleepStageChart(context, model, sleepEntity, sleepValueEntities)
        }
        return SleepChartData(model, null, Collections.emptyList<Any>())
    }

    /**
     * Reads the workout heart rate settings into a ChartRange: the device distance unit, the low
     * and high targets (0 and 0 when the feature is off) and a value derived from the user's age.
     */
    @JvmStatic
    fun buildHeartRateZones(store: PreferenceStore): ChartRange {
        val distanceUnit: String = store.getDeviceDistanceUnit()
        val enableHeartZones = store.getBoolean(PreferenceStore.PREF_WORKOUT_HEART_RATE_ENABLED, false)
        // The stored targets are read only when the feature is enabled, with 72 and 142 as
        // defaults; disabled means both targets are 0.
        val minTarget = if (enableHeartZones) store.getInt("pref_workout_heart_rate_low", 72) else 0
        val maxTarget = if (enableHeartZones) store.getInt("pref_workout_heart_rate_high", 142) else 0
        val birthday = Instant.ofEpochMilli(
            store.getLong("pref_user_birthday", 946684800000L)
        ).atZone(ZoneId.systemDefault()).toLocalDate()
        // Ages of 0 or below, or above 120, are treated as 20, so a birthday in the future or a
        // missing year still gives a usable value.
        var years = Period.between(birthday, LocalDate.now()).years
        if (years <= 0 || years > 120) {
            years = 20
        }
        // The last value is 211 minus 0.64 times the age, truncated toward zero: age 30 gives 211
        // - 19.2 = 191.8, stored as 191.
        return ChartRange(
            distanceUnit, minTarget, maxTarget, (211f - years * 0.64f).toInt()
        )
    }

    /**
     * Reads the pulse chart's normalize label and the pulse target range; the label string is kept
     * as read and also mapped to a minute count.
     */
    @JvmStatic
    fun readPulseChartSettings(store: PreferenceStore, preferences: SharedPreferences): ChartSummary {
        val label = preferences.getString("pref_pulse_chart_normalize", "MINUTE")!!
        // QUARTER_HOUR, HALF_HOUR and HOUR map to 15, 30 and 60; MINUTE and any unknown label map
        // to 0.
        val normalize = when (label) {
            "QUARTER_HOUR" -> 15
            "HALF_HOUR" -> 30
            "HOUR" -> 60
            else -> 0
        }
        val enablePulse = store.getBoolean(PreferenceStore.PULSE_ENABLED, false)
        // As with workouts, the targets are 0 unless pulse monitoring is enabled, with 62 and 102
        // as defaults.
        val minTarget = if (enablePulse) store.getInt("pref_pulse_heart_rate_low", 62) else 0
        val maxTarget = if (enablePulse) store.getInt("pref_pulse_heart_rate_high", 102) else 0
        return ChartSummary(label, normalize, minTarget, maxTarget)
    }

    /**
     * Same label-to-minutes mapping as the pulse settings, for the blood pressure chart, with no
     * target range.
     */
    @JvmStatic
    fun readBloodPressureSettings(preferences: SharedPreferences): ChartItem {
        val label = preferences.getString("pref_blood_pressure_chart_normalize", "MINUTE")!!
        val normalize = when (label) {
            "QUARTER_HOUR" -> 15
            "HALF_HOUR" -> 30
            "HOUR" -> 60
            else -> 0
        }
        return ChartItem(label, normalize)
    }

    /**
     * Same label-to-minutes mapping again, for the blood oxygen chart; buildStepSeries later
     * switches on the label string, not on the number.
     */
    @JvmStatic
    fun readBloodOxygenSettings(preferences: SharedPreferences): ChartLabel {
        val label = preferences.getString("pref_blood_oxygen_chart_normalize", "MINUTE")!!
        val normalize = when (label) {
            "QUARTER_HOUR" -> 15
            "HALF_HOUR" -> 30
            "HOUR" -> 60
            else -> 0
        }
        return ChartLabel(label, normalize)
    }

    /**
     * Reads a whole file into a byte array, registering the stream with a Closer so it is closed
     * on success and on every failure path.
     */
    @JvmStatic
    fun readFileBytes(input: File): ByteArray {
        val closer = Closer()
        val bytes: ByteArray
        try {
            val fis = FileInputStream(input)
            closer.stack.addFirst(fis)
            // The channel size is passed as the expected length so the buffer can be sized up
            // front.
            bytes = FileBytes.readFully(fis, fis.channel.size())
        } catch (e2: Throwable) {
            try {
                // Recording the failure in the Closer before closing lets close() treat it as the
                // primary error; IOExceptions and unchecked throwables propagate as they are, and
                // any other throwable is wrapped in a RuntimeException.
                closer.thrown = e2
                if (e2 !is IOException) {
                    Throwables.throwIfUnchecked(e2)
                    throw RuntimeException(e2)
                }
                throw e2
            } finally {
                closer.close()
            }
        }
        // Reached only on success, since every failure path above rethrows after its own close.
        closer.close()
        return bytes
    }

    /**
     * Creates a ViewModel by reflection through its no-argument constructor; a missing, abstract
     * or inaccessible constructor becomes a RuntimeException naming the class.
     */
    @JvmStatic
    fun createViewModel(viewModel: Class<*>): ViewModel {
        return try {
            viewModel.getDeclaredConstructor().newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $viewModel", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $viewModel", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $viewModel", e)
        }
    }

    /**
     * Runs a single SQL statement by preparing it and stepping it once; any result rows beyond the
     * first step are not read.
     */
    @JvmStatic
    fun executeStatement(db: Connection, statement: String) {
        val statementHandle = db.prepare(statement)
        try {
            statementHandle.step()
        } catch (e: Throwable) {
            // On failure the statement is closed together with the error and the error is
            // rethrown; the success path below closes it with null.
            ChainCleaner.closeFinally(statementHandle, e)
            throw e
        }
        ChainCleaner.closeFinally(statementHandle, null)
    }

    @JvmStatic
    fun currentThreadId(): Long {
        return Thread.currentThread().id
    }

    @JvmStatic
    fun findNavController(view: View): NavController {
        return Navigation.findNavController(view)
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one throws with the given
     * message.
     */
    @JvmStatic
    fun requireNonEmpty(value: String?, message: String?) {
        if (TextUtils.isEmpty(value)) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun getTextString(view: TextView): String {
        return view.text.toString()
    }

    /**
     * Takes the text after the last dot of the file name only, so "/a/b.tar.gz" gives "gz",
     * "/x.y/file" gives "" and ".profile" gives "profile".
     */
    @JvmStatic
    fun getFileExtension(file: String): String {
        val name = File(file).name
        val lastIndexOf = name.lastIndexOf('.')
        return if (lastIndexOf == -1) "" else name.substring(lastIndexOf + 1)
    }

    /**
     * Looks up android.text.EmojiConsistency by reflection and returns its set; a missing class or
     * method, a null result or any other failure gives an empty set.
     */
    @JvmStatic
    fun loadEmojiConsistencySet(): Set<Any> {
        return try {
            val method = Class.forName("android.text.EmojiConsistency")
                .getMethod("getEmojiConsistencySet")
            val invoke = method.invoke(null)
            if (invoke == null) {
                Collections.emptySet()
            } else {
                val result = invoke as Set<Any>
                // Every element must be an IntArray; a single element of another type makes the
                // whole result empty rather than partly filtered.
                if (result.any { it !is IntArray }) Collections.emptySet() else result
            }
        } catch (e: Throwable) {
            Collections.emptySet()
        }
    }

    /**
     * Unlike kotlin's checkNotNull, a null here throws IllegalArgumentException with the caller's
     * message.
     */
    @JvmStatic
    fun checkNotNull(value: Any?, message: String?) {
        if (value == null) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * On API 29 and above the call is made directly; below that it is tried while
     * reflectionAllowed is still true.
     */
    @JvmStatic
    fun setLayoutSuppressed(view: ViewGroup, suppressed: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            SuppressLayoutCompat.suppressLayout(view, suppressed)
        } else if (reflectionAllowed) {
            try {
                SuppressLayoutCompat.suppressLayout(view, suppressed)
            } catch (e: NoSuchMethodError) {
                // The first NoSuchMethodError turns the flag off for the life of the process, so
                // later calls on older devices do nothing instead of failing again.
                reflectionAllowed = false
            }
        }
    }

    /**
     * Builds the daily blood pressure chart: the ChartItem label picks the query, HOUR rows are
     * truncated to the hour, and the rows go through buildDualRangeChart.
     */
    @JvmStatic
    fun buildDailyPeriodSeries(model: DailyPeriodModel, labelMy: ChartItem): ChartBloodPressureData {
        val measurementEntities: List<BloodPressureEntity>
        when (labelMy.itemLabel!!) {
            "QUARTER_HOUR" -> {
                measurementEntities = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                    .getSleepsOfWeek(model.year, model.month, model.day, 15)
            }

            "HALF_HOUR" -> {
                measurementEntities = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                    .getSleepsOfWeek(model.year, model.month, model.day, 30)
            }

            "HOUR" -> {
                val sleepDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                measurementEntities = performBlocking(
                    sleepDao.db, true, false, HealthDayReader(model.year, model.month, model.day, 0)
                ) as List<BloodPressureEntity>
                // Zeroing the MINUTE field groups readings by hour; for example 08:05 and 08:50
                // both become 08:00.
                val calendar = Calendar.getInstance()
                for (entity in measurementEntities) {
                    calendar.timeInMillis = entity.time
                    calendar[12] = 0
                    entity.time = calendar.timeInMillis
                }
            }

            else -> {
                val sleepDao = (SharedHolder.getApplication() as AppComponent).getDatabase().getSleepDao()
                measurementEntities = performBlocking(
                    sleepDao.db, true, false, HealthDayReader(model.year, model.month, model.day, 2)
                ) as List<BloodPressureEntity>
            }
        }
        if (!measurementEntities.isEmpty()) {
            model.timeStart = measurementEntities[0].time
            model.timeEnd = measurementEntities[measurementEntities.size - 1].time
        }
        return buildDualRangeChart(model, measurementEntities)
    }

    /**
     * Aggregates blood oxygen rows exactly as buildSeriesFromList does for pulse, then formats the
     * results as percentages through fillAverageLabels.
     */
    @JvmStatic
    fun buildStepChart(periodModel: PeriodModel, rawList: Collection<BloodOxygenEntity>): ChartBloodOxygenData {
        val chartData: ChartBloodOxygenData
        var min = 255
        var max = 0
        var sum = 0
        if (rawList.isNotEmpty()) {
            for (model in rawList) {
                if (model.value < min) {
                    min = model.value
                }
                if (model.value > max) {
                    max = model.value
                }
                sum += model.value
            }
        } else {
            min = 0
        }
        // Only a List is attached as the chart's entries; other collections contribute their size
        // and totals only.
        if (rawList is List<*>) {
            chartData = ChartBloodOxygenData(periodModel, 0)
            chartData.bloodOxygenEntries = rawList as List<BloodOxygenEntity>
            chartData.oxygenByDay = null
        } else {
            chartData = ChartBloodOxygenData(periodModel)
        }
        fillAverageLabels(chartData, rawList.size, min, min, max, max, sum)
        return chartData
    }

    /**
     * The average is rounded from sum / size: readings 95, 96 and 98 give 289 / 3 = 96.33, stored
     * as 96; with size 0 all numbers are 0 and all titles empty.
     */
    @JvmStatic
    fun fillAverageLabels(chartData: ChartBloodOxygenData, size: Int, min: Int, min2: Int, max: Int, max2: Int, sum: Int) {
        chartData.oxygenMinValue = min
        chartData.oxygenMaxValue = max
        chartData.oxygenUnit = if (size > 0) Math.round(sum / size.toFloat()) else 0
        if (size > 0) {
            chartData.minTitle = UnitFormatter.formatPercent(min2, true)
            chartData.maxTitle = UnitFormatter.formatPercent(max2, true)
            chartData.avgTitle = UnitFormatter.formatPercent(chartData.oxygenUnit, true)
        } else {
            chartData.minTitle = ""
            chartData.maxTitle = ""
            chartData.avgTitle = ""
        }
    }

    /**
     * Aggregates blood pressure rows, tracking systolic and diastolic minimum, maximum and sum
     * separately in one pass, then passes them to setRangeValues.
     */
    @JvmStatic
    fun buildDualRangeChart(periodModel: PeriodModel, rawList: Collection<BloodPressureEntity>): ChartBloodPressureData {
        val chartData: ChartBloodPressureData
        var min1 = 255
        var max1 = 0
        var min2 = 255
        var max2 = 0
        var sumSystolic = 0
        var sumDiastolic = 0
        if (rawList.isNotEmpty()) {
            for (model in rawList) {
                if (model.valueSystolic < min1) {
                    min1 = model.valueSystolic
                }
                if (model.valueSystolic > max1) {
                    max1 = model.valueSystolic
                }
                if (model.valueDiastolic < min2) {
                    min2 = model.valueDiastolic
                }
                if (model.valueDiastolic > max2) {
                    max2 = model.valueDiastolic
                }
                sumSystolic = sumSystolic + model.valueSystolic
                sumDiastolic = sumDiastolic + model.valueDiastolic
            }
        } else {
            // Both minimums fall back to 0 when there are no rows; the maximums are already 0.
            min1 = 0
            min2 = 0
        }
        if (rawList is List<*>) {
            chartData = ChartBloodPressureData(periodModel, 0)
            chartData.bloodPressureEntries = rawList as List<BloodPressureEntity>
            chartData.entriesByDay = null
        } else {
            chartData = ChartBloodPressureData(periodModel)
        }
        // Each min and max is passed twice because setRangeValues takes separate values for the
        // numeric fields and for the titles.
        setRangeValues(chartData, rawList.size, min1, min1, min2, min2, max1, max1, max2, max2, sumSystolic, sumDiastolic)
        return chartData
    }

    /**
     * Aggregates activity rows for the field chosen by the style (steps, distance or calorie),
     * removing rows whose chosen value is 0, and then fills the labels.
     */
    @JvmStatic
    fun buildFilteredChart(periodModel: PeriodModel, rawList: MutableCollection<ActivityEntity>, styleMy: ChartStyle, isOnGoing: Boolean): ChartStepData {
        val chartData: ChartStepData
        var value: Int
        var min = Int.MAX_VALUE
        var max = 0
        var sum = 0
        var stepSum = 0
        if (rawList.isNotEmpty()) {
            val iterator = rawList.iterator()
            while (iterator.hasNext()) {
                val activityEntity = iterator.next()
                // Any style name other than STEP, DISTANCE or CALORIE reads every value as 0, so
                // all rows are removed and only stepSum still counts them.
                when (styleMy.styleName) {
                    "STEP" -> value = activityEntity.value
                    "DISTANCE" -> value = activityEntity.distance
                    "CALORIE" -> value = activityEntity.calorie
                    else -> value = 0
                }
                if (value < min) {
                    min = value
                }
                if (value > max) {
                    max = value
                }
                sum += value
                stepSum += activityEntity.value
                // Zero rows are removed from the caller's collection only after they have been
                // counted into min, sum and stepSum, so min can still be 0 while the later average
                // divides only by the non-zero count: values 0, 400 and 600 give min 0, sum 1000,
                // size 2 and an average of 500.
                if (value == 0) {
                    iterator.remove()
                }
            }
        } else {
            min = 0
        }
        // The attached list is the caller's collection after removal, so the chart and the caller
        // share the filtered rows.
        if (rawList is List<*>) {
            chartData = ChartStepData(periodModel, 0)
            chartData.activityEntities = rawList as List<ActivityEntity>
            chartData.stepsByDay = null
        } else {
            chartData = ChartStepData(periodModel)
        }
        // rawList.size is read after removal, which is why the average above divides by the rows
        // that remain.
        fillTypedLabels(chartData, styleMy, isOnGoing, rawList.size, min, min, max, max, sum, stepSum)
        return chartData
    }

    /**
     * Pulse counterpart of fillAverageLabels, formatting plain numbers instead of percentages; 60,
     * 70 and 75 give an average of round(68.33) = 68.
     */
    @JvmStatic
    fun fillAverageOnlyLabels(chartData: ChartPulseData, size: Int, min: Int, min2: Int, max: Int, max2: Int, sum: Int) {
        chartData.pulseMinValue = min
        chartData.pulseMaxValue = max
        chartData.pulseUnit = if (size > 0) Math.round(sum / size.toFloat()) else 0
        if (size > 0) {
            chartData.minTitle = UnitFormatter.formatNumber(min2.toLong())
            chartData.maxTitle = UnitFormatter.formatNumber(max2.toLong())
            chartData.avgTitle = UnitFormatter.formatNumber(chartData.pulseUnit.toLong())
        } else {
            chartData.minTitle = ""
            chartData.maxTitle = ""
            chartData.avgTitle = ""
        }
    }

    /**
     * Fills sleep chart fields from durations; which titles are set depends on whether the chart
     * has a stage type.
     */
    @JvmStatic
    fun fillSleepStats(
        context: Context?,
        chartData: SleepChartData,
        size: Int,
        min: Long,
        min2: Long,
        max: Long,
        max2: Long,
        sum2: Long,
        awake: Int,
        light: Int,
        deep: Int,
        rem: Int
    ) {
        chartData.minValue = min
        chartData.maxValue = max
        // The total is formatted in every case, whether the chart shows stages or period
        // summaries.
        chartData.sumTitle = TimeUtils.formatDuration(context, sum2, false)
        // A chart with stage data shows per-stage totals; one without shows min, max and average
        // instead.
        if (chartData.stageType != null) {
            chartData.deepTitle = TimeUtils.formatDuration(context, deep.toLong(), false)
            chartData.lightTitle = TimeUtils.formatDuration(context, light.toLong(), false)
            chartData.awakeTitle = TimeUtils.formatDuration(context, awake.toLong(), false)
            // max carries the stage count from buildSleepStageChart, which is 4 only when at least
            // one REM row exists, so the REM title is shown only then and is cleared otherwise.
            if (max >= 4L) {
                chartData.remTitle = TimeUtils.formatDuration(context, rem.toLong(), false)
            } else {
                chartData.remTitle = null
            }
        } else {
            // min2 and max2 are the shortest and longest durations; the average is rounded from
            // sum2 / size, so 83000 over 3 rows becomes 27667, and size 0 gives 0.
            chartData.minTitle = TimeUtils.formatDuration(context, min2, false)
            chartData.maxTitle = TimeUtils.formatDuration(context, max2, false)
            chartData.avgTitle = TimeUtils.formatDuration(
                context,
                if (size > 0) Math.round(sum2 / size.toFloat()).toLong() else 0L,
                false
            )
        }
    }

    /**
     * Sets the step chart's axis bounds, total and formatted titles for the chosen style, then the
     * goal percentage, which always counts steps whatever the charted field is.
     */
    @JvmStatic
    fun fillTypedLabels(
        chartData: ChartStepData,
        style: ChartStyle,
        isOnGoing: Boolean,
        size: Int,
        min: Int,
        min2: Int,
        max: Int,
        max2: Int,
        sum: Int,
        stepSum: Int
    ) {
        // Each branch stores its own stepGoal constant, the axis bounds in stepValue and
        // stepCountValue, and the total in distanceValue; when isOnGoing is false only the total
        // label is set.
        when (style.styleName) {
            "STEP" -> {
                chartData.stepGoal = 2131231394
                chartData.stepValue = min.toLong()
                chartData.stepCountValue = max.toLong()
                chartData.distanceValue = sum.toFloat()
                val total = chartData.distanceValue
                if (isOnGoing) {
                    chartData.sumLabel = UnitFormatter.formatNumber(sum.toLong())
                    chartData.sumTitle = UnitFormatter.formatNumber(min2.toLong())
                    chartData.activityTitle = UnitFormatter.formatNumber(max2.toLong())
                    // The average is round(total / size) over the remaining rows, so 9000 steps
                    // over 4 rows gives 2250, and no rows gives 0.
                    chartData.activityLabel = UnitFormatter.formatNumber((if (size > 0) Math.round(total / size) else 0).toLong())
                } else {
                    chartData.sumLabel = UnitFormatter.formatNumber(sum.toLong())
                }
            }
            "DISTANCE" -> {
                chartData.stepGoal = 2131231393
                // Distance values are divided by 1000 before use; for example 8200 becomes 8.2.
                val minKm = min / 1000.0f
                val maxKm = max / 1000.0f
                val sumKm = sum / 1000.0f
                val avgKm = if (size > 0) sumKm / size else 0.0f
                val distanceUnit = style.colorName
                if (distanceUnit == "IMPERIAL") {
                    // The lower bound is floored and the upper bound ceiled so the axis covers the
                    // data: min 1500 and max 8200 give 0.932 → 0 and 5.095 → 6 in imperial, or 1
                    // and 9 otherwise.
                    chartData.stepValue = Math.floor((minKm * 0.6213712f).toDouble()).toLong()
                    chartData.stepCountValue = Math.ceil((maxKm * 0.6213712f).toDouble()).toLong()
                    val sumMiles = sumKm * 0.6213712f
                    chartData.distanceValue = sumMiles
                    if (isOnGoing) {
                        chartData.sumLabel = UnitFormatter.formatMiles(sumMiles, true)
                        // min2 and max2 go through the same divide and convert steps as the
                        // bounds, but are formatted without rounding to whole units.
                        chartData.sumTitle = UnitFormatter.formatMiles(min2 / 1000.0f * 0.6213712f, true)
                        chartData.activityTitle = UnitFormatter.formatMiles(max2 / 1000.0f * 0.6213712f, true)
                        chartData.activityLabel = UnitFormatter.formatMiles(avgKm * 0.6213712f, true)
                    } else {
                        chartData.sumLabel = UnitFormatter.formatMiles(sumMiles, false)
                    }
                } else {
                    chartData.stepValue = Math.floor(minKm.toDouble()).toLong()
                    chartData.stepCountValue = Math.ceil(maxKm.toDouble()).toLong()
                    chartData.distanceValue = sumKm
                    if (isOnGoing) {
                        chartData.sumLabel = UnitFormatter.formatKilometers(sumKm, true)
                        chartData.sumTitle = UnitFormatter.formatKilometers(min2 / 1000.0f, true)
                        chartData.activityTitle = UnitFormatter.formatKilometers(max2 / 1000.0f, true)
                        chartData.activityLabel = UnitFormatter.formatKilometers(avgKm, true)
                    } else {
                        chartData.sumLabel = UnitFormatter.formatKilometers(sumKm, false)
                    }
                }
            }
            "CALORIE" -> {
                chartData.stepGoal = 2131231392
                // Calorie values are also stored scaled by 1000, so min 45000 and max 320500 give
                // axis bounds 45 and 321.
                chartData.stepValue = Math.floor((min / 1000.0f).toDouble()).toLong()
                chartData.stepCountValue = Math.ceil((max / 1000.0f).toDouble()).toLong()
                val calories = sum / 1000.0f
                chartData.distanceValue = calories
                if (isOnGoing) {
                    chartData.sumLabel = UnitFormatter.formatCalories(calories.toInt(), true)
                    chartData.sumTitle = UnitFormatter.formatCalories((min2 / 1000.0f).toInt(), true)
                    chartData.activityTitle = UnitFormatter.formatCalories((max2 / 1000.0f).toInt(), true)
                    // The average is rounded from the scaled-down total divided by the row count,
                    // for example 600.0 over 4 rows gives 150.
                    chartData.activityLabel = UnitFormatter.formatCalories(
                        if (size > 0) Math.round(chartData.distanceValue / size) else 0,
                        true
                    )
                } else {
                    // When isOnGoing is false the calorie total is shown as a plain number rather
                    // than through formatCalories.
                    chartData.sumLabel = UnitFormatter.formatNumber(calories.toLong())
                }
            }
        }
        val goalValue = style.textScale // the step goal (strokeWidth is the charted type's goal): the share is of steps
        var goalPercent = 0
        // The percent is truncated, not rounded: 7500 steps against a goal of 10000 gives 75, and
        // 10500 gives 105, so values above 100 are kept; a goal or step total of 0 leaves it at 0.
        if (goalValue != 0.0f && stepSum != 0) {
            goalPercent = (stepSum * 100.0f / goalValue).toInt()
        }
        chartData.goalValue = goalPercent
        // Only the daily chart gets a goal title; other period models keep goalValue but no title.
        if (chartData.model is DailyPeriodModel) {
            if (isOnGoing) {
                chartData.goalTitle = UnitFormatter.formatPercent(goalPercent, true)
            } else {
                chartData.goalTitle = UnitFormatter.formatPercent(goalPercent, false)
            }
        }
    }

    /**
     * Builds the ChartStyle for the step chart from preferences: the charted type, its goal value,
     * the step goal, the distance unit and the user's profile values.
     */
    @JvmStatic
    fun createStepChartInfo(store: PreferenceStore, preferences: SharedPreferences): ChartStyle {
        val trackerType: String
        // The stored tracker type is read only when this check returns true; otherwise the chart
        // is always STEP.
        trackerType = if (com.google.android.gms.internal.ads.cOm1_2.catch_()) {
            preferences.getString("pref_step_chart_tracker_type", "STEP")!!
        } else {
            "STEP"
        }
        val distanceUnit: String = store.getDeviceDistanceUnit()
        val defaultsWithAge = store.getDefaultsWithAge()
        // The profile values come from the defaults map by key and are cast to nullable types, so
        // a missing key gives null rather than failing.
        val periodModel = ActivityDao(
            defaultsWithAge["pref_user_gender"] as String?,
            defaultsWithAge["pref_user_height"] as Int?,
            defaultsWithAge["pref_user_weight"] as Int?,
            defaultsWithAge["pref_user_birthday_years_old"] as Int?
        )
        val stepGoalDefault = store.getStepGoalDefault().toFloat()
        var value = 0.0f
        when (trackerType) {
            "DISTANCE" -> {
                // With goal types disabled, distance and calorie goals stay at 0.
                if (SharedHolder.getConfig().getFeatures().isGoalTypesEnabled()) {
                    when (distanceUnit) {
                        "IMPERIAL" -> {
                            // For IMPERIAL the stored distance is converted to miles and rounded
                            // to one decimal: 5000 becomes 3.106856, then 31.06856, rounded to 31,
                            // then 3.1.
                            value = store.getStepGoalDistance().toFloat()
                            value *= 0.0006213712f
                            value *= 10.0f
                            value = Math.round(value).toFloat()
                            value /= 10.0f
                        }
                        else -> value = store.getStepGoalDistance() / 1000.0f
                    }
                }
            }
            "CALORIE" -> {
                // The calorie goal is read with 300 as the default and used as is, without the
                // scaling applied to distances.
                if (SharedHolder.getConfig().getFeatures().isGoalTypesEnabled()) {
                    value = store.getInt("pref_step_goal_calories_value", 300).toFloat()
                }
            }
            else -> value = stepGoalDefault
        }
        // The step goal is passed separately from the type's goal so fillTypedLabels can compute
        // the step percentage even when the chart shows distance or calories.
        return ChartStyle(trackerType, value, stepGoalDefault, distanceUnit, periodModel)
    }


    /**
     * Always throws; the message reads "Error code: 5" or, with a message, "Error code: 5,
     * message: text".
     */
    @JvmStatic
    fun throwSqlError(code: Int, message: String?) {
        val builder = StringBuilder()
        builder.append("Error code: ").append(code)
        if (message != null) {
            builder.append(", message: ").append(message)
        }
        throw SQLException(builder.toString())
    }

    /**
     * Core size 0 with an unbounded queue means at most one worker thread runs the queued tasks in
     * order, and it ends after 30 seconds idle.
     */
    @JvmStatic
    fun createFirebaseExecutor(): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            0,
            1,
            30L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            NamedThreadFactory("firebase-iid-executor")
        )
    }

    /**
     * Sets the text only when it differs from what the view shows, because TextView.setText
     * notifies text watchers and resets the selection even for equal text.
     */
    @JvmStatic
    fun setTextIfChanged(view: TextView, value: CharSequence?) {
        val text = view.text
        // The same instance, or null against an empty text, counts as unchanged and returns
        // without setting.
        if (value !== text && (value != null || text.length != 0)) {
            // Spanned values are compared with equals so that a change in spans alone still causes
            // a set.
            if (value is Spanned) {
                if (value == text) return
            } else if ((value == null) == (text == null)) {
                if (value == null) return
                val length = value.length
                // Plain text of equal length is compared char by char; if every char matches the
                // method returns, and the first difference breaks out to set the text.
                if (length == text.length) {
                    var i = 0
                    while (true) {
                        if (i >= length) return
                        if (value[i] != text[i]) break
                        i++
                    }
                }
            }
            view.text = value
        }
    }

    /**
     * Fills blood pressure fields: the numeric range spans both series, while the titles keep
     * systolic and diastolic apart.
     */
    @JvmStatic
    fun setRangeValues(
        chartData: ChartBloodPressureData,
        size: Int,
        min1: Int,
        min2: Int,
        min3: Int,
        min4: Int,
        max1: Int,
        max2: Int,
        max3: Int,
        max4: Int,
        sum1: Int,
        sum2: Int
    ) {
        // The chart range takes the lower of the two minimums and the higher of the two maximums:
        // readings 120/80 and 130/85 give 80 and 130.
        chartData.minValue = Math.min(min1, min3)
        chartData.maxValue = Math.max(max1, max3)
        if (size > 0) {
            chartData.minTitle = UnitFormatter.formatNumber(min2.toLong())
            chartData.summaryTitle = UnitFormatter.formatNumber(max4.toLong()) // shown beside maxTitle, as unitLabel beside avgTitle
            chartData.maxTitle = UnitFormatter.formatNumber(max2.toLong())
            chartData.rangeTitle = UnitFormatter.formatNumber(min4.toLong()) // shown beside minTitle
            // Both averages are rounded separately, so the readings above give 125 for systolic
            // and round(82.5) = 83 for diastolic.
            chartData.avgTitle = UnitFormatter.formatNumber(Math.round(sum1 / size.toFloat()).toLong())
            chartData.unitLabel = UnitFormatter.formatNumber(Math.round(sum2 / size.toFloat()).toLong())
        } else {
            chartData.minTitle = ""
            chartData.summaryTitle = ""
            chartData.maxTitle = ""
            chartData.rangeTitle = ""
            chartData.avgTitle = ""
            chartData.unitLabel = ""
        }
    }

    /**
     * Every bit of source must be set on the event, not just one; a mask with no bits always
     * matches.
     */
    @JvmStatic
    fun hasSource(event: MotionEvent, source: Int): Boolean {
        return (event.source and source) == source
    }

    /**
     * Installs one combined watcher for the two listeners and keeps it in the view's tag under a
     * fixed key, so each call can find and remove the watcher added by the previous call.
     */
    @JvmStatic
    fun bindTextWatcher(
        editText: TextView,
        textWatcher: TextChangedListener?,
        changeListener: InverseBindingListener?
    ) {
        var newValue: BindingTextWatcher?
        if (textWatcher == null && changeListener == null) {
            newValue = null
        } else {
            newValue = BindingTextWatcher(textWatcher, changeListener)
        }
        // The old watcher is read before the tag is overwritten so it can be removed; passing two
        // nulls clears the tag and removes the old watcher without adding a new one.
        val oldValue = editText.getTag(2131363499)
        editText.setTag(2131363499, newValue)
        val watcher = oldValue as TextWatcher?
        if (watcher != null) {
            editText.removeTextChangedListener(watcher)
        }
        if (newValue != null) {
            editText.addTextChangedListener(newValue)
        }
    }

    /**
     * Sums the duration of each sleep stage and passes the totals to fillSleepStats, along with
     * the stage count as max and the whole model span as the total.
     */
    @JvmStatic
    fun buildSleepStageChart(context: Context?, model: DailyPeriodModel, sleepEntity: SleepEntity?, stageValues: List<SleepValueEntity>): SleepChartData {
        // Anzahl der Schlafphasen: 3, mit REM-Anteil 4
        var total = 3
        var awake = 0
        var light = 0
        var deep = 0
        var rem = 0
        for (stageValue in stageValues) {
            // Each row's value is mapped to a SleepStage; stages other than the four named ones
            // add nothing.
            when (SleepStage.valueOf(stageValue.value)) {
                SleepStage.AWAKE -> awake = awake + stageValue.duration.toInt()
                SleepStage.LIGHT -> light = light + stageValue.duration.toInt()
                SleepStage.DEEP -> deep = deep + stageValue.duration.toInt()
                SleepStage.REM -> {
                    rem = rem + stageValue.duration.toInt()
                    total = 4
                }
                else -> {
                }
            }
        }
        // The span comes from the model's times, which buildSleepChart has already set from the
        // record or the stage rows.
        val periodDuration = model.timeEnd - model.timeStart
        val count = stageValues.size
        val chartData = SleepChartData(model, sleepEntity, stageValues)
        // min is passed as 0 and max as the stage count 3 or 4, which fillSleepStats uses only to
        // decide whether to show the REM title.
        fillSleepStats(context, chartData, count, 0, 0, total.toLong(), total.toLong(), periodDuration, awake, light, deep, rem)
        return chartData
    }

    /**
     * Aggregates a workout's heart rate samples; without samples the stored minimum, maximum and
     * average of the workout row are used instead.
     */
    @JvmStatic
    fun buildDailyHeartRateChart(model: DailyPeriodModel, workoutEntity: WorkoutEntity?, heartRateEntities: List<WorkoutValueEntity>, rangeMy: ChartRange): ChartWorkoutData {
        var min = workoutEntity!!.heartRateMin
        var max = workoutEntity.heartRateMax
        var sum = workoutEntity.heartRateAvg
        // With samples, all three values are recomputed from scratch: 90, 110 and 130 give min 90,
        // max 130 and sum 330, which fillWorkoutSummary turns into an average of 110.
        if (heartRateEntities.isNotEmpty()) {
            min = 255
            max = 0
            sum = 0
            for (entity in heartRateEntities) {
                val value = entity.value
                if (value < min) {
                    min = value
                }
                if (value > max) {
                    max = value
                }
                sum += value
            }
        }
        // The sample count is the divisor for the average, so with no samples stepCount (the average) is 0 even
        // though sum holds the stored average.
        val count = heartRateEntities.size
        val chartData = ChartWorkoutData(model, workoutEntity, heartRateEntities)
        fillWorkoutSummary(chartData, rangeMy, count, min.toLong(), min.toLong(), max.toLong(), max.toLong(), sum, 0L, 0L, 0L)
        return chartData
    }

    /**
     * Summarises several workouts: shortest and longest duration, the sum of each workout's
     * average heart rate, and total duration, calories and steps.
     */
    @JvmStatic
    fun buildWorkoutSummary(periodModel: PeriodModel, resultWorkouts: MutableCollection<WorkoutEntityWeekMonthYearModel>, rangeMy: ChartRange): ChartWorkoutData {
        var min = Long.MAX_VALUE
        var max: Long = 0
        var heartRateSum = 0
        var sum: Long = 0
        var sum2: Long = 0
        var sum3: Long = 0
        if (resultWorkouts.isNotEmpty()) {
            for (model in resultWorkouts) {
                if (model.duration < min) {
                    min = model.duration
                }
                if (model.duration > max) {
                    max = model.duration
                }
                // Summing per-workout averages and later dividing by the workout count gives an
                // average of averages: 120 and 131 give 251 / 2 = 125.5, rounded to 126.
                heartRateSum += model.heartRateAvg
                sum += model.duration
                sum2 += model.calorie.toLong()
                sum3 += model.step.toLong()
            }
        } else {
            min = 0
            max = 0
            heartRateSum = 0
            sum = 0
            sum2 = 0
            sum3 = 0
        }
        val count = resultWorkouts.size
        val chartData = ChartWorkoutData(periodModel)
        // The argument order matters: heart rate sum, then duration total, calorie total and step
        // total, which fillWorkoutSummary reads as sum, sum2, sum3 and sum4.
        fillWorkoutSummary(chartData, rangeMy, count, min, min, max, max, heartRateSum, sum, sum2, sum3)
        return chartData
    }

    /**
     * Fills workout chart fields; when the chart has a workout entity the titles describe that one
     * workout, otherwise they come from the summed totals.
     */
    @JvmStatic
    fun fillWorkoutSummary(chartData: ChartWorkoutData, rangeMy: ChartRange, size: Int, min: Long, min2: Long, max: Long, max2: Long, sum: Int, sum2: Long, sum3: Long, sum4: Long) {
        chartData.startTime = min
        chartData.endTime = max
        // stepCount holds the rounded average of sum over size; with size 0 it stays 0, as
        // described for buildDailyHeartRateChart.
        chartData.stepCount = if (size > 0) Math.round(sum.toFloat() / size.toFloat()) else 0
        val entity = chartData.workoutEntity
        if (entity != null) {
            chartData.heartRateTitle = UnitFormatter.formatNumber(min2)
            chartData.pulseTitle = UnitFormatter.formatNumber(max2)
            chartData.dateTitle = UnitFormatter.formatNumber(chartData.stepCount.toLong())
            chartData.unitLabel = UnitFormatter.formatNumber(rangeMy.rangeStep.toLong())
            // The workout duration is turned from milliseconds into whole seconds, truncating any
            // remainder: 3725900 becomes 3725.
            chartData.duration = (entity.timeEnd - entity.timeStart) / 1000L
            chartData.elapsedTitle = TimeUtils.formatHms(chartData.duration)
            // The main screen's card: duration, calories (stored x1000), steps and average heart rate.
            chartData.workoutEntries = chartData.pulseEntries
            chartData.typeText = chartData.elapsedTitle
            chartData.mainWorkoutType = chartData.duration
            chartData.timer = ChartWorkoutData.Timer()
            chartData.timer.remainingMillis = entity.calorie
            chartData.lap = entity.step
            chartData.timer.restTime = chartData.stepCount
            // Stored calories are divided by 1000 before formatting, so 350000 shows as 350; zero
            // or less leaves the title null.
            if (entity.calorie > 0) {
                chartData.calorieTitle = UnitFormatter.formatCalories(entity.calorie / 1000, true)
            } else {
                chartData.calorieTitle = null
            }
            chartData.remainingText = chartData.calorieTitle
            if (entity.step > 0) {
                chartData.stepTitle = UnitFormatter.formatNumber(entity.step.toLong())
            } else {
                chartData.stepTitle = null
            }
            chartData.lapText = chartData.stepTitle
            chartData.restText = chartData.dateTitle
            if (entity.distance > 0) {
                val distance = entity.distance / 1000.0f
                val distanceUnit = rangeMy.rangeLabel
                // The distance is divided by 1000 and, for IMPERIAL, multiplied by 0.6213712.
                // Example: 12345 becomes 12.345 km, which shows as about 7.67 mi.
                chartData.distanceTitle = if (distanceUnit == "IMPERIAL") UnitFormatter.formatMiles(distance * 0.6213712f, true) else UnitFormatter.formatKilometers(distance, true)
            } else {
                chartData.distanceTitle = null
            }
            val workoutType = entity.typeEnum
            var iconRes: Int
            // The icon for the workout type comes from the shared table; a missing entry falls
            // back to the UNKNOWN icon and logs the type, and any exception during the lookup logs
            // and falls back the same way.
            try {
                val iconTable = DefaultInstances.instance
                var drawable = iconTable.icons[workoutType] as Int?
                if (drawable == null) {
                    drawable = iconTable.icons[ActivityType.UNKNOWN] as Int?
                    val application = SharedHolder.getApplication()
                    val message = "WorkoutAndDrawableManager.getDrawableResource() workoutType: $workoutType"
                    val e = IllegalArgumentException(workoutType.name)
                    (application as AppComponent).logError(message, e)
                }
                iconRes = drawable!!
            } catch (e: Exception) {
                val application = SharedHolder.getApplication()
                val message = "WorkoutAndDrawableManager.getDrawableResource() workoutType: $workoutType"
                (application as AppComponent).logError(message, e)
                iconRes = DefaultInstances.instance.icons[ActivityType.UNKNOWN] as Int
            }
            chartData.calorieCount = iconRes
        } else {
            // Without a single workout, each total is shown only when positive, so empty summaries
            // keep those titles as they were.
            if (sum4 > 0) {
                chartData.stepTitle = UnitFormatter.formatNumber(sum4)
            }
            if (sum3 > 0) {
                chartData.calorieTitle = UnitFormatter.formatCalories((sum3 / 1000L).toInt(), true)
            }
            // The duration total is in milliseconds and formatted as seconds; the elapsed title is
            // set even when it is 0.
            chartData.elapsedTitle = TimeUtils.formatHms(sum2 / 1000L)
            if (chartData.stepCount > 0) {
                chartData.dateTitle = UnitFormatter.formatNumber(chartData.stepCount.toLong())
            }
        }
    }

    /**
     * A session must be started and also not finished; the started check runs first.
     */
    @JvmStatic
    fun checkAdSessionStarted(adSession: AdSession) {
        if (!adSession.isStarted) {
            throw IllegalStateException("AdSession is not started")
        }
        checkAdSessionNotFinished(adSession)
    }

    @JvmStatic
    fun checkAdSessionNotFinished(adSession: AdSession) {
        if (adSession.isFinished) {
            throw IllegalStateException("AdSession is finished")
        }
    }

    /**
     * Throws unless the session's configuration names NATIVE as the impression owner.
     */
    @JvmStatic
    fun checkImpressionNative(adSession: AdSession) {
        val configuration = adSession.configuration
        if (ImpressionOwner.NATIVE !== configuration.impressionOwner) {
            throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }
    }

    /**
     * The option set is always built empty, so APPEND is never present and the stream opens in
     * overwrite mode, replacing the file's contents; use closes it even if the write fails.
     */
    @JvmStatic
    fun writeFileBytes(content: ByteArray, to: File) {
        val options = ImmutableSet.copyOf(arrayOfNulls<WriteMode>(0))
        FileOutputStream(to, options.contains(WriteMode.APPEND)).use { stream ->
            stream.write(content)
        }
    }

    /**
     * Rethrows only VM errors, ThreadDeath and linkage errors; any other throwable returns
     * normally for the caller to handle.
     */
    @JvmStatic
    fun rethrowFatal(e: Throwable) {
        if (e is VirtualMachineError) {
            throw e
        }
        if (e is ThreadDeath) {
            throw e
        }
        if (e is LinkageError) {
            throw e
        }
    }

    /**
     * Creates the coroutine for block with its receiver, wraps it with the context's interceptor
     * and starts it by resuming with Unit.
     */
    @JvmStatic
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun startCoroutine(block: SuspendBlock, receiver: Any?, completion: kotlin.coroutines.Continuation<Any?>) {
        try {
            val continuation = CoroutineIntrinsics.intercepted(
                CoroutineIntrinsics.createUnintercepted(block, receiver, completion)
            )
            continuation.resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            // If creation or start throws, the completion is resumed with the failure before the
            // same exception is rethrown to the caller.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    /**
     * Links components through their declared dependencies and checks the graph for cycles by
     * repeatedly removing nodes that nothing else depends on; throws if any component provides a
     * plain interface twice or if a cycle remains.
     */
    @JvmStatic
    fun resolveDependencyGraph(componentsAndNodes: ArrayList<Component<*>>) {
        val dependentNodes = HashMap<DependencyKey, MutableSet<ComponentNode>>(componentsAndNodes.size)

        for (componentsAndNode in componentsAndNodes) {
            val node = ComponentNode(componentsAndNode)
            for (anInterface in componentsAndNode.providedInterfaces) {
                val direct = componentsAndNode.isValue
                // The key's flag is true for set contributions and false for plain values, so
                // several components may share a set key but only one may provide a plain
                // interface.
                val wrapper = DependencyKey(anInterface, !direct)
                dependentNodes.putIfAbsent(wrapper, HashSet())
                val atWrapper = dependentNodes[wrapper]!!
                // A second provider under a non-set key throws; set keys simply collect every
                // provider.
                if (!atWrapper.isEmpty() && direct) {
                    throw IllegalArgumentException("Multiple components provide $anInterface.")
                }
                atWrapper.add(node)
            }
        }
        for (nodes in dependentNodes.values) {
            for (node in nodes) {
                for (dep in node.component.dependencies) {
                    if (dep.isDirectInjection) {
                        val isSet = dep.isSet
                        val promisedWrapper = DependencyKey(dep.getInterface(), isSet)
                        // A dependency whose interface nobody provides is skipped here, so missing
                        // providers are not reported by this method.
                        val promisedNodes = dependentNodes[promisedWrapper] ?: continue
                        for (promisedNode in promisedNodes) {
                            node.dependencies.add(promisedNode)
                            promisedNode.dependents.add(node)
                        }
                    }
                }
            }
        }
        val allNodes = HashSet<ComponentNode>()
        for (value in dependentNodes.values) {
            allNodes.addAll(value)
        }

        // The removal starts from nodes that have no dependents; each removed node is taken off
        // its dependencies' dependent lists.
        val needsInstantiation = HashSet<ComponentNode>()
        for (allNode in allNodes) {
            if (allNode.dependents.isEmpty()) {
                needsInstantiation.add(allNode)
            }
        }
        var visitedNodes = 0
        // A dependency joins the set once its last dependent is removed: with A depending on B, A
        // is taken first, then B.
        while (!needsInstantiation.isEmpty()) {
            val current = needsInstantiation.iterator().next()
            needsInstantiation.remove(current)
            visitedNodes++
            for (dependency in current.dependencies) {
                dependency.dependents.remove(current)
                if (dependency.dependents.isEmpty()) {
                    needsInstantiation.add(dependency)
                }
            }
        }
        // Fewer visited nodes than input components means some nodes never lost all dependents;
        // with A and B depending on each other neither is ever taken, so visited stays 0.
        if (visitedNodes != componentsAndNodes.size) {
            val componentsInCycle = ArrayList<Component<*>>()
            for (node in allNodes) {
                // Only nodes still having both dependents and dependencies are reported, so nodes
                // that merely depend on a cycle are left out.
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    componentsInCycle.add(node.component)
                }
            }
            throw DependencyCycleException(componentsInCycle)
        }
    }

    /**
     * Walks backward from the last element down to toIndex + 1, removing those matching the
     * predicate, then removes every element from toIndex - 1 down to fromIndex; the element at
     * toIndex itself is neither tested nor removed.
     */
    @JvmStatic
    fun <T> removeIfInRange(mutableList: MutableList<T>, predicate: Predicate<in T>, fromIndex: Int, toIndex: Int) {
        var j = mutableList.size - 1
        while (j > toIndex) {
            if (predicate.apply(mutableList[j])) {
                mutableList.removeAt(j)
            }
            j--
        }
        // Removal runs from the high end downward so earlier indices do not shift before they are
        // reached.
        var i = toIndex - 1
        while (i >= fromIndex) {
            mutableList.removeAt(i)
            i--
        }
    }

    /**
     * fromIndex 2 with toIndex 5 and size 4 throws IndexOutOfBoundsException; fromIndex 3 with
     * toIndex 1 throws IllegalArgumentException; equal indices are allowed.
     */
    @JvmStatic
    fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    /**
     * Copies a file into the given stream; only the input stream is registered with the Closer, so
     * the caller keeps ownership of the output stream and must close it.
     */
    @JvmStatic
    fun copyFileToStream(from: File, to: OutputStream) {
        val closer = Closer()
        try {
            val fis: InputStream = FileInputStream(from)
            closer.stack.addFirst(fis)
            // Data moves in chunks of DEFAULT_BUFFER_SIZE until read returns -1, writing only the
            // count actually read each time.
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val c = fis.read(buffer)
                if (c == -1) {
                    break
                }
                to.write(buffer, 0, c)
            }
        } catch (e2: Throwable) {
            try {
                closer.thrown = e2
                if (e2 !is IOException) {
                    Throwables.throwIfUnchecked(e2)
                    throw RuntimeException(e2)
                }
                throw e2
            } finally {
                closer.close()
            }
        }
        closer.close()
    }

    /**
     * Lowercases only ASCII A to Z and returns the same instance when there is nothing to change;
     * the char array is copied only from the first uppercase letter on.
     */
    @JvmStatic
    fun toLowerCaseAscii(s: String): String {
        val length = s.length
        for (i in 0 until length) {
            val charAt = s[i]
            if (charAt in 'A'..'Z') {
                val chars = s.toCharArray()
                for (j in i until length) {
                    val charAt2 = chars[j]
                    if (charAt2 in 'A'..'Z') {
                        // Flipping bit 32 turns an uppercase ASCII letter into its lowercase form:
                        // 'A' (65) becomes 'a' (97).
                        chars[j] = (charAt2.code xor 32).toChar()
                    }
                }
                return String(chars)
            }
        }
        return s
    }

    // true, wenn das Byte kein UTF-8-Folgebyte (10xxxxxx) ist
    @JvmStatic
    fun isNotContinuationByte(b: Byte): Boolean {
        // As a signed byte, 0xBF is -65 and returns false, while 0xC0 is -64 and returns true.
        return b.toInt() > -65
    }

    /**
     * Prints the error and hands it to the current thread's uncaught exception handler; the types
     * listed below pass through unchanged, and any other error is wrapped in
     * UndeliverableException.
     */
    @JvmStatic
    fun reportUndeliverableError(error: Throwable?) {
        // A null error is replaced by a NullPointerException carrying the given message, so the
        // handler always receives a non-null throwable.
        val e: Throwable = if (error == null) {
            ErrorHelper.createNullPointerException("onError called with a null Throwable.")
        } else if (error !is OnErrorNotImplementedException && error !is MissingBackpressureException &&
            error !is IllegalStateException && error !is NullPointerException &&
            error !is IllegalArgumentException && error !is CompositeException
        ) {
            UndeliverableException(error)
        } else {
            error
        }
        e.printStackTrace()
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, e)
    }

    /**
     * Plays the animators together after inserting a filler animator that lasts as long as the
     * longest duration plus start delay; the caller's list is changed in place.
     */
    @JvmStatic
    fun playTogether(set: AnimatorSet, animators: ArrayList<Animator>) {
        val size = animators.size
        var longest = 0L
        for (i in 0 until size) {
            val animator = animators[i]
            val startDelay = animator.startDelay
            // For an animator of 300 with a start delay of 100 and another of 350 without delay,
            // longest becomes 400.
            longest = Math.max(longest, animator.duration + startDelay)
        }
        // Leerer Animator, damit das Set so lange läuft wie das längste Element
        val animator: Animator = ValueAnimator.ofInt(0, 0)
        animator.setDuration(longest)
        // The filler goes in at index 0, so every original animator moves up one place in the
        // caller's list.
        animators.add(0, animator)
        set.playTogether(animators)
    }

    // The chart pages' loader (PeriodPageLoader) builds each page's chart data under these names.

    @JvmStatic
    fun buildDailyPulseData(model: DailyPeriodModel, options: ChartSummary): ChartPulseData = buildDailyTrendChart(model, options)

    /**
     * Weekly and yearly pulse pages share buildSeriesFromList; only the period model and the rows
     * passed in differ.
     */
    @JvmStatic
    fun buildWeeklyPulseData(periodModel: PeriodModel, rows: Collection<PulseEntity>): ChartPulseData = buildSeriesFromList(periodModel, rows)

    @JvmStatic
    fun buildYearlyPulseData(periodModel: PeriodModel, rows: Collection<PulseEntity>): ChartPulseData = buildSeriesFromList(periodModel, rows)

    /**
     * The monthly variants do not aggregate; they only fill labels on a chart object the caller
     * has already built.
     */
    @JvmStatic
    fun fillMonthlyPulseData(chartData: ChartPulseData, size: Int, min: Int, min2: Int, max: Int, max2: Int, sum: Int) =
        fillAverageOnlyLabels(chartData, size, min, min2, max, max2, sum)

    @JvmStatic
    fun buildDailySleepData(context: Context?, model: DailyPeriodModel): SleepChartData = buildSleepChart(context, model)

    @JvmStatic
    fun buildWeeklySleepData(context: Context?, periodModel: PeriodModel, rows: MutableCollection<SleepEntityWeekMonthYearModel>): SleepChartData =
        buildSleepSummary(context, periodModel, rows)

    @JvmStatic
    fun buildYearlySleepData(context: Context?, periodModel: PeriodModel, rows: MutableCollection<SleepEntityWeekMonthYearModel>): SleepChartData =
        buildSleepSummary(context, periodModel, rows)

    @JvmStatic
    fun fillMonthlySleepData(context: Context?, chartData: SleepChartData, size: Int, min: Long, min2: Long, max: Long, max2: Long, sum2: Long,
                             awake: Int, light: Int, deep: Int, rem: Int) =
        fillSleepStats(context, chartData, size, min, min2, max, max2, sum2, awake, light, deep, rem)

    /**
     * Daily step data reads the database and may remove zero-value rows; weekly and yearly use
     * buildFilteredChart on rows the caller provides, which are filtered in place too.
     */
    @JvmStatic
    fun buildDailyStepData(model: DailyPeriodModel, style: ChartStyle, isOnGoing: Boolean): ChartStepData = buildDailyChart(model, style, isOnGoing)

    @JvmStatic
    fun buildWeeklyStepData(periodModel: PeriodModel, rows: MutableCollection<ActivityEntity>, style: ChartStyle, isOnGoing: Boolean): ChartStepData =
        buildFilteredChart(periodModel, rows, style, isOnGoing)

    @JvmStatic
    fun buildYearlyStepData(periodModel: PeriodModel, rows: MutableCollection<ActivityEntity>, style: ChartStyle, isOnGoing: Boolean): ChartStepData =
        buildFilteredChart(periodModel, rows, style, isOnGoing)

    /**
     * Daily workout data reads one workout by the model's id, while weekly and yearly summarise
     * the precomputed rows passed in.
     */
    @JvmStatic
    fun buildDailyWorkoutData(model: DailyPeriodModel, range: ChartRange): ChartWorkoutData = buildHeartRateChart(model, range)

    @JvmStatic
    fun buildWeeklyWorkoutData(periodModel: PeriodModel, rows: MutableCollection<WorkoutEntityWeekMonthYearModel>, range: ChartRange): ChartWorkoutData =
        buildWorkoutSummary(periodModel, rows, range)

    @JvmStatic
    fun buildYearlyWorkoutData(periodModel: PeriodModel, rows: MutableCollection<WorkoutEntityWeekMonthYearModel>, range: ChartRange): ChartWorkoutData =
        buildWorkoutSummary(periodModel, rows, range)

    @JvmStatic
    fun fillMonthlyWorkoutData(chartData: ChartWorkoutData, range: ChartRange, size: Int, min: Long, min2: Long, max: Long, max2: Long,
                               sum: Int, sum2: Long, sum3: Long, sum4: Long) =
        fillWorkoutSummary(chartData, range, size, min, min2, max, max2, sum, sum2, sum3, sum4)

    /**
     * Daily oxygen data queries by the model's date, while weekly and yearly aggregate the rows
     * passed in through buildStepChart.
     */
    @JvmStatic
    fun buildDailyOxygenData(model: DailyPeriodModel, label: ChartLabel): ChartBloodOxygenData = buildStepSeries(model, label)

    @JvmStatic
    fun buildWeeklyOxygenData(periodModel: PeriodModel, rows: Collection<BloodOxygenEntity>): ChartBloodOxygenData = buildStepChart(periodModel, rows)

    @JvmStatic
    fun buildYearlyOxygenData(periodModel: PeriodModel, rows: Collection<BloodOxygenEntity>): ChartBloodOxygenData = buildStepChart(periodModel, rows)

    /**
     * Daily pressure data queries by the model's date, while weekly and yearly aggregate the rows
     * passed in through buildDualRangeChart.
     */
    @JvmStatic
    fun buildDailyPressureData(model: DailyPeriodModel, item: ChartItem): ChartBloodPressureData = buildDailyPeriodSeries(model, item)

    @JvmStatic
    fun buildWeeklyPressureData(periodModel: PeriodModel, rows: Collection<BloodPressureEntity>): ChartBloodPressureData = buildDualRangeChart(periodModel, rows)

    @JvmStatic
    fun buildYearlyPressureData(periodModel: PeriodModel, rows: Collection<BloodPressureEntity>): ChartBloodPressureData = buildDualRangeChart(periodModel, rows)

    @JvmStatic
    fun fillMonthlyPressureData(chartData: ChartBloodPressureData, size: Int, min1: Int, min2: Int, min3: Int, min4: Int, max1: Int, max2: Int,
                                max3: Int, max4: Int, sum1: Int, sum2: Int) =
        setRangeValues(chartData, size, min1, min2, min3, min4, max1, max2, max3, max4, sum1, sum2)
}
