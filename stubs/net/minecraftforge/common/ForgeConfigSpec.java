// Stand-in for Forge's ForgeConfigSpec, over night-config's spec and TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new HashMap<>();
    private CommentedFileConfig config;

    // Reads the file (made if missing), puts back defaults for bad values, writes it with comments.
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
        config.load();
        spec.correct(config);
        comments.forEach(config::setComment);
        config.save();
    }

    public void save() { config.save(); }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        /**
         * A pending comment passes to the next value here, whereas Forge gives it to the pushed
         * section.
         */
        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(built, key(name, k -> built.spec.define(k, defaultValue)));
        }

        /**
         * Forge also writes the range into the value's comment in the file; here only the given
         * comment is written.
         */
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(built, key(name, k -> built.spec.defineInRange(k, defaultValue, min, max)));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(built, key(name, k -> built.spec.defineInRange(k, defaultValue, min, max)));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return new ConfigValue<>(built, key(name, k -> built.spec.defineList(k, defaultValue, elementValidator)));
        }

        public ForgeConfigSpec build() { return built; }

        // The dotted path in the pushed sections; it takes the pending comment.
        private String key(String name, Consumer<String> define) {
            String key = path.isEmpty() ? name : String.join(".", path) + "." + name;
            define.accept(key);
            built.comments.put(key, comment);
            comment = null;
            return key;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final String path;

        ConfigValue(ForgeConfigSpec spec, String path) {
            this.spec = spec;
            this.path = path;
        }

        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException(path + " read before its file was loaded");
            }
            return spec.config.get(path);
        }

        public void set(T value) { spec.config.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, String path) { super(spec, path); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ForgeConfigSpec spec, String path) { super(spec, path); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ForgeConfigSpec spec, String path) { super(spec, path); }
    }
}
