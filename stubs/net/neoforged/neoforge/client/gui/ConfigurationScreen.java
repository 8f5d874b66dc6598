// Stand-in for NeoForge's generic config screen: it lists the container's config entries and their values.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
  private final List<String> lines = new ArrayList<>();

  /**
   * The parent screen is ignored here, whereas NeoForge's screen keeps it and returns to it on
   * close.
   */
  public ConfigurationScreen(ModContainer container, Screen parent) {
    for (ModConfig config : container.getConfigs()) {
      lines.add(config.getFileName());
      for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
        lines.add("  " + value);
      }
    }
  }

  @Override
  public String toString() {
    return String.join("\n", lines);
  }
}
