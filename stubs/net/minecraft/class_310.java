// Stands in for Minecraft's client: the local player's options, sounds, HUD, screens, keys and frames.
package net.minecraft;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.main.Main;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315(this);
    public final class_329 field_1705 = new class_329();
    private final class_1144 soundManager = new class_1144(this);
    private final class_1041 window = new class_1041();
    private final String name;
    private class_437 screen;

    public class_310(class_3222 player) {
        instance = this;
        name = player.method_5477().getString();
        field_1724 = new class_746(this, player);
        player.field_13987.client = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the calling thread, where Minecraft queues it for the client
        // thread when called from another thread.
        task.run();
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    public class_437 screen() {
        return screen;
    }

    /** Prints what the local player receives and lets the HUD or the mod's receivers take it. */
    public void receive(String kind, Object content) {
        print(kind, content);
        if (content instanceof class_8710 payload) {
            ClientPlayNetworking.receive(payload, this);
        } else if (kind.equals("chat")) {
            field_1705.method_1743().addMessage((class_2561) content);
        } else if (kind.equals("action bar")) {
            field_1705.overlayMessage = (class_2561) content;
        }
    }

    public void print(String kind, Object content) {
        Main.print(name, kind, content);
    }

    public void tick() {
        // Only end-of-tick listeners run here, where Fabric also fires START_CLIENT_TICK before
        // each real client tick.
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public void press(char key) {
        KeyBindingHelper.KEYS.stream().filter(binding -> binding.code == Character.toUpperCase(key)).forEach(class_304::press);
        tick();
    }

    public void leave() {
        ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(field_1724.field_3944, this));
        field_1724.server.field_13987.client = null;
        field_1724.server.method_5682().method_3760().method_14571().remove(field_1724.server);
        field_1724 = null;
        screen = null;
    }

    /** Paints the world colour, the HUD callbacks, the HUD and the open screen, in that order. */
    public BufferedImage render() {
        BufferedImage image = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_RGB);
        class_332 context = new class_332(image);
        class_9779 tickCounter = new class_9779();
        // Minecraft draws the world at this point, and this stub only fills a flat colour.
        context.method_25294(0, 0, image.getWidth(), image.getHeight(), 0xFF6A9A4A);
        HudRenderCallback.EVENT.listeners().forEach(callback -> callback.onHudRender(context, tickCounter));
        if (field_1724 != null) {
            field_1705.render(context, tickCounter);
        }
        if (screen != null) {
            screen.method_25394(context, 0, 0, 0);
        }
        return image;
    }
}
