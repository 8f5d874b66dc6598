// Stand-in for a player on the server: name, level, play time and respawn point, as the host gives them.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
  private final String name;
  private final ServerLevel level;
  private final ServerStatsCounter stats = new ServerStatsCounter();
  private final RespawnConfig respawnConfig;

  public ServerPlayer(String name, ServerLevel level, int playTicks, RespawnConfig respawnConfig) {
    this.name = name;
    this.level = level;
    this.respawnConfig = respawnConfig;
    // Play time is taken from the host here, whereas the game reads it from the player's saved
    // stats.
    stats.setValue(Stats.CUSTOM.get(Stats.PLAY_TIME), playTicks);
  }

  public ServerLevel level() {
    return level;
  }

  public ServerStatsCounter getStats() {
    return stats;
  }

  public RespawnConfig getRespawnConfig() {
    return respawnConfig;
  }

  public String getScoreboardName() {
    return name;
  }

  public record RespawnConfig(BlockPos pos) {
  }
}
