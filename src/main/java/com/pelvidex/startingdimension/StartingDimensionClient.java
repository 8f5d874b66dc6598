/*
 * Client-only entry point that registers NeoForge's generic configuration screen for this mod and
 * logs the user name during client setup. Because the class is bound to Dist.CLIENT, it can refer
 * to Minecraft's client classes directly.
 */
package com.pelvidex.startingdimension;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code
// from here is safe.
@Mod(value = StartingDimension.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = StartingDimension.MODID, value = Dist.CLIENT)
public class StartingDimensionClient {
  public StartingDimensionClient(ModContainer container) {
    // The constructor reference serves as the screen factory, so the mods list can open an editor
    // built from the registered spec.
    container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
  }

  @SubscribeEvent
  static void onClientSetup(FMLClientSetupEvent event) {
    StartingDimension.LOGGER.info("HELLO FROM CLIENT SETUP");
    StartingDimension.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
  }
}
