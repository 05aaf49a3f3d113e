// Stands in for Minecraft's PlayerManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14566(String name) {
        // Matches names with exact case, whereas Minecraft ignores case.
        return players.stream().filter(player -> player.method_5477().getString().equals(name)).findFirst().orElse(null);
    }

    public void method_43514(class_2561 message, boolean overlay) {
        players.forEach(player -> player.method_7353(message, overlay));
    }
}
