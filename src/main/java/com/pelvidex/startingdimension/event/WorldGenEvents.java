/*
 * Game-bus handlers that move players into the configured dimension. A login with no recorded play
 * time counts as a first join, and a respawn qualifies through the force and ignore flags. Both
 * routes call executeUniversalTeleport, which finds a surface height in the target level when it
 * exists and then runs an execute/tp command as the server.
 */
package com.pelvidex.startingdimension.event;

import com.pelvidex.startingdimension.config.StartingDimensionConfig;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class WorldGenEvents {

  @SubscribeEvent
  public static void onPlayerFirstJoin(PlayerEvent.PlayerLoggedInEvent event) {
    if (event.getEntity() instanceof ServerPlayer player) {
      ServerLevel serverLevel = player.level();
      MinecraftServer server = serverLevel.getServer();

      // Without a server there is no command dispatcher or level list, so the handler does
      // nothing.
      if (server == null)
        return;

      if (StartingDimensionConfig.SPAWN_IN_DIM.get()) {
        // PLAY_TIME is counted in ticks, so any time already spent in the world makes this
        // nonzero.
        int playTicks = player.getStats()
            .getValue(Stats.CUSTOM.get(Stats.PLAY_TIME));

        // Only teleport on a first join, when no play time has been recorded yet
        if (playTicks == 0) {
          executeUniversalTeleport(server, player);
        }
      }
    }
  }

  @SubscribeEvent
  public static void onPlayerRespawnLocation(PlayerEvent.PlayerRespawnEvent event) {
    if (event.getEntity() instanceof ServerPlayer player) {
      ServerLevel serverLevel = player.level();
      MinecraftServer server = serverLevel.getServer();

      if (server == null)
        return;

      // The ignore flag alone is enough; otherwise the player needs the force flag and no respawn
      // config, so with force on, ignore off and a bed spawn set, no teleport happens.
      if ((StartingDimensionConfig.FORCE_RESPAWN_IN_DIM.get() && player.getRespawnConfig() == null)
          || StartingDimensionConfig.IGNORE_SPAWN_POINT.get()) {

        executeUniversalTeleport(server, player);
      }
    }
  }

  private static void executeUniversalTeleport(MinecraftServer server, ServerPlayer player) {
    // The server-level source can run tp on any player, and suppressed output keeps command
    // feedback out of chat.
    CommandSourceStack rootSource = server.createCommandSourceStack().withSuppressedOutput();
    String userDimensionName = StartingDimensionConfig.TARGET_DIMENSION_NAME.get();
    String fullyQualifiedDimension = "startingdimension:" + userDimensionName;

    double configX = StartingDimensionConfig.SPAWN_X.get();
    double configZ = StartingDimensionConfig.SPAWN_Z.get();
    // The configured Y is the fallback, used whenever the dimension is missing or the surface
    // lookup throws.
    double finalY = StartingDimensionConfig.SPAWN_Y.get();

    try {
      // Resolve the configured dimension key in the mod's namespace
      ResourceKey<Level> targetDimKey = ResourceKey.create(Registries.DIMENSION,
          Identifier.parse(fullyQualifiedDimension));

      if (server.levelKeys().contains(targetDimKey)) {
        ServerLevel destinationWorld = server.getLevel(targetDimKey);

        if (destinationWorld != null) {
          // Scan surface height without executing any literal commands
          BlockPos targetBasePos = BlockPos.containing(configX, 64.0, configZ);

          // Force chunk creation without running /forceload
          destinationWorld.getChunkSource().getChunk(targetBasePos.getX() >> 4, targetBasePos.getZ() >> 4, true);

          // Fetch the surface height at the target column
          BlockPos surfacePos = destinationWorld.getHeightmapPos(
              Heightmap.Types.WORLD_SURFACE,
              targetBasePos);
          // One block is added above the heightmap position.
          finalY = surfacePos.getY() + 1.0;

          System.out.println("[Starting Dimension] Loaded level for " + fullyQualifiedDimension
              + ". Safe spawn height found at Y: " + finalY);
        }
      } else {
        System.out.println("[Starting Dimension Critical] The name '" + userDimensionName
            + "' does not exist in Minecraft's worldgen registry!");
      }
    } catch (Exception e) {
      System.err.println("[Starting Dimension] Exception evaluating dynamic surface: " + e.getMessage());
    }

    // Locale.ROOT keeps '.' as the decimal mark, so 0.5 is written as 0.500000 and the command
    // parses in any locale; yaw and pitch are fixed at 0.
    String commandString = String.format(Locale.ROOT, "execute in %s run tp %s %f %f %f 0 0",
        fullyQualifiedDimension, player.getScoreboardName(), configX, finalY, configZ);

    // Teleport the player with a single execute command
    server.getCommands().performPrefixedCommand(rootSource, commandString);
  }
}
