/*
 * Mod entry point that registers the common config, adds two lifecycle listeners on the mod's own
 * bus and puts the world-generation handlers on the game bus. At construction it stops loading
 * when the globalpacks mod is absent. When this mod's config has loaded, it writes the datapack
 * files, whose names come from that config, so the files cannot be generated before the config
 * values exist.
 */
package com.pelvidex.startingdimension;

import com.pelvidex.startingdimension.config.StartingDimensionConfig;
import com.pelvidex.startingdimension.event.WorldGenEvents;
import com.pelvidex.startingdimension.util.DataPackGenerator;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingException;
import net.neoforged.fml.ModLoadingIssue;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLConstructModEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(StartingDimension.MODID)
public class StartingDimension {
  public static final String MODID = "startingdimension";

  public static final Logger LOGGER = LogUtils.getLogger();

  public StartingDimension(IEventBus modEventBus, ModContainer modContainer) {
    // The spec must be registered here so that a Loading event for this mod id fires later and
    // reaches onConfigLoad.
    modContainer.registerConfig(ModConfig.Type.COMMON, StartingDimensionConfig.SPEC);
    modContainer.getEventBus().addListener(this::onConstruct);
    modContainer.getEventBus().addListener(this::onConfigLoad);
    // Registering the class rather than an instance binds only its static @SubscribeEvent methods.
    NeoForge.EVENT_BUS.register(WorldGenEvents.class);
  }

  private void onConstruct(FMLConstructModEvent event) {
    // Abort loading when the required Global Packs mod is missing
    if (!ModList.get().isLoaded("globalpacks")) {
      String explicitMessage = "Starting Dimension requires the 'Global Packs' mod to function!\n"
          + "Please install Global Packs (by ModAuthor) to allow dynamic asset loading.\n"
          + "Download Link: https://www.curseforge.com/minecraft/mc-mods/globalpacks";

      ModLoadingIssue issue = ModLoadingIssue.error(explicitMessage);
      // Throwing ModLoadingException halts mod loading and shows the issue to the user instead of
      // letting the game start.
      throw new ModLoadingException(List.of(issue));
    }
  }

  private void onConfigLoad(ModConfigEvent.Loading event) {
    // The mod id check limits generation to this mod's own config.
    if (event.getConfig().getModId().equals(MODID)) {
      // Write the datapack files from the loaded config values
      try {
        DataPackGenerator.generateDataPack();
        System.out
            .println("[Starting Dimension] Config verified. Datapack successfully written to "
                + "pre-existing required_data folders.");
      } catch (Exception e) {
        // A failure is only printed, so the game keeps loading without freshly written datapack
        // files.
        System.err.println("[Starting Dimension Error] Failed to generate dynamic worldgen assets: "
            + e.getMessage());
      }
    }
  }
}
