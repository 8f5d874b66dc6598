// Stand-in for a server level: flat terrain whose surface height the host gives; world generation is not rebuilt.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final int surfaceHeight;
  private final ServerChunkCache chunkSource = new ServerChunkCache();

  public ServerLevel(MinecraftServer server, int surfaceHeight) {
    this.server = server;
    this.surfaceHeight = surfaceHeight;
  }

  public MinecraftServer getServer() {
    return server;
  }

  public ServerChunkCache getChunkSource() {
    return chunkSource;
  }

  public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
    return new BlockPos(pos.getX(), surfaceHeight, pos.getZ());
  }
}
