/*
 * Holds a watch face's id, type and version; toString writes the id and type, then lets
 * StringUtils.appendAndBuild add the version and closing text.
 */
package app.watchface;

import util.StringUtils;

public final class WatchFace {
    public String id;
    public int type;
    public String version;

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("WatchFace{id='").append(id).append("', type=")
                .append(type).append(", version='"), version, "'}");
    }
}
