package chart.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableMap;

import app.ui3.CodeLabelPair;

import java.text.DateFormatSymbols;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.IntFunction;
import java.util.function.IntPredicate;
import java.util.function.LongFunction;

/**
 * Base view of the health charts. It keeps the paints and paths that all charts share, lays out
 * the plot area (a legend band on the left, a label band at the bottom), works out the value axis
 * from the data's minimum and maximum (a number of grid lines, a step rounded to a given unit and
 * an optional cap) and draws the value grid with its labels and the category axis: hours of a day,
 * days of a week, days of a month or months of a year, depending on the chart.
 *
 * The subclasses read the layout under several names (left, chartLeft, leftX, leftOffset, ...;
 * top, chartTop, topY, topOffset, valueTop, ...; maxLimit, scaleMax, rangeMax, axisMax, ...): each
 * group holds the same value, set by layoutChart() and configure().
 */
public abstract class ChartModel extends View {

    // ---- Shared paints, paths and sizes -------------------------------------------------------

    private static Paint paintCoordLines;
    private static Paint paintTickLabel;
    private static Paint paintValueLabel;
    private static Paint paintValueLine;
    private static Paint paintValuePoint;
    private static Paint paintValueStroke;
    private static Paint paintSelectedLine;
    private static Paint paintSelectedOverlay;
    private static Paint paintCalendarOverlay;
    private static Paint paintReferenceLine;

    public static final Path pointPath = new Path();
    public static final Path linePath = new Path();

    public static final String VALUE_SUFFIX = "%";
    public static final String LABEL_SUFFIX = "%";

    public static int coordLinesColor = Color.GRAY;
    public static int coordLinesPressedColor = Color.DKGRAY;
    public static int ICON_TINT = Color.GRAY;

    /** Top inset of the monthly chart in calendar and in compact mode. */
    public static float calendarModel;
    public static float compactModel;
    public static float defaultLabelSpacing;

    public static float labelHeight;
    public static float labelGap;
    public static float bottomMargin;
    public static float selectionTop;
    public static float LABEL_OFFSET;
    public static float LEFT_OFFSET;
    public static float AXIS_INSET;
    public static float RIGHT_INSET;
    public static float PADDING;
    public static float MARGIN;
    public static float ICON_SIZE;
    public static float TOP_PADDING;
    public static float BOTTOM_PADDING;
    public static float TEXT_HEIGHT;
    public static float VALUE_PADDING;
    public static float LINE_OFFSET;
    public static float SLOT_OFFSET;
    public static float LABEL_BASELINE;

    private static final Calendar calendar = Calendar.getInstance();
    private static final Calendar calendarWeek = Calendar.getInstance();

    // ---- Per view state ----------------------------------------------------------------------

    public final Path valuePath = new Path();
    public final Path valueLinePath = new Path();
    public final Path valuePointPath = new Path();
    public final Path curvePath = new Path();
    public final Path topPath = new Path();

    /** Whether the view shows the value legend and whether it shows the (scrolling) data. */
    public boolean showLegend = true;
    public boolean scrollable = true;
    public boolean compact = true;
    public boolean showData = true;
    /** showData and showLegend under the pulse day chart's names (scrollable and compact: the workout, blood oxygen and
     *  sleep charts'; fixedWidth and fixedHeight: the blood pressure chart's): a data view scrolls sideways, a legend-only
     *  view wraps its axis (kept equal by setShowData and setShowLegend). */
    public boolean horizontalScroll = true;
    public boolean verticalWrap = true;
    public boolean fixedWidth = true;
    public boolean fixedHeight = true;
    public boolean gridVisible = true;
    public boolean labelsVisible = true;
    public boolean coordLinesVisible = true;
    public boolean touchHighlight = true;

    /** The data's range, set by the subclasses' setData (configure then leaves the axis's top in maxValue). */
    public long maxValue;
    public long minValue;
    public long sumLabel;
    public long timeStart;
    public long timeEnd;
    public int defaultIndex;
    public java.util.HashMap dayDataMap;

    /** The value axis, set by configure(). */
    public int lineCount;
    public long stepValue;
    public long baseValue;
    public long maxLimit;
    /** The axis maximum under the pulse day chart's name (set with maxLimit). */
    public long timeRangeEnd;
    public long scaleMax;
    public long rangeMax;
    public long capValue;
    public long topValue;
    public long axisMax;
    /** The value axis's top and step under the names the chart label functions read. */
    public long rangeEnd, axisStep, stepSize, step;
    public long maxTime;

