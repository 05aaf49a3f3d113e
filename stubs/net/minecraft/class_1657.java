// Stands in for Minecraft's PlayerEntity: a named player with a permission level.
package net.minecraft;

public abstract class class_1657 {
    private final String name;
    private final int permissionLevel;

    protected class_1657(String name, int permissionLevel) {
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    public abstract void method_7353(class_2561 message, boolean overlay);
}
