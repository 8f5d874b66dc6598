// Stand-in for the game's screen base class; rendering is not rebuilt.
package net.minecraft.client.gui.screens;

public class Screen {
}
