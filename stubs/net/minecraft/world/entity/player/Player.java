// Stand-in for the game's player entity, the type that player events carry.
package net.minecraft.world.entity.player;

public abstract class Player {
}
