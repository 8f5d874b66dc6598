// Stand-in for the game's stat type: makes the stat for one value.
package net.minecraft.stats;

public class StatType<T> {
  public Stat<T> get(T value) {
    return new Stat<>(this, value);
  }
}
