// Stands in for Minecraft's ChatHud: the last ten lines, drawn upwards from 40 pixels above the bottom.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private static final int LINES = 10;
    private final List<class_2561> messages = new ArrayList<>();

    public void addMessage(class_2561 message) {
        messages.add(message);
    }

    public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused) {
        int bottom = context.method_51443() - 40;
        for (int i = 0; i < Math.min(LINES, messages.size()); i++) {
            class_2561 message = messages.get(messages.size() - 1 - i);
            context.method_27535(class_327.INSTANCE, message, 0, bottom - (i + 1) * class_327.INSTANCE.field_2000, 0xFFFFFFFF);
        }
    }

    public int method_1811() {
        // Fixed, where Minecraft derives the chat width from options.
        return 320;
    }

    public int method_1810() {
        // Likewise fixed at ten lines.
        return LINES * class_327.INSTANCE.field_2000;
    }
}
