/*
 * Writes a small datapack under the game directory's global_packs/required_data/StartingDimension
 * folder, made of pack.mcmeta, a dimension-type JSON and a dimension JSON, with the last two named
 * from the config. Each file is written only when it is absent, so hand edits survive later config
 * loads, and a renamed entry adds a new file beside the old one. The dimension JSON points to the
 * type through the same configured type name, and the teleport handler looks the dimension up
 * under the same startingdimension namespace, so the three names must stay aligned.
 */
package com.pelvidex.startingdimension.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelvidex.startingdimension.config.StartingDimensionConfig;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public class DataPackGenerator {

  public static void generateDataPack() {
    // These strings become both file names and resource ids, so they must follow resource-location
    // rules for the game to load them under startingdimension.
    String dimName = StartingDimensionConfig.TARGET_DIMENSION_NAME.get();
    String typeName = StartingDimensionConfig.TARGET_DIMENSION_TYPE_NAME.get();

    Path gameDir = FMLPaths.GAMEDIR.get();
    Path requiredDataDir = gameDir.resolve("global_packs").resolve("required_data");

    Path packRoot = requiredDataDir.resolve("StartingDimension");
    Path dimensionFolder = packRoot.resolve("data").resolve("startingdimension").resolve("dimension");
    Path dimensionTypeFolder = packRoot.resolve("data").resolve("startingdimension").resolve("dimension_type");

    try {
      // createDirectories also makes missing parents and does nothing when the folder already
      // exists, so repeated loads are harmless.
      Files.createDirectories(dimensionFolder);
      Files.createDirectories(dimensionTypeFolder);
      Gson gson = new GsonBuilder().setPrettyPrinting().create();

      // Safety Check for pack.mcmeta
      Path mcMetaFile = packRoot.resolve("pack.mcmeta");
      JsonObject packRootJson = new JsonObject();
      JsonObject packDetails = new JsonObject();
      packDetails.addProperty("description", "Starting Dimension Datapack");
      packDetails.addProperty("pack_format", 48);
      packRootJson.add("pack", packDetails);

      // An existing file is left as it is and its content is never checked against the built
      // object.
      if (Files.notExists(mcMetaFile)) {
        try (BufferedWriter writer = Files.newBufferedWriter(mcMetaFile)) {
          gson.toJson(packRootJson, writer);
          System.out.println("[Starting Dimension] Generated default file: " + mcMetaFile.getFileName());
        }
      } else {
        System.out.println("[Starting Dimension] " + mcMetaFile.getFileName() + " already exists. Skipping overwrite.");
      }

      // Safety Check for Dimension Type JSON
      Path typeJsonFile = dimensionTypeFolder.resolve(typeName + ".json");
      // The vertical bounds are min_y −64 and height 384, which cover Y −64 to 319 and match the
      // spawnY config range.
      JsonObject typeJson = new JsonObject();
      typeJson.addProperty("coordinate_scale", 1.0);
      typeJson.addProperty("has_skylight", true);
      typeJson.addProperty("has_ceiling", false);
      typeJson.addProperty("has_ender_dragon_fight", false);
      typeJson.addProperty("ambient_light", 0.0);
      typeJson.addProperty("has_fixed_time", false);
      typeJson.addProperty("monster_spawn_block_light_limit", 0);
      typeJson.addProperty("monster_spawn_light_level", 0);
      typeJson.addProperty("logical_height", 384);
      typeJson.addProperty("min_y", -64);
      typeJson.addProperty("height", 384);
      typeJson.addProperty("infiniburn", "#minecraft:infiniburn_overworld");
      typeJson.addProperty("cardinal_light", "default");
      typeJson.addProperty("timelines", "#minecraft:in_overworld");

      // The attributes are kept as raw JSON text and parsed below, rather than built property by
      // property.
      String attributesRawJson = """
          {
            "minecraft:audio/ambient_sounds": {
              "mood": {
                "block_search_extent": 8,
                "offset": 2,
                "sound": "minecraft:ambient.cave",
                "tick_delay": 6000
              }
            },
            "minecraft:audio/background_music": {
              "creative": {
                "max_delay": 24000,
                "min_delay": 12000,
                "sound": "minecraft:music.creative"
              },
              "default": {
                "max_delay": 24000,
                "min_delay": 12000,
                "sound": "minecraft:music.game"
              }
            },
            "minecraft:gameplay/bed_rule": {
              "can_set_spawn": "always",
              "can_sleep": "when_dark",
              "error_message": {
                "translate": "block.minecraft.bed.no_sleep"
              }
            },
            "minecraft:gameplay/nether_portal_spawns_piglin": true,
            "minecraft:gameplay/respawn_anchor_works": false,
            "minecraft:visual/ambient_light_color": "#0a0a0a",
            "minecraft:visual/cloud_color": "#ccffffff",
            "minecraft:visual/cloud_height": 192.33,
            "minecraft:visual/fog_color": "#c0d8ff",
            "minecraft:visual/sky_color": "#78a7ff"
          }
          """;

      try {
        JsonObject attributesObj = JsonParser.parseString(attributesRawJson).getAsJsonObject();
        typeJson.add("attributes", attributesObj);
      } catch (JsonSyntaxException e) {
        System.err.println("[Starting Dimension Error] Attributes block json formatting was malformed: " + e.getMessage());
      }

      // When the file exists, the object built above is thrown away.
      if (Files.notExists(typeJsonFile)) {
        try (BufferedWriter writer = Files.newBufferedWriter(typeJsonFile)) {
          gson.toJson(typeJson, writer);
          System.out.println("[Starting Dimension] Generated default file: " + typeJsonFile.getFileName());
        }
      } else {
        System.out.println("[Starting Dimension] " + typeJsonFile.getFileName() + " already exists. Skipping overwrite.");
      }

      // Safety Check for Dimension Level JSON
      Path dimJsonFile = dimensionFolder.resolve(dimName + ".json");
      JsonObject dimJson = new JsonObject();
      // With the defaults this is startingdimension:template_type, which resolves to
      // template_type.json in the dimension_type folder written above.
      dimJson.addProperty("type", "startingdimension:" + typeName);

      JsonObject generatorObj = new JsonObject();
      // A noise generator with overworld settings and the overworld multi_noise preset gives the
      // dimension overworld-style terrain and biomes.
      generatorObj.addProperty("type", "minecraft:noise");
      generatorObj.addProperty("settings", "minecraft:overworld");

      JsonObject biomeSourceObj = new JsonObject();
      biomeSourceObj.addProperty("type", "minecraft:multi_noise");
      biomeSourceObj.addProperty("preset", "minecraft:overworld");
      generatorObj.add("biome_source", biomeSourceObj);

      dimJson.add("generator", generatorObj);

      // The default name template.json yields the dimension id startingdimension:template, the
      // same id the teleport handler builds from the config.
      if (Files.notExists(dimJsonFile)) {
        try (BufferedWriter writer = Files.newBufferedWriter(dimJsonFile)) {
          gson.toJson(dimJson, writer);
          System.out.println("[Starting Dimension] Generated default file: " + dimJsonFile.getFileName());
        }
      } else {
        System.out.println("[Starting Dimension] " + dimJsonFile.getFileName() + " already exists. Skipping overwrite.");
      }

      System.out.println("[Starting Dimension] Successfully checked datapack configurations inside required_data.");

    } catch (IOException e) {
      // An IO failure skips the remaining writes; files already written stay. The error is printed
      // and passed on, so the caller does not report success.
      System.err.println("[Starting Dimension Error] Failed to write dynamic assets: " + e.getMessage());
      throw new UncheckedIOException(e);
    }
  }
}
