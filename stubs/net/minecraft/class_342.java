// Stands in for Minecraft's TextFieldWidget.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43470("");
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        // The text renderer is ignored; drawing always uses the shared instance.
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    @Override
    void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_49601(x, y, width, height, 0xFFA0A0A0);
        context.method_27535(class_327.INSTANCE, text.isEmpty() ? placeholder : class_2561.method_43470(text), x + 4, y + (height - 8) / 2,
                text.isEmpty() ? 0xFF707070 : 0xFFE0E0E0);
    }
}
