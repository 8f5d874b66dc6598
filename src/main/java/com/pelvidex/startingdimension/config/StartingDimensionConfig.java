/*
 * Declares the common config spec and the value handles read elsewhere: the dimension and
 * dimension-type file names, a spawn position and three spawn flags. The static block defines
 * every value and then builds SPEC in one pass, so SPEC exists only once all handles are filled.
 */
package com.pelvidex.startingdimension.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class StartingDimensionConfig {

  public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

  public static final ModConfigSpec SPEC;
  public static final ModConfigSpec.ConfigValue<String> TARGET_DIMENSION_TYPE_NAME;
  public static final ModConfigSpec.ConfigValue<String> TARGET_DIMENSION_NAME;
  public static final ModConfigSpec.DoubleValue SPAWN_X;
  public static final ModConfigSpec.DoubleValue SPAWN_Y;
  public static final ModConfigSpec.DoubleValue SPAWN_Z;
  public static final ModConfigSpec.BooleanValue SPAWN_IN_DIM;
  public static final ModConfigSpec.BooleanValue FORCE_RESPAWN_IN_DIM;
  public static final ModConfigSpec.BooleanValue IGNORE_SPAWN_POINT;

  static {

    // Every key sits under this one section, and pop must run before build so that the section is
    // closed.
    BUILDER.push("Starting Dimension Configuration");

    // Worldgen dimension asset mapping
    TARGET_DIMENSION_NAME = BUILDER
        .comment("The file name of the custom dimension JSON file "
            + "located inside data/startingdimension/dimension/")
        .define("targetDimensionName", "template");

    TARGET_DIMENSION_TYPE_NAME = BUILDER
        .comment("The file name of the custom dimension type JSON file "
            + "located inside data/startingdimension/dimension_type/")
        .define("targetDimensionTypeName", "template_type");

    // Spawn configurations
    SPAWN_X = BUILDER.defineInRange("spawnX", 0.5, -30000000, 30000000);
    // The range matches the generated dimension type, where min_y −64 plus height 384 gives a top
    // of 320.
    SPAWN_Y = BUILDER.defineInRange("spawnY", 64.0, -64.0, 320.0);
    SPAWN_Z = BUILDER.defineInRange("spawnZ", 0.5, -30000000, 30000000);

    // Spawn settings
    SPAWN_IN_DIM = BUILDER.comment("Should the player start in this dimension?")
        .define("spawnInDim", true);

    FORCE_RESPAWN_IN_DIM = BUILDER.comment("Should players respawn here if they haven't set a spawn point?")
        .define("forceRespawnInDim", true);

    // Reading this as true makes the respawn handler teleport regardless of the force flag.
    IGNORE_SPAWN_POINT = BUILDER.comment("Should the player respawn here even if they have set their spawn point?")
        .define("ignoreSetSpawnPoint", false);

    BUILDER.pop();
    SPEC = BUILDER.build();

  }
}
