// Stand-in for FML's construct event, posted on the mod bus right after the mod is constructed.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLConstructModEvent extends Event {
}
