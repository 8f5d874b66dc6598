// Stand-in for the game's statistics: the custom stat PLAY_TIME, counted in ticks.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public class Stats {
  public static final StatType<Identifier> CUSTOM = new StatType<>();
  public static final Identifier PLAY_TIME = Identifier.parse("minecraft:play_time");
}
