// Stand-in for FML's ModLoadingException: stops loading; its message gives the issues' text.
package net.neoforged.fml;

import java.util.List;
import java.util.stream.Collectors;

public class ModLoadingException extends RuntimeException {
  public ModLoadingException(List<ModLoadingIssue> issues) {
    super(issues.stream().map(ModLoadingIssue::message).collect(Collectors.joining("\n")));
  }
}
