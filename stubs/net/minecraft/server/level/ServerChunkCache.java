// Stand-in for a level's chunk source: flat terrain has no chunks to generate.
package net.minecraft.server.level;

public class ServerChunkCache {
  public void getChunk(int chunkX, int chunkZ, boolean load) {
  }
}
