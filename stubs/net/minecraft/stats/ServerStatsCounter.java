// Stand-in for a player's stats on the server: zero for a stat never counted.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
  private final Map<Stat<?>, Integer> values = new HashMap<>();

  public void setValue(Stat<?> stat, int value) {
    values.put(stat, value);
  }

  public int getValue(Stat<?> stat) {
    return values.getOrDefault(stat, 0);
  }
}
