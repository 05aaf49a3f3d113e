// Stands in for Minecraft's GameOptions: one volume per sound category, starting at 1.0.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_315 {
    private final Map<class_3419, class_7172<Double>> volumes = new EnumMap<>(class_3419.class);

    public class_315(class_310 client) {
        for (class_3419 category : class_3419.values()) {
            volumes.put(category, new class_7172<>(client, "volume " + category.label, 1.0));
        }
    }

    public class_7172<Double> method_45578(class_3419 category) {
        return volumes.get(category);
    }
}
