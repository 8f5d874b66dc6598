// Stand-in for the game's namespaced id: parse() rejects what isn't namespace:path.
package net.minecraft.resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public record Identifier(String namespace, String path) {
  private static final Pattern ID = Pattern.compile("([a-z0-9_.-]+):([a-z0-9_.\\-/]+)");

  public static Identifier parse(String id) {
    Matcher matcher = ID.matcher(id);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Not a valid id: " + id);
    }
    return new Identifier(matcher.group(1), matcher.group(2));
  }
}
