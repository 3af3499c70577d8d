// Stand-in for Minecraft's Registry: ids to values, holding a few of the game's real entries
// (filled in class_7923 and class_638). A defaulted one gives its default value for an unknown id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();

    class_2378(class_5321<class_2378<T>> key, String defaultId) {
        this.key = key;
        this.defaultId = defaultId == null ? null : class_2960.method_60654(defaultId);
    }

    class_6880<T> register(String path, T value) {
        class_6880<T> entry = new class_6880<>(class_5321.method_29179(key, class_2960.method_60654(path)), value);
        entries.put(entry.key().value(), entry);
        return entry;
    }

    public Stream<T> method_10220() {
        return entries.values().stream().map(class_6880::comp_349);
    }

    public class_2960 method_10221(T value) {
        return entries.values().stream().filter(e -> e.comp_349() == value).map(e -> e.key().value()).findFirst().orElse(defaultId);
    }

    public T method_10223(class_2960 id) {
        class_6880<T> entry = entries.containsKey(id) ? entries.get(id) : entries.get(defaultId);
        return entry == null ? null : entry.comp_349();
    }

    public Optional<class_6880<T>> method_40264(class_5321<T> key) {
        return Optional.ofNullable(entries.get(key.value()));
    }
}
