/*
 * Lists every section a watch face element can contain, each with a string id and the string
 * resource for its displayed title. The ids are what SectionGroup.indexOfSectionId matches
 * against. Titles are looked up through a Context at display time, so they follow that context's
 * locale.
 */
package watchface;

import android.content.Context;

import hu.selronia.quatedex.R;

public enum SectionType {
    /**
     * Day ids are the lowercase English day names, independent of the constants' order.
     */
    sunday("sunday", R.string.day_title_sunday),
    monday("monday", R.string.day_title_monday),
    tuesday("tuesday", R.string.day_title_tuesday),
    wednesday("wednesday", R.string.day_title_wednesday),
    thursday("thursday", R.string.day_title_thursday),
    friday("friday", R.string.day_title_friday),
    saturday("saturday", R.string.day_title_saturday),
    /**
     * Percent ids name the step in tens, from 0 to 100.
     */
    percent_0("percent_0", R.string.percent_title_0),
    percent_10("percent_10", R.string.percent_title_10),
    percent_20("percent_20", R.string.percent_title_20),
    percent_30("percent_30", R.string.percent_title_30),
    percent_40("percent_40", R.string.percent_title_40),
    percent_50("percent_50", R.string.percent_title_50),
    percent_60("percent_60", R.string.percent_title_60),
    percent_70("percent_70", R.string.percent_title_70),
    percent_80("percent_80", R.string.percent_title_80),
    percent_90("percent_90", R.string.percent_title_90),
    percent_100("percent_100", R.string.percent_title_100),
    connected("connected", R.string.connection_title_connected),
    disconnected("disconnected", R.string.connection_title_disconnected),
    /**
     * Character ids are the characters themselves, for example "0" for _0 and "," for _comma, so
     * they differ from the constant names.
     */
    _0("0", R.string.char_title__0),
    _1("1", R.string.char_title__1),
    _2("2", R.string.char_title__2),
    _3("3", R.string.char_title__3),
    _4("4", R.string.char_title__4),
    _5("5", R.string.char_title__5),
    _6("6", R.string.char_title__6),
    _7("7", R.string.char_title__7),
    _8("8", R.string.char_title__8),
    _9("9", R.string.char_title__9),
    _comma(",", R.string.char_title__comma),
    _dot(".", R.string.char_title__dot),
    _colon(":", R.string.char_title__colon),
    _hyphen("-", R.string.char_title__hyphen),
    _slash("/", R.string.char_title__slash),
    _percent("%", R.string.char_title__percent),
    _degree("°", R.string.char_title__degree),
    /**
     * The degree, Celsius and Fahrenheit ids are single non-ASCII characters, so the source
     * encoding must keep them intact for id matches to work.
     */
    _celsius("℃", R.string.char_title__celsius),
    _fahrenheit("℉", R.string.char_title__fahrenheit)
    ;

    private final String id;
    private final int uiResTitle;

    /**
     * Each id is distinct across all constants, so an id identifies at most one section type.
     */
    SectionType(String id, int uiResTitle) {
        this.id = id;
        this.uiResTitle = uiResTitle;
    }

    public final String getId() {
        return this.id;
    }
    public final int getUiResTitle() {
        return this.uiResTitle;
    }
    public final String getTitle(final Context context) {
        // Resolves the string against the context's resources on every call;
        // Resources.NotFoundException is thrown if the id is absent.
        return context.getString(this.uiResTitle);
    }
}
