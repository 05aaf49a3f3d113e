// Stands in for Minecraft's ButtonWidget and its builder.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends class_339 {
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 message, Consumer<class_4185> onPress, int x, int y, int width, int height) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new Builder(message, onPress);
    }

    void press() {
        onPress.accept(this);
    }

    @Override
    void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFF6F6F6F);
        context.method_49601(x, y, width, height, 0xFF000000);
        context.method_27534(class_327.INSTANCE, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public static class Builder {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;
        /**
         * Position and size stay 0 unless set, whereas Minecraft's builder defaults to 150 by 20.
         */
        private int x;
        private int y;
        private int width;
        private int height;

        Builder(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
