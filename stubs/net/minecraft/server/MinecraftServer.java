// Stand-in for the game's integrated server: flat levels for the overworld and for each dimension that Global Packs loads.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final Commands commands = new Commands();
  private final ServerLevel overworld;

  public MinecraftServer(Path gameDir, int surfaceHeight) throws IOException {
    overworld = addLevel("minecraft:overworld", surfaceHeight);
    Path requiredData = gameDir.resolve("global_packs").resolve("required_data");
    PathMatcher dimensionFile = FileSystems.getDefault().getPathMatcher("glob:*/data/*/dimension/*.json");
    if (Files.isDirectory(requiredData)) {
      try (Stream<Path> files = Files.walk(requiredData)) {
        for (Path file : files.map(requiredData::relativize).filter(dimensionFile::matches).toList()) {
          String name = file.getFileName().toString();
          try {
            // Each <pack>/data/<namespace>/dimension/<name>.json becomes a flat level
            // <namespace>:<name> with one shared surface height, and ids that parse() rejects are
            // skipped; the game instead builds each level from its dimension's generator settings.
            addLevel(file.getName(2) + ":" + name.substring(0, name.length() - ".json".length()), surfaceHeight);
          } catch (IllegalArgumentException e) {
            System.out.println("[Server] Skipped " + file + ": " + e.getMessage());
          }
        }
      }
    }
  }

  private ServerLevel addLevel(String id, int surfaceHeight) {
    ServerLevel level = new ServerLevel(this, surfaceHeight);
    levels.put(ResourceKey.create(Registries.DIMENSION, Identifier.parse(id)), level);
    System.out.println("[Server] Loaded level " + id + " (flat, surface at Y " + surfaceHeight + ")");
    return level;
  }

  public ServerLevel overworld() {
    return overworld;
  }

  public Set<ResourceKey<Level>> levelKeys() {
    return levels.keySet();
  }

  public ServerLevel getLevel(ResourceKey<Level> key) {
    return levels.get(key);
  }

  public CommandSourceStack createCommandSourceStack() {
    return new CommandSourceStack();
  }

  public Commands getCommands() {
    return commands;
  }
}
