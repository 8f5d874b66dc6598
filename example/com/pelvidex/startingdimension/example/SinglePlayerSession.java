/*
 * Runs one scripted singleplayer session in run/ using the same host steps the tests call:
 * loadMods, loadConfig, client setup and the config screen, then a server where Alex joins and
 * respawns and Steve joins. The last printed line gives the number of commands the server
 * performed for Steve's join alone. With --without-globalpacks only this mod is listed, and a
 * ModLoadingException ends the run once its message is printed.
 */
package com.pelvidex.startingdimension.example;

import com.pelvidex.startingdimension.StartingDimension;
import com.pelvidex.startingdimension.StartingDimensionClient;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingException;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLConstructModEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Plays a singleplayer session in run/ the way the loader and the game would. Its static steps are
 * the host's, and the tests call them too. With --without-globalpacks that mod is not loaded.
 */
public class SinglePlayerSession {
  /** Surface height of the flat terrain in every level. */
  public static final int SURFACE_HEIGHT = 70;

  public static void main(String[] args) throws IOException {
    Path gameDir = Path.of("run");
    ModContainer container;
    try {
      // The mod list is either this mod alone or this mod plus globalpacks, and the tests expect
      // the first case to throw ModLoadingException.
      container = List.of(args).contains("--without-globalpacks")
          ? loadMods(gameDir, StartingDimension.MODID)
          : loadMods(gameDir, StartingDimension.MODID, "globalpacks");
    } catch (ModLoadingException e) {
      System.out.println("Mod loading stopped:\n" + e.getMessage());
      return;
    }
    loadConfig(container);
    container.getEventBus().post(new FMLClientSetupEvent());
    System.out.println("Config screen:\n" + openConfigScreen(container));

    // Built after loadConfig, because the server scans global_packs/required_data for dimension
    // files only in its constructor.
    MinecraftServer server = new MinecraftServer(FMLPaths.GAMEDIR.get(), SURFACE_HEIGHT);
    System.out.println("Alex joins for the first time");
    ServerPlayer alex = join(server, "Alex", 0, null);
    System.out.println("Alex respawns with no respawn point");
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(alex));
    // The count is taken here so that the last line reports only the commands from Steve's join.
    int performed = server.getCommands().getPerformed().size();
    System.out.println("Steve joins with 72000 ticks of play time");
    join(server, "Steve", 72000, null);
    System.out.println("Commands for Steve: " + (server.getCommands().getPerformed().size() - performed));
  }

  /** Starts the client and loads the mods; a ModLoadingException stops loading. */
  public static ModContainer loadMods(Path gameDir, String... modIds) {
    // Runs first because later steps read FMLPaths.GAMEDIR, and ModList is filled before the mod
    // is constructed so that any loaded-mod check in its constructor sees these ids.
    FMLPaths.loadAbsolutePaths(gameDir);
    ModList.load(modIds);
    // Sets the static Minecraft instance, and the tests expect client setup to log its user name
    // "Dev".
    new Minecraft(new User("Dev"));
    IEventBus modBus = BusBuilder.builder().build();
    ModContainer container = new ModContainer(StartingDimension.MODID, modBus);
    new StartingDimension(modBus, container);
    new StartingDimensionClient(container);
    modBus.register(StartingDimensionClient.class);
    // Posted last, after the mod and its client class have registered their listeners on this bus.
    modBus.post(new FMLConstructModEvent());
    return container;
  }

  /** Loads each config of the mod from the game's config folder, then tells the mod. */
  public static void loadConfig(ModContainer container) {
    for (ModConfig config : container.getConfigs()) {
      // For this mod the file is <game dir>/config/startingdimension-common.toml, and the Loading
      // event follows so that listeners see the values just read.
      config.getSpec().load(FMLPaths.GAMEDIR.get().resolve("config").resolve(config.getFileName()));
      container.getEventBus().post(new ModConfigEvent.Loading(config));
    }
  }

  /** What the mod list's Config button does. */
  public static Screen openConfigScreen(ModContainer container) {
    // Throws NoSuchElementException if the mod registered no IConfigScreenFactory; the parent is
    // null because there is no mod list screen.
    return container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
  }

  public static ServerPlayer join(MinecraftServer server, String name, int playTicks,
      ServerPlayer.RespawnConfig respawnConfig) {
    ServerPlayer player = new ServerPlayer(name, server.overworld(), playTicks, respawnConfig);
    // Login is posted on the game bus, NeoForge.EVENT_BUS, not the mod bus, and the player always
    // starts in the overworld.
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    return player;
  }
}
