/*
 * Holds one battery reading: state as a ChargingState ordinal, time, level, and a derived
 * levelDelta that both constructors start at -1. Equality and hashCode use only id.
 */
package hu.selronia.quatedex.db;

public final class BatteryEntity {
  public long id;

  public int state;

  public long time;

  public int level;

  public int levelDelta;

  public BatteryEntity(int state, int level, long id, long time) {
    this.id = id;
    this.state = state;
    this.time = time;
    this.level = level;
    this.levelDelta = -1;
  }

  public BatteryEntity(ChargingState state, long time, int level) {
    super();
    this.state = state.ordinal();
    this.time = time;
    this.level = level;
    this.levelDelta = -1;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (other == null || this.getClass() != other.getClass()) return false;
    BatteryEntity item = (BatteryEntity) other;
    // The state-based constructor leaves id at 0, so all unsaved readings made that way compare
    // equal.
    return this.id == item.id;
  }

  @Override
  public final int hashCode() {
    // Folds the upper 32 bits of id into the lower ones, as Long.hashCode does.
    return (int) (id ^ (id >>> 32));
  }

  @Override
  public final String toString() {
    return StringUtil.Appender.appendEnd(new StringBuilder("BatteryEntity{id=").append(id).append(", state='")
        .append(state).append("', time=").append(time).append(", level="), level, '}');
  }
}
