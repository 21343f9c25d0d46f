/*
 * Holds one weather reading as mutable public fields. The fields are filled either by the full
 * constructor, or left at their default values by the empty constructor and assigned afterwards.
 * The full constructor copies each argument to its field and derives precipitation once from rain
 * and snow. The getters return fields directly, and toString renders the fields as text, with time
 * shown as a Date.
 */
package hu.selronia.quatedex.db;

import java.util.Date;

public final class WeatherEntry {
    public long id;
    public long time;
    public int year;
    public int week;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public String type;
    public long cityId;
    public String cityName;
    public double locationLatitude;
    public double locationLongitude;
    public float temperatureCurrent;
    public float temperatureMin;
    public float temperatureMax;
    public int humidity;
    /**
     * Stored as a byte, so it can hold only -128 to 127; getWeatherId returns it unchanged.
     */
    public byte weatherId;
    public int conditionId;
    public String conditionMain;
    public String conditionDescription;
    public int cloudsAll;
    public float windSpeed;
    public float windDeg;
    public float rainValue;
    public String rainUnit;
    public int rainProbability;
    public float snowValue;
    public String snowUnit;
    public int snowProbability;
    public long sunRise;
    public long sunSet;
    public int uvIndex;
    /** Air pressure (hPa); 0 when the provider gave none. */
    public int pressure;
    /** Rain and snow together, as the weather page's precipitation row shows it. */
    public float precipitation;

    /**
     * Parameters follow the field declaration order, from id to uvIndex. pressure is not among
     * them and keeps its default 0 until assigned.
     */
    public WeatherEntry(long id, long time, int year, int week, int month, int day, int hour, int minute, String type, long cityId, String cityName, double locationLatitude, double locationLongitude, float temperatureCurrent, float temperatureMin, float temperatureMax, int humidity, byte weatherId, int conditionId, String conditionMain, String conditionDescription, int cloudsAll, float windSpeed, float windDeg, float rainValue, String rainUnit, int rainProbability, float snowValue, String snowUnit, int snowProbability, long sunRise, long sunSet, int uvIndex) {
        this.id = id;
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.type = type;
        this.cityId = cityId;
        this.cityName = cityName;
        this.locationLatitude = locationLatitude;
        this.locationLongitude = locationLongitude;
        this.temperatureCurrent = temperatureCurrent;
        this.temperatureMin = temperatureMin;
        this.temperatureMax = temperatureMax;
        this.humidity = humidity;
        this.weatherId = weatherId;
        this.conditionId = conditionId;
        this.conditionMain = conditionMain;
        this.conditionDescription = conditionDescription;
        this.cloudsAll = cloudsAll;
        this.windSpeed = windSpeed;
        this.windDeg = windDeg;
        this.rainValue = rainValue;
        this.rainUnit = rainUnit;
        this.rainProbability = rainProbability;
        this.snowValue = snowValue;
        this.snowUnit = snowUnit;
        this.snowProbability = snowProbability;
        this.sunRise = sunRise;
        this.sunSet = sunSet;
        this.uvIndex = uvIndex;
        // Precipitation is computed once, here: rain 1.5 and snow 0.5 give 2.0. Later changes to
        // rainValue or snowValue through the public fields do not update it.
        this.precipitation = rainValue + snowValue;
    }

    public final byte getWeatherId() {
        return this.weatherId;
    }

    @Override
    public final String toString() {
        // new Date(long) treats time as milliseconds since the epoch, so 0 is shown as the epoch
        // instant in the default time zone. sunRise and sunSet, by contrast, are appended as raw
        // numbers inside quotes.
        StringBuilder builder = new StringBuilder("WeatherEntry{id=").append(this.id).append(", time=")
                .append(new Date(this.time)).append(", year=").append(this.year).append(", week=").append(this.week)
                .append(", month=").append(this.month).append(", day=").append(this.day).append(", hour=").append(this.hour)
                .append(", minute=").append(this.minute).append(", type=").append(this.type).append(", cityId=")
                .append(this.cityId).append(", cityName='").append(this.cityName).append("', locationLatitude=")
                .append(this.locationLatitude).append(", locationLongitude=").append(this.locationLongitude).append(", temperatureCurrent=")
                .append(this.temperatureCurrent).append(", temperatureMin=").append(this.temperatureMin).append(", temperatureMax=")
                .append(this.temperatureMax).append(", humidity=").append(this.humidity).append(", weatherId=").append(this.weatherId)
                .append(", conditionId=").append(this.conditionId).append(", conditionMain='").append(this.conditionMain)
                .append("', conditionDescription='").append(this.conditionDescription).append("', cloudsAll=").append(this.cloudsAll)
                .append(", windSpeed=").append(this.windSpeed).append(", windDeg=").append(this.windDeg).append(", rainValue=")
                .append(this.rainValue).append(", rainUnit='").append(this.rainUnit).append("', rainProbability=").append(this.rainProbability)
                .append(", snowValue=").append(this.snowValue).append(", snowUnit='").append(this.snowUnit)
                .append("', snowProbability=").append(this.snowProbability).append(", sunRise='").append(this.sunRise).append("', sunSet='")
                .append(this.sunSet).append("', uvIndex='");
        // The closing text is a literal, so weather2Id, weatherAvgId and the two description
        // averages always appear as 0 and null, whatever the object holds.
        return Outlined.Strings.appendToString(this.uvIndex,
                "', weather2Id=0, weatherAvgId=0, conditionDescriptionAverage='null', conditionDescriptionAmPm='null'}",
                builder);
    }

    public final float getTemperatureMin() {
        return this.temperatureMin;
    }

    public final float getTemperatureMax() {
        return this.temperatureMax;
    }

    public final int getCloudsAll() {
        return this.cloudsAll;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getHumidity() {
        return this.humidity;
    }

    public final float getRainValue() {
        return this.rainValue;
    }

    public final float getSnowValue() {
        return this.snowValue;
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, including precipitation, and null for
     * strings. Callers must assign the fields themselves, and precipitation is not derived on this
     * path.
     */
    public WeatherEntry() {
    }
}
