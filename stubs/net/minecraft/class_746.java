// Stands in for Minecraft's ClientPlayerEntity: the local player, holding a named item in slot 0.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_634 field_3944;
    /** The same player on the server. */
    public final class_3222 server;
    private final class_310 client;
    private final class_1661 inventory = new class_1661();
    private final class_1799 mainHandStack = new class_1799(class_2561.method_43470("Iron Sword"));

    public class_746(class_310 client, class_3222 server) {
        super(server.method_5477().getString(), server.method_5687(2) ? 2 : 0);
        this.client = client;
        this.server = server;
        this.field_3944 = new class_634(server);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        client.receive(overlay ? "action bar" : "chat", message);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return mainHandStack;
    }
}
