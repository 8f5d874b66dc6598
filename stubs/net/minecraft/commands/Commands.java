// Stand-in for the game's command system, which is not rebuilt: it prints each command it is given and keeps it.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
  private final List<String> performed = new ArrayList<>();

  public void performPrefixedCommand(CommandSourceStack source, String command) {
    System.out.println("[Server] /" + command);
    performed.add(command);
  }

  public List<String> getPerformed() {
    return performed;
  }
}
