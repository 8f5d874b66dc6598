// Stand-in for the game's heightmaps: only the type the mod asks for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
  public enum Types {
    WORLD_SURFACE
  }
}
