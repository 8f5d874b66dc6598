// Stand-in for the game's level, the type that dimension keys name.
package net.minecraft.world.level;

public abstract class Level {
}
