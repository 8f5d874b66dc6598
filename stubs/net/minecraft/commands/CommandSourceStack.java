// Stand-in for the game's command source; the command system is not rebuilt.
package net.minecraft.commands;

public class CommandSourceStack {
  public CommandSourceStack withSuppressedOutput() {
    return this;
  }
}
