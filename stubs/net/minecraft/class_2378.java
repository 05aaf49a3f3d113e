// Stands in for Minecraft's Registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new HashMap<>();

    /**
     * A repeated id silently replaces the old entry here, where Minecraft's registry rejects
     * duplicate ids.
     */
    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }
}
