// Stand-in for the game's registry key: equal for equal registry and id.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier registry, Identifier location) {
  public static <T> ResourceKey<T> create(ResourceKey<?> registryKey, Identifier location) {
    return new ResourceKey<>(registryKey.location(), location);
  }
}
