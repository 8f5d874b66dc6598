/*
 * Checks the mod end to end through SinglePlayerSession's host steps and the classes under stubs,
 * giving each test a fresh temporary game directory with this mod and globalpacks loaded.
 * configure rewrites the whole TOML file and reloads it, so any setting it is not given returns to
 * its default, and the static config values do not carry over between calls. Server behaviour is
 * checked as the exact command strings that the server's Commands recorded.
 */
package com.pelvidex.startingdimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.pelvidex.startingdimension.config.StartingDimensionConfig;
import com.pelvidex.startingdimension.example.SinglePlayerSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingException;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartingDimensionTest {
  /**
   * Named as ModConfig builds it: <modid>-<type in lower case>.toml under the config folder.
   */
  private static final String CONFIG_FILE = "config/startingdimension-common.toml";
  private static final String PACK = "global_packs/required_data/StartingDimension";
  @TempDir
  Path gameDir;
  private ModContainer container;

  @BeforeEach
  void loadMods() {
    container = SinglePlayerSession.loadMods(gameDir, StartingDimension.MODID, "globalpacks");
  }

  /** Writes the settings into the config file as a user does, then the host loads it. */
  private void configure(String... settings) throws IOException {
    // The config folder must exist first, because Files.writeString does not create parent
    // directories.
    Files.createDirectories(gameDir.resolve("config"));
    // A key left out fails validation on load and takes its default, so a call with no settings
    // resets every value.
    Files.writeString(gameDir.resolve(CONFIG_FILE),
        "[\"Starting Dimension Configuration\"]\n" + String.join("\n", settings));
    SinglePlayerSession.loadConfig(container);
  }

  private List<String> firstServerCommands(int playTicks, String... settings) throws IOException {
    configure(settings);
    // Built after configure so that the dimension file written by the config load already exists
    // and becomes a level; 70 is the surface height.
    MinecraftServer server = new MinecraftServer(gameDir, 70);
    SinglePlayerSession.join(server, "Alex", playTicks, null);
    // This is the Commands list itself, so it keeps growing if the same server is used again.
    return server.getCommands().getPerformed();
  }

  @Test
  void loadingGoesOnWithGlobalPacksAndRegistersTheCommonConfig() {
    assertEquals(List.of("startingdimension-common.toml"),
        container.getConfigs().stream().map(ModConfig::getFileName).toList());
  }

  @Test
  void loadingStopsWithoutGlobalPacks() {
    ModLoadingException e = assertThrows(ModLoadingException.class,
        () -> SinglePlayerSession.loadMods(gameDir, StartingDimension.MODID));
    assertTrue(e.getMessage().contains("Global Packs"));
  }

  @Test
  void configIsWrittenWithDefaultsAndBadValuesFallBack() throws IOException {
    // No file exists yet, so this first load creates it with every default and comment.
    SinglePlayerSession.loadConfig(container);
    String written = Files.readString(gameDir.resolve(CONFIG_FILE));
    assertTrue(written.contains("#Should the player start in this dimension?"));
    assertTrue(written.contains("targetDimensionName = \"template\""));

    // 12.5 is accepted, but 999.0 fails spawnY's range check and "no" is not a Boolean, so both
    // take their defaults, 64.0 and true.
    configure("spawnX = 12.5", "spawnY = 999.0", "spawnInDim = \"no\"");
    assertEquals(12.5, StartingDimensionConfig.SPAWN_X.get());
    assertEquals(64.0, StartingDimensionConfig.SPAWN_Y.get());
    assertTrue(StartingDimensionConfig.SPAWN_IN_DIM.get());
  }

  @Test
  void datapackIsWrittenUnderTheConfiguredNames() throws IOException {
    configure("targetDimensionName = \"skylands\"", "targetDimensionTypeName = \"sky_type\"");
    Path data = gameDir.resolve(PACK + "/data/startingdimension");
    assertTrue(Files.exists(gameDir.resolve(PACK + "/pack.mcmeta")));
    assertTrue(Files.exists(data.resolve("dimension_type/sky_type.json")));
    String dimension = Files.readString(data.resolve("dimension/skylands.json"));
    assertEquals("startingdimension:sky_type",
        JsonParser.parseString(dimension).getAsJsonObject().get("type").getAsString());
  }

  @Test
  void existingFilesAreKeptAndOtherModsConfigsIgnored() throws IOException {
    // A Loading event for another mod's config must not make this mod write its datapack.
    container.getEventBus().post(new ModConfigEvent.Loading(
        new ModConfig(ModConfig.Type.COMMON, StartingDimensionConfig.SPEC, "othermod")));
    assertFalse(Files.exists(gameDir.resolve("global_packs")));

    configure();
    List<Path> files;
    try (Stream<Path> walk = Files.walk(gameDir.resolve(PACK))) {
      files = walk.filter(Files::isRegularFile).toList();
    }
    assertEquals(3, files.size());
    for (Path file : files) {
      Files.writeString(file, "{}");
    }
    // The test expects reloading to leave the overwritten files alone rather than regenerate them.
    configure();
    for (Path file : files) {
      assertEquals("{}", Files.readString(file));
    }
  }

  @Test
  void firstJoinTeleportsAboveTheSurface() throws IOException {
    // X and Z come from the config, and Y is the flat surface height 70 plus one, giving 71;
    // values print with six decimals and a rotation of 0 0.
    assertEquals(List.of("execute in startingdimension:template run tp Alex 10.700000 71.000000 -3.200000 0 0"),
        firstServerCommands(0, "spawnX = 10.7", "spawnZ = -3.2"));
  }

  @Test
  void noTeleportWithPlayTimeOrWithSpawnInDimOff() throws IOException {
    // A single tick of play time is enough to rule out the first-join teleport.
    assertEquals(List.of(), firstServerCommands(1));
    assertEquals(List.of(), firstServerCommands(0, "spawnInDim = false"));
  }

  @Test
  void unknownOrInvalidDimensionFallsBackToSpawnY() throws IOException {
    // Built before configure, so no pack exists yet and only the overworld is a level; neither
    // name is found.
    MinecraftServer server = new MinecraftServer(gameDir, 70);
    configure("targetDimensionName = \"nowhere\"", "spawnY = 100.0");
    SinglePlayerSession.join(server, "Alex", 0, null);
    configure("targetDimensionName = \"Bad Name\"", "spawnY = 100.0");
    SinglePlayerSession.join(server, "Alex", 0, null);
    // Both times Y falls back to spawnY (100) and X and Z to their default 0.5, while the invalid
    // name still goes into the command as written.
    assertEquals(List.of("execute in startingdimension:nowhere run tp Alex 0.500000 100.000000 0.500000 0 0",
        "execute in startingdimension:Bad Name run tp Alex 0.500000 100.000000 0.500000 0 0"),
        server.getCommands().getPerformed());
  }

  @Test
  void respawnTeleportsWithoutRespawnPointOrWhenItIsIgnored() throws IOException {
    configure();
    MinecraftServer server = new MinecraftServer(gameDir, 70);
    // With 100 ticks of play time there is no first-join teleport, so only respawns can add
    // commands here.
    ServerPlayer alex = SinglePlayerSession.join(server, "Alex", 100, null);
    ServerPlayer steve = SinglePlayerSession.join(server, "Steve", 100,
        new ServerPlayer.RespawnConfig(new BlockPos(0, 70, 0)));
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(alex));
    // Steve has a respawn point, so this respawn sends nothing until ignoreSetSpawnPoint is turned
    // on below.
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(steve));
    configure("ignoreSetSpawnPoint = true");
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(steve));
    assertEquals(List.of("execute in startingdimension:template run tp Alex 0.500000 71.000000 0.500000 0 0",
        "execute in startingdimension:template run tp Steve 0.500000 71.000000 0.500000 0 0"),
        server.getCommands().getPerformed());
  }

  @Test
  void configButtonOpensTheConfigurationScreen() {
    assertInstanceOf(ConfigurationScreen.class, SinglePlayerSession.openConfigScreen(container));
  }

  @Test
  void clientSetupLogsTheUserName() {
    PrintStream err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // Log output is captured from System.err, and finally restores the original stream even if
    // posting throws.
    System.setErr(new PrintStream(log, true));
    try {
      container.getEventBus().post(new FMLClientSetupEvent());
    } finally {
      System.setErr(err);
    }
    assertTrue(log.toString().contains("HELLO FROM CLIENT SETUP"));
    assertTrue(log.toString().contains("MINECRAFT NAME >> Dev"));
  }
}
