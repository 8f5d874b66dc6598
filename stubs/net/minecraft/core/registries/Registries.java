// Stand-in for the game's registry keys: only the dimension registry.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registries {
  public static final ResourceKey<?> DIMENSION =
      new ResourceKey<>(Identifier.parse("minecraft:root"), Identifier.parse("minecraft:dimension"));
}
