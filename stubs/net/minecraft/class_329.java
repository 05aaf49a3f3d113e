// Stands in for Minecraft's InGameHud: hotbar, held-item name, action bar and chat.
package net.minecraft;

public class class_329 {
    private final class_338 chatHud = new class_338();
    class_2561 overlayMessage;

    public class_338 method_1743() {
        return chatHud;
    }

    public class_327 method_1756() {
        return class_327.INSTANCE;
    }

    void render(class_332 context, class_9779 tickCounter) {
        method_1759(context, tickCounter);
        method_1749(context);
        method_55800(context, tickCounter);
        chatHud.method_1805(context, 0, 0, 0, false);
    }

    public void method_1759(class_332 context, class_9779 tickCounter) {
        int left = context.method_51421() / 2 - 91;
        int top = context.method_51443() - 22;
        // Only a grey box, where Minecraft draws the hotbar texture and its items.
        context.method_25294(left, top, left + 182, top + 22, 0xC0808080);
    }

    public void method_1749(class_332 context) {
        class_1799 stack = class_310.method_1551().field_1724.method_6047();
        // Shown whenever the hand is not empty, with no fade-out after switching items as in
        // Minecraft.
        if (!stack.method_7960()) {
            int width = method_1756().method_1727(stack.method_7964().getString());
            context.method_27535(method_1756(), stack.method_7964(), (context.method_51421() - width) / 2, context.method_51443() - 59, 0xFFFFFFFF);
        }
    }

    public void method_55800(class_332 context, class_9779 tickCounter) {
        if (overlayMessage != null) {
            int width = method_1756().method_1727(overlayMessage.getString());
            context.method_60649(method_1756(), overlayMessage, (context.method_51421() - width) / 2, context.method_51443() - 68, width, 0x80808080);
        }
    }
}
