// Stand-in for FML's @Mod: marks a mod's entry class; the host constructs it.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface Mod {
  String value();

  Dist[] dist() default {};
}