    /** The plot area. */
    public float left, chartLeft, leftX, leftOffset, startX, legendOffset;
    public float right, chartRight, rightX;
    public float top, chartTop, topY, topOffset, valueTop, lineTop, gridTop, plotTop, topMargin, topInset;
    /** The plot's top and bottom under the pulse day chart's names (set with top and bottom). */
    public float paddingTop, yHeightMax;
    public float bottom, chartBottom, bottomY, previousBottomY, chartHeight, plotHeight, viewHeight, bottomOffset;
    public float gridHeight;
    public float originY, offsetY;
    public float legendWidth, legendHeight, barWidth;
    public float chartModel, labelSpacing;

    /** Sizes and colours from the resources. */
    public float padding, basePadding, gap, spacing, labelPadding, labelOffset, labelTextSize;
    public float tickLength, tickTextSize, valueTextSize, valueGap, valueOffset, unitLabelGap;
    public float labelAboveOffset, labelBelowOffset, labelBelowGap, cellPadding, cellOffset;
    public float iconSize, markerSize, xLabelHeight, bottomInset, rightInset, barPadding;
    public float pointPadding, valueLineWidth, lineHeight;
    public int fillColor, tintColor, iconTint, valueLineColor, awakeColor, deepColor, lightColor, remColor;
    public String unitLabel = "";

