// Stand-in for the game's stat: equal for equal type and value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
