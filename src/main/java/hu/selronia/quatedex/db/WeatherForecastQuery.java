/*
 * Reads daily weather rows from hh_weather whose time is at or after fromTime, oldest first and at
 * most limit of them, and returns them as a List of WeatherEntry. invoke takes the
 * SQLiteConnection, prepares and binds the statement, and resolves each column's index by name
 * once. It then steps through the rows, converting every column to its field type and building one
 * WeatherEntry per row. The statement is closed in a finally block whether the read completes or
 * throws, and with no matching rows the result is an empty list, not null.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class WeatherForecastQuery implements Function1 {

  /**
   * Inclusive lower bound on the time column: a fromTime of 1000 keeps a row whose time is 1000.
   */
  public final long fromTime;

  /**
   * Bound as the SQL LIMIT: 0 returns no rows, and SQLite treats a negative limit as no upper
   * bound.
   */
  public final int limit;

  public WeatherForecastQuery(final long fromTime, final int limit) {
    this.fromTime = fromTime;
    this.limit = limit;
  }

  @Override
  public final Object invoke(final Object param) {
    final SQLiteConnection _connection = (SQLiteConnection) param;
    // Keeps only rows whose type text is exactly 'DAILY', the name of WeatherType.DAILY. ORDER BY
    // time ASC applied before LIMIT keeps the earliest rows from fromTime on, not an arbitrary
    // subset.
    final String _sql = "SELECT * " + " FROM hh_weather WHERE `time` >=? AND `type` = 'DAILY' ORDER BY `time` ASC LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // SQLite parameter indexes start at 1: the first ? takes fromTime and the second takes the
      // limit.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, fromTime);
      _argIndex = 2;
      // limit widens from int to long for binding, so its value is unchanged.
      _stmt.bindLong(_argIndex, limit);
      // Indexes are looked up by name because SELECT * returns columns in table order. A column
      // missing from the table throws here, before any row is read.
      final int _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
      final int _cursorIndexOfYear = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "year");
      final int _cursorIndexOfWeek = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
      final int _cursorIndexOfMonth = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "month");
      final int _cursorIndexOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
      final int _cursorIndexOfHour = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hour");
      final int _cursorIndexOfMinute = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minute");
      final int _cursorIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _cursorIndexOfCityId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_id");
      final int _cursorIndexOfCityName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_name");
      final int _cursorIndexOfLocationLatitude = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location_latitude");
      final int _cursorIndexOfLocationLongitude = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location_longitude");
      final int _cursorIndexOfTemperature = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temperature");
      final int _cursorIndexOfTemperatureMin = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temperature_min");
      final int _cursorIndexOfTemperatureMax = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temperature_max");
      final int _cursorIndexOfHumidity = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "humidity");
      final int _cursorIndexOfWeatherId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather_id");
      final int _cursorIndexOfConditionId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "condition_id");
      final int _cursorIndexOfConditionMain = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "condition_main");
      final int _cursorIndexOfConditionDescription = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "condition_description");
      final int _cursorIndexOfCloudsAll = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clouds_all");
      final int _cursorIndexOfWindSpeed = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wind_speed");
      final int _cursorIndexOfWindDeg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wind_deg");
      final int _cursorIndexOfPrecipRainValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "precip_rain_value");
      final int _cursorIndexOfPrecipRainUnit = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "precip_rain_unit");
      final int _cursorIndexOfPrecipRainProbability = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "precip_rain_probability");
      final int _cursorIndexOfPrecipSnowValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "precip_snow_value");
      final int _cursorIndexOfPrecipSnowUnit = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "precip_snow_unit");
      final int _cursorIndexOfPrecipSnowProbability = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "precip_snow_probability");
      final int _cursorIndexOfSunRise = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sun_rise");
      final int _cursorIndexOfSunSet = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sun_set");
      final int _cursorIndexOfUvIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uv_index");
      // Filled in row order, so the list keeps ascending time.
      final List<WeatherEntry> _result = new ArrayList<WeatherEntry>();
      // step() returns true once per row and false after the last one, ending the loop; with no
      // rows the loop never runs.
      while (_stmt.step()) {
        final WeatherEntry _item;
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        final long _tmpTime;
        _tmpTime = _stmt.getLong(_cursorIndexOfTime);
        final int _tmpYear;
        // INTEGER columns come back as long and are narrowed to int, wrapping for values outside
        // int range; the same applies to the other int fields below.
        _tmpYear = (int) (_stmt.getLong(_cursorIndexOfYear));
        final int _tmpWeek;
        _tmpWeek = (int) (_stmt.getLong(_cursorIndexOfWeek));
        final int _tmpMonth;
        _tmpMonth = (int) (_stmt.getLong(_cursorIndexOfMonth));
        final int _tmpDay;
        _tmpDay = (int) (_stmt.getLong(_cursorIndexOfDay));
        final int _tmpHour;
        _tmpHour = (int) (_stmt.getLong(_cursorIndexOfHour));
        final int _tmpMinute;
        _tmpMinute = (int) (_stmt.getLong(_cursorIndexOfMinute));
        final String _tmpType;
        // Text columns are checked with isNull so that SQL NULL becomes Java null. Numeric columns
        // have no such check, and SQLite yields 0 when a NULL is read as a number.
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        final long _tmpCityId;
        _tmpCityId = _stmt.getLong(_cursorIndexOfCityId);
        final String _tmpCityName;
        if (_stmt.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _stmt.getText(_cursorIndexOfCityName);
        }
        final double _tmpLocationLatitude;
        _tmpLocationLatitude = _stmt.getDouble(_cursorIndexOfLocationLatitude);
        final double _tmpLocationLongitude;
        _tmpLocationLongitude = _stmt.getDouble(_cursorIndexOfLocationLongitude);
        final float _tmpTemperature;
        // REAL columns are read as double and narrowed to float, keeping about seven significant
        // digits.
        _tmpTemperature = (float) (_stmt.getDouble(_cursorIndexOfTemperature));
        final float _tmpTemperatureMin;
        _tmpTemperatureMin = (float) (_stmt.getDouble(_cursorIndexOfTemperatureMin));
        final float _tmpTemperatureMax;
        _tmpTemperatureMax = (float) (_stmt.getDouble(_cursorIndexOfTemperatureMax));
        final int _tmpHumidity;
        _tmpHumidity = (int) (_stmt.getLong(_cursorIndexOfHumidity));
        final byte _tmpWeatherId;
        // weather_id is narrowed to byte, so only -128 to 127 survive unchanged: a stored 130
        // becomes -126.
        _tmpWeatherId = (byte) (_stmt.getLong(_cursorIndexOfWeatherId));
        final int _tmpConditionId;
        _tmpConditionId = (int) (_stmt.getLong(_cursorIndexOfConditionId));
        final String _tmpConditionMain;
        if (_stmt.isNull(_cursorIndexOfConditionMain)) {
          _tmpConditionMain = null;
        } else {
          _tmpConditionMain = _stmt.getText(_cursorIndexOfConditionMain);
        }
        final String _tmpConditionDescription;
        if (_stmt.isNull(_cursorIndexOfConditionDescription)) {
          _tmpConditionDescription = null;
        } else {
          _tmpConditionDescription = _stmt.getText(_cursorIndexOfConditionDescription);
        }
        final int _tmpCloudsAll;
        _tmpCloudsAll = (int) (_stmt.getLong(_cursorIndexOfCloudsAll));
        final float _tmpWindSpeed;
        _tmpWindSpeed = (float) (_stmt.getDouble(_cursorIndexOfWindSpeed));
        final float _tmpWindDeg;
        _tmpWindDeg = (float) (_stmt.getDouble(_cursorIndexOfWindDeg));
        final float _tmpPrecipRainValue;
        _tmpPrecipRainValue = (float) (_stmt.getDouble(_cursorIndexOfPrecipRainValue));
        final String _tmpPrecipRainUnit;
        if (_stmt.isNull(_cursorIndexOfPrecipRainUnit)) {
          _tmpPrecipRainUnit = null;
        } else {
          _tmpPrecipRainUnit = _stmt.getText(_cursorIndexOfPrecipRainUnit);
        }
        final int _tmpPrecipRainProbability;
        _tmpPrecipRainProbability = (int) (_stmt.getLong(_cursorIndexOfPrecipRainProbability));
        final float _tmpPrecipSnowValue;
        _tmpPrecipSnowValue = (float) (_stmt.getDouble(_cursorIndexOfPrecipSnowValue));
        final String _tmpPrecipSnowUnit;
        if (_stmt.isNull(_cursorIndexOfPrecipSnowUnit)) {
          _tmpPrecipSnowUnit = null;
        } else {
          _tmpPrecipSnowUnit = _stmt.getText(_cursorIndexOfPrecipSnowUnit);
        }
        final int _tmpPrecipSnowProbability;
        _tmpPrecipSnowProbability = (int) (_stmt.getLong(_cursorIndexOfPrecipSnowProbability));
        final long _tmpSunRise;
        // sun_rise and sun_set stay long, like id, time and city_id, so no narrowing applies.
        _tmpSunRise = _stmt.getLong(_cursorIndexOfSunRise);
        final long _tmpSunSet;
        _tmpSunSet = _stmt.getLong(_cursorIndexOfSunSet);
        final int _tmpUvIndex;
        _tmpUvIndex = (int) (_stmt.getLong(_cursorIndexOfUvIndex));
        // Arguments follow WeatherEntry's constructor parameter order, not the query's column
        // order. Adding a column means adding a new index lookup, a read and a matching
        // constructor argument.
        _item = new WeatherEntry(_tmpId,_tmpTime,_tmpYear,_tmpWeek,_tmpMonth,_tmpDay,_tmpHour,_tmpMinute,_tmpType,_tmpCityId,_tmpCityName,_tmpLocationLatitude,_tmpLocationLongitude,_tmpTemperature,_tmpTemperatureMin,_tmpTemperatureMax,_tmpHumidity,_tmpWeatherId,_tmpConditionId,_tmpConditionMain,_tmpConditionDescription,_tmpCloudsAll,_tmpWindSpeed,_tmpWindDeg,_tmpPrecipRainValue,_tmpPrecipRainUnit,_tmpPrecipRainProbability,_tmpPrecipSnowValue,_tmpPrecipSnowUnit,_tmpPrecipSnowProbability,_tmpSunRise,_tmpSunSet,_tmpUvIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on a normal return and on any exception, so the statement is released either way.
      _stmt.close();
    }
  }
}
