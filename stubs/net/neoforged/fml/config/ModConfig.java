// Stand-in for FML's ModConfig: one config spec of a mod, kept in <modid>-<type>.toml.
package net.neoforged.fml.config;

import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
  public enum Type {
    COMMON
  }

  private final Type type;
  private final ModConfigSpec spec;
  private final String modId;

  public ModConfig(Type type, ModConfigSpec spec, String modId) {
    this.type = type;
    this.spec = spec;
    this.modId = modId;
  }

  public String getModId() {
    return modId;
  }

  public ModConfigSpec getSpec() {
    return spec;
  }

  public String getFileName() {
    return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
  }
}
