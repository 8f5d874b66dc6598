// Stand-in for NeoForge's ModConfigSpec: values keep their defaults until load() reads the TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
  private final List<ConfigValue<?>> values;

  private ModConfigSpec(List<ConfigValue<?>> values) {
    this.values = values;
  }

  public List<ConfigValue<?>> getValues() {
    return values;
  }

  public void load(Path file) {
    file.getParent().toFile().mkdirs();
    try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
        .preserveInsertionOrder().sync().build()) {
      config.load();
      for (ConfigValue<?> value : values) {
        value.load(config);
      }
      config.save();
    }
  }

  public static class Builder {
    private final List<String> section = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String comment;

    public Builder push(String name) {
      section.add(name);
      return this;
    }

    public Builder pop() {
      section.remove(section.size() - 1);
      return this;
    }

    public Builder comment(String comment) {
      this.comment = comment;
      return this;
    }

    public <T> ConfigValue<T> define(String name, T defaultValue) {
      return add(new ConfigValue<>(path(name), comment, defaultValue));
    }

    public BooleanValue define(String name, boolean defaultValue) {
      return add(new BooleanValue(path(name), comment, defaultValue));
    }

    public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
      return add(new DoubleValue(path(name), comment, defaultValue, min, max));
    }

    public ModConfigSpec build() {
      return new ModConfigSpec(List.copyOf(values));
    }

    private List<String> path(String name) {
      List<String> path = new ArrayList<>(section);
      path.add(name);
      return path;
    }

    private <V extends ConfigValue<?>> V add(V value) {
      values.add(value);
      comment = null;
      return value;
    }
  }

  public static class ConfigValue<T> {
    private final List<String> path;
    private final String comment;
    private final T defaultValue;
    private T value;

    ConfigValue(List<String> path, String comment, T defaultValue) {
      this.path = path;
      this.comment = comment;
      this.defaultValue = defaultValue;
      this.value = defaultValue;
    }

    public T get() {
      // Before load() this returns the default, whereas NeoForge throws when a value is read
      // before its config is loaded.
      return value;
    }

    boolean isValid(Object raw) {
      return defaultValue.getClass().isInstance(raw);
    }

    @SuppressWarnings("unchecked")
    T convert(Object raw) {
      return (T) raw;
    }

    void load(CommentedConfig config) {
      Object raw = config.get(path);
      if (isValid(raw)) {
        value = convert(raw);
      } else {
        value = defaultValue;
        config.set(path, defaultValue);
      }
      if (comment != null) {
        config.setComment(path, comment);
      }
    }

    @Override
    public String toString() {
      return path.get(path.size() - 1) + " = " + value;
    }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(List<String> path, String comment, boolean defaultValue) {
      super(path, comment, defaultValue);
    }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    private final double min;
    private final double max;

    DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
      super(path, comment, defaultValue);
      this.min = min;
      this.max = max;
    }

    @Override
    boolean isValid(Object raw) {
      // Here an out-of-range number is replaced by the default, whereas NeoForge's range
      // correction clamps it to the nearer bound.
      return raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max;
    }

    @Override
    Double convert(Object raw) {
      return ((Number) raw).doubleValue();
    }
  }
}
