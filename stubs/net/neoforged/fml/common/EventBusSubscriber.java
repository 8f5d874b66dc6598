// Stand-in for FML's @EventBusSubscriber: the host registers the class on the mod bus.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface EventBusSubscriber {
  String modid();

  Dist[] value();
}