    public ChartModel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The charts' init() overrides read the sizes and colours, so it runs after them (the value-line paint that one
        // copies exists from its getter on); the initPaints() overrides that set their own plot edges run after initLayout.
        loadResources();
        initResources();
        init();
        initLayout();
        initPaints();
        updateLayout();
        updateLegendSpacing();
        resetLegendOffset();
    }

    /** Whether there is data to draw; a chart overrides this or hasChartData. */
    public boolean hasData() {
        return hasChartData();
    }

    public boolean hasChartData() {
        return false;
    }

    public String getInProgressMessage() {
        return "";
    }

    // ---- Set-up hooks ------------------------------------------------------------------------

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private int themeColor(int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        return value.resourceId != 0 ? getResources().getColor(value.resourceId, getContext().getTheme()) : value.data;
    }

    public void init() {
        labelHeight = sp(12);
        labelGap = dp(4);
        bottomMargin = dp(4);
        selectionTop = dp(4);
        LABEL_OFFSET = dp(6);
        LEFT_OFFSET = dp(36);
        AXIS_INSET = dp(4);
        RIGHT_INSET = dp(8);
        PADDING = dp(4);
        MARGIN = dp(4);
        ICON_SIZE = dp(12);
        TOP_PADDING = sp(12);
        BOTTOM_PADDING = dp(4);
        TEXT_HEIGHT = sp(12);
        VALUE_PADDING = dp(4);
        LINE_OFFSET = dp(4);
        SLOT_OFFSET = dp(4);
        LABEL_BASELINE = dp(4);
        calendarModel = dp(8);
        compactModel = dp(16);
        defaultLabelSpacing = dp(16);
        chartModel = compactModel;
        labelSpacing = defaultLabelSpacing;
    }

    public void loadResources() {
        padding = dp(4);
        basePadding = sp(12);
        gap = dp(4);
        spacing = dp(4);
        labelPadding = dp(4);
        labelTextSize = sp(12);
        labelOffset = labelTextSize + labelPadding + labelPadding;
        tickLength = dp(4);
        tickTextSize = sp(12);
        valueTextSize = sp(12);
        valueGap = dp(6);
        valueOffset = dp(4);
        unitLabelGap = dp(2);
        labelAboveOffset = dp(6);
        labelBelowOffset = sp(14);
        labelBelowGap = sp(14);
        cellPadding = dp(4);
        cellOffset = dp(4);
        iconSize = dp(12);
        markerSize = dp(12);
        xLabelHeight = sp(14);
        bottomInset = dp(4);
        rightInset = dp(8);
        barPadding = dp(4);
        barWidth = dp(8);
        pointPadding = dp(4);
        lineHeight = sp(12);
        valueLineWidth = dp(2);
        legendWidth = dp(36);
        legendHeight = dp(36);
    }

    public void initResources() {
        int primary = themeColor(androidx.appcompat.R.attr.colorPrimary, Color.rgb(0x3F, 0x51, 0xB5));
        int text = themeColor(android.R.attr.textColorSecondary, Color.DKGRAY);
        coordLinesColor = Color.argb(0x60, Color.red(text), Color.green(text), Color.blue(text));
        coordLinesPressedColor = text;
        valueLineColor = primary;
        fillColor = primary;
        tintColor = text;
        iconTint = text;
        ICON_TINT = text;
        awakeColor = Color.rgb(0xFF, 0xA0, 0x00);
        lightColor = Color.rgb(0x64, 0xB5, 0xF6);
        deepColor = Color.rgb(0x1A, 0x23, 0x7E);
        remColor = Color.rgb(0x8E, 0x24, 0xAA);
    }

    public void initPaints() {
        paintCoordLines = stroke(coordLinesColor, dp(1));
        paintTickLabel = text(tintColor, tickTextSize);
        paintValueLabel = text(valueLineColor, valueTextSize);
        paintValueLine = stroke(valueLineColor, valueLineWidth);
        paintValuePoint = stroke(valueLineColor, dp(6));
        paintValuePoint.setStrokeCap(Paint.Cap.ROUND);
        paintValueStroke = text(Color.WHITE, valueTextSize);
        paintValueStroke.setStyle(Paint.Style.STROKE);
        paintValueStroke.setStrokeWidth(dp(3));
        paintSelectedLine = stroke(coordLinesPressedColor, dp(1));
        paintSelectedOverlay = fill(Color.argb(0x30, Color.red(valueLineColor), Color.green(valueLineColor), Color.blue(valueLineColor)));
        paintCalendarOverlay = fill(Color.argb(0x18, Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor)));
        paintReferenceLine = stroke(coordLinesPressedColor, dp(1));
    }

    private static Paint stroke(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        return paint;
    }

    private static Paint fill(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    private static Paint text(int color, float size) {
        Paint paint = fill(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    public void initLayout() {
        setLeft(showLegend ? legendWidth : 0);
        setTop(chartModel + labelHeight);
    }

    public void updateLayout() {
    }

    public void updateLegendSpacing() {
    }

    public void resetLegendOffset() {
        legendOffset = showLegend ? legendWidth : 0;
    }

    /** Whether the chart scrolls sideways (the data view of a details screen). */
    public boolean isScrollable() {
        return horizontalScroll;
    }

    /** isScrollable, under the blood pressure list rows' name (they scroll to the selected entry only then). */
    public boolean isSelectionActive() {
        return isScrollable();
    }

    /** Whether the chart draws its data (a details screen shows only the legend of one chart). */
    public void setShowData(boolean showData) {
        this.showData = showData;
        this.horizontalScroll = this.scrollable = this.fixedWidth = showData;
        requestLayout();
        invalidate();
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
        this.verticalWrap = this.compact = this.fixedHeight = showLegend;
        setLeft(showLegend ? legendWidth : 0);
        invalidate();
    }

    private void setLeft(float value) {
        left = chartLeft = leftX = leftOffset = startX = value;
    }

    private void setTop(float value) {
        top = chartTop = topY = topOffset = valueTop = lineTop = gridTop = plotTop = offsetY = paddingTop = value;
    }

    /** Puts the right and bottom edges of the plot where the view's size puts them. */
    public void layoutChart() {
        if (verticalWrap != showLegend) { // a chart's own setShowLegend (steps, oxygen) set showLegend alone
            verticalWrap = showLegend;
            setLeft(showLegend ? legendWidth : 0);
        }
        if (leftOffset != left) { // a chart's own left edge under the name it reads (the step year chart's wider band)
            setLeft(leftOffset);
        }
        viewHeight = getHeight();
        right = chartRight = rightX = getWidth() - RIGHT_INSET;
        bottom = chartBottom = bottomY = chartHeight = plotHeight = yHeightMax = viewHeight - labelHeight - labelGap;
        bottomOffset = top;
        gridHeight = bottom - gridTop;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutChart();
        pointPath.reset();
        linePath.reset();
        paintTickLabel.setTextAlign(Paint.Align.CENTER);
        paintValueLabel.setTextAlign(Paint.Align.CENTER);
        setValueLabelAlpha(true);
        setTickLabelAlpha(true);
    }

    // ---- Value axis --------------------------------------------------------------------------

    /**
     * Sets the value axis: lineCount grid steps of stepValue, a multiple of unit, from baseValue at
     * the top down to the data's minimum; the top reaches at least cap (a step goal, 8 hours of
     * sleep, 100 %), so the data and the goal's line stay on the grid. For example minimum 91,
     * maximum 99, 4 lines, unit 5 and cap 100 give top 100 and step 5, down to 80. The top is also
     * left in maxValue, which the step year and workout charts read as the axis's top.
     */
    public void configure(int lines, long unit, long cap) {
        if (unit <= 0) {
            unit = 1;
        }
        if (lines <= 0) {
            lines = 1;
        }
        long high = ((Math.max(maxValue, cap) + unit - 1) / unit) * unit;
        if (high <= 0) {
            high = unit * lines;
        }
        long low = minValue < 0 ? 0 : (minValue / unit) * unit;
        if (low >= high) {
            low = Math.max(0, high - unit * lines);
        }
        long step = (high - low + lines - 1) / lines;
        step = Math.max(unit, ((step + unit - 1) / unit) * unit);
        high = Math.max(high, step * lines); // the lines end at zero, not below it
        lineCount = lines;
        stepValue = step;
        baseValue = maxValue = maxLimit = scaleMax = rangeMax = capValue = topValue = axisMax = maxTime = sumLabel = timeRangeEnd = high;
        rangeEnd = high;
        axisStep = stepSize = this.step = step;
        originY = high;
    }

    public void setAxisLayout(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void configurePaints(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void configurePaint(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void configureAxis(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void configureGrid(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void configureRange(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void configureDrawing(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void setScale(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void setupAxis(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void setupAxisY(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void setupGrid(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void setupScale(int lines, long unit, long cap) { configure(lines, unit, cap); }
    public void setIntervals(int lines, long unit, long cap) { configure(lines, unit, cap); }

    /** Pixels per value unit on the value axis. */
    public float getUnitY() {
        long range = (long) lineCount * stepValue;
        return range > 0 ? (bottom - top) / range : 0f;
    }

    /** Distance between two grid lines. */
    public float getGridLineHeight() {
        return lineCount > 0 ? (bottom - top) / lineCount : 0f;
    }

    private float valueY(long value) {
        return top + (baseValue - value) * getUnitY();
    }

    /** A reference line across the plot at a value, such as a heart-rate limit. */
    public void drawLimitLine(Canvas canvas, int value) {
        float y = valueY(value);
        canvas.drawLine(left, y, right, y, paintReferenceLine);
    }

    /** The grid lines of the value axis, each with the label the function gives for its index. */
    private void drawValueAxis(Canvas canvas, IntFunction labels) {
        if (lineCount <= 0 || stepValue <= 0) {
            return;
        }
        float step = getGridLineHeight();
        Paint label = getPaintTickLabel();
        Paint.Align align = label.getTextAlign();
        label.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= lineCount; i++) {
            float y = top + i * step;
            if (gridVisible) {
                canvas.drawLine(left, y, right, y, getPaintCoordLines());
            }
            if (labels != null && labelsVisible && showLegend) {
                Object text = labels.apply(i);
                if (text instanceof Boolean) {
                    continue; // a column's hasValue answer (the charts' kind 0), not a label
                }
                String value = text instanceof String[] ? String.join("", (String[]) text) : String.valueOf(text);
                canvas.drawText(value, left - AXIS_INSET, y + labelHeight / 3, label);
            }
        }
        label.setTextAlign(align);
    }

    // ---- Category axis -----------------------------------------------------------------------

    private String kind() {
        String name = getClass().getSimpleName();
        if (name.contains("Daily")) return name.startsWith("Workout") ? "" : "DAY"; // a workout's minutes are its own axis
        if (name.contains("Weekly")) return "WEEK";
        if (name.contains("Monthly")) return "MONTH";
        if (name.contains("Yearly")) return "YEAR";
        return "";
    }

    /**
     * Draws the category labels below the plot and returns the distance between two categories:
     * the hours of a day (a slot each side), the days of a week, the weekdays of the monthly
     * calendar or the months of a year, one empty slot before the first.
     */
    private float drawCategories(Canvas canvas) {
        List<String> names = new ArrayList<>();
        float slots;
        switch (kind()) {
            case "DAY":
                for (int hour = 0; hour <= 24; hour += 3) {
                    names.add(String.valueOf(hour));
                }
                slots = 26;
                break;
            case "YEAR":
                for (Object month : getMonthNames()) {
                    names.add((String) month);
                }
                slots = names.size() + 1;
                break;
            default:
                for (CodeLabelPair day : getDayOfWeekAndDayName()) {
                    names.add(day.text);
                }
                slots = names.size() + 1;
        }
        float step = (right - left) / slots;
        if (!showData || canvas == null) {
            return step;
        }
        Paint label = getPaintTickLabel();
        label.setTextAlign(Paint.Align.CENTER);
        float y = viewHeight - labelGap;
        if ("DAY".equals(kind())) {
            for (int i = 0; i < names.size(); i++) {
                canvas.drawText(names.get(i), left + step * (1 + i * 3), y, label);
            }
        } else {
            for (int i = 0; i < names.size(); i++) {
                canvas.drawText(names.get(i), left + step * (i + 1), y, label);
            }
        }
        return step;
    }

    /** The days of the month of start, numbered where the test says so; returns the day step. */
    private float drawDays(Canvas canvas, long start, IntPredicate numbered) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        float step = (right - left) / (days + 1);
        if (!showData) {
            return step;
        }
        Paint label = getPaintTickLabel();
        label.setTextAlign(Paint.Align.CENTER);
        for (int day = 1; day <= days; day++) {
            float x = left + step * day;
            if (numbered == null || numbered.test(day - 1)) {
                canvas.drawLine(x, bottom, x, bottom + tickLength, getPaintCoordLines());
                canvas.drawText(String.valueOf(day), x, viewHeight - labelGap, label);
            }
        }
        return step;
    }

    private float drawChart(Canvas canvas, IntFunction labels) {
        drawValueAxis(canvas, labels);
        // The battery's and a workout's time axis and a compact month's days (drawTimeAxis) are the chart's own.
        String kind = kind();
        if (kind.isEmpty() || labels != null && "MONTH".equals(kind)) return 0f;
        return drawCategories(canvas);
    }

    public float drawAxis(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    /**
     * The category labels alone (the days of a week, or the months of a year for drawMonthXAxis);
     * hasValue tells which columns hold a value, and the chart draws those itself. Returns the
     * distance between two columns.
     */
    public float drawXAxis(Canvas canvas, IntFunction hasValue) { return drawCategories(canvas); }
    public float drawMonthXAxis(Canvas canvas, IntFunction hasValue) { return drawCategories(canvas); }
    public float drawAxisY(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawAxes(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawAxisLabels(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawValueGrid(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawLabels(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawGrid(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawCategoryGrid(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawMonthAxis(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawColumns(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    public float drawYAxis(Canvas canvas, IntFunction labels) { return drawChart(canvas, labels); }
    /** The category labels alone, as drawXAxis: the value axis and its labels are the later draw call's. */
    public float measureWidth(Canvas canvas, IntFunction labels) { return drawCategories(canvas); }
    public float measureLabelWidth(Canvas canvas, IntFunction labels) { return drawCategories(canvas); }
    public float measureColumnWidth(Canvas canvas, IntFunction labels) { return drawCategories(canvas); }

    public float computeSpacing(Canvas canvas) { return drawCategories(canvas); }
    public float computeStepWidth(Canvas canvas) { return drawCategories(canvas); }
    public float calculateXScale(Canvas canvas) { return drawCategories(canvas); }
    public float measureUnitX(Canvas canvas) { return drawCategories(canvas); }

    /** The month's day axis; numbered is asked by each day's time (the key the charts' day maps hold), from start a day at a time. */
    public float drawTimeAxis(Canvas canvas, long start, LongFunction numbered) {
        Calendar day = Calendar.getInstance();
        return drawDays(canvas, start, index -> {
            day.setTimeInMillis(start);
            day.add(Calendar.DAY_OF_MONTH, index);
            return Boolean.TRUE.equals(numbered.apply(day.getTimeInMillis()));
        });
    }
    public float drawTimeGrid(Canvas canvas, long start, LongFunction numbered) { return drawTimeAxis(canvas, start, numbered); }
    public float drawDayAxis(Canvas canvas, long start, LongFunction numbered) { return drawTimeAxis(canvas, start, numbered); }

    /** A limit line across the plot at the value's height: the blood oxygen chart's 90 %. */
    public void drawYAxis(Canvas canvas, int value) {
        drawLimitLine(canvas, value);
    }

    /** A limit line across the plot at the value's height: the blood pressure chart's 120 and 80. */
    public void drawHorizontalLine(Canvas canvas, int value) {
        drawLimitLine(canvas, value);
    }

    /** A limit line across the plot at the value's height: the pulse alerts' heart-rate limits. */
    public void drawBoundaryLine(Canvas canvas, int value) {
        drawLimitLine(canvas, value);
    }

    public void drawReferenceLine(Canvas canvas, float value) {
        float y = valueY((long) value);
        canvas.drawLine(left, y, right, y, getPaintReferenceLine());
    }

    public void drawScale(Canvas canvas, float value) {
        drawReferenceLine(canvas, value);
    }

    /** Dims the value or tick labels of days outside the shown month. */
    public void setValueLabelAlpha(boolean inMonth) {
        paintValueLabel.setAlpha(inMonth ? 0xFF : 0x60);
    }

    public void setTickLabelAlpha(boolean inMonth) {
        paintTickLabel.setAlpha(inMonth ? 0xFF : 0x60);
    }

    // ---- Shared helpers ----------------------------------------------------------------------

    public static Paint getPaintCoordLines() { return paintCoordLines; }
    public static Paint getPaintTickLabel() { return paintTickLabel; }
    public static Paint getPaintValueLabel() { return paintValueLabel; }
    // A subclass's init() copies it before this class's initPaints() has run the first time: it then
    // starts as a plain stroke that the copy sets its own colour and width on.
    public static Paint getPaintValueLine() {
        if (paintValueLine == null) {
            paintValueLine = stroke(0, 0f);
        }
        return paintValueLine;
    }
    public static Paint getPaintValuePoint() { return paintValuePoint; }
    public static Paint getPaintValueStroke() { return paintValueStroke; }
    public static Paint getPaintSelectedLine() { return paintSelectedLine; }
    public static Paint getPaintSelectedOverlay() { return paintSelectedOverlay; }
    public static Paint getPaintCalendarOverlay() { return paintCalendarOverlay; }
    public static Paint getPaintReferenceLine() { return paintReferenceLine; }

    /** The shared calendar, set to now, in the phone's zone and with its language's weeks (as the pages' own calendars). */
    public static Calendar getCalendar() {
        return now(calendar);
    }

    public static Calendar getCalendarWeek() {
        return now(calendarWeek);
    }

    private static Calendar now(Calendar shared) {
        Calendar phone = Calendar.getInstance();
        shared.setTimeZone(phone.getTimeZone());
        shared.setFirstDayOfWeek(phone.getFirstDayOfWeek());
        shared.setMinimalDaysInFirstWeek(phone.getMinimalDaysInFirstWeek());
        shared.setTimeInMillis(phone.getTimeInMillis());
        return shared;
    }

    /** The short month names, January first. */
    public static AbstractCollection getMonthNames() {
        ArrayList<String> names = new ArrayList<>();
        String[] months = DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths();
        for (int i = 0; i < 12; i++) {
            names.add(months[i]);
        }
        return names;
    }

    /** The days of the week from the locale's first day, each with its Calendar code and short name. */
    public static List<CodeLabelPair> getDayOfWeekAndDayName() {
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        int first = Calendar.getInstance().getFirstDayOfWeek();
        List<CodeLabelPair> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            int code = (first - 1 + i) % 7 + 1;
            days.add(new CodeLabelPair(code, names[code]));
        }
        return days;
    }

    /** Each day-of-week code mapped to its column, the locale's first day in column 0. */
    public static ImmutableMap<Integer, Integer> getDayOfWeekAndColumn() {
        ImmutableMap.Builder<Integer, Integer> columns = ImmutableMap.builder();
        List<CodeLabelPair> days = getDayOfWeekAndDayName();
        for (int i = 0; i < days.size(); i++) {
            columns.put(days.get(i).code, i);
        }
        return columns.build();
    }

    /** The first chart among the group's descendants, or null. */
    public static View findChart(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ChartModel) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findChart((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Seconds as h:mm, e.g. 5400 gives 1:30. */
    public static String formatSeconds(long seconds) {
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 3600, (seconds % 3600) / 60);
    }

    /** A sleep chart's axis value, in milliseconds as the sleep durations are, as h:mm: 5,400,000 gives 1:30. */
    public static String formatDuration(long millis) {
        return formatSeconds(millis / 1000L);
    }

    /** The same, under the name that the year's and the week's label functions call. */
    public static String fromValue(long millis) {
        return formatDuration(millis);
    }

}
