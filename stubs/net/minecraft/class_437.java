// Stands in for Minecraft's Screen: its widgets, init with the window size, and clicks and typing from the console.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_339> children = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = class_327.INSTANCE;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_41843() {
        children.clear();
        method_25426();
        // Unlike Minecraft, each initialisation prints the title and button labels to the console.
        field_22787.print("screen", title + children.stream()
                .filter(class_4185.class::isInstance)
                .map(button -> " [" + button.message + "]")
                .collect(Collectors.joining()));
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(child -> child.render(context));
    }

    public void click(String label) {
        children.stream()
                .filter(child -> child instanceof class_4185 && child.message.getString().startsWith(label))
                .map(class_4185.class::cast)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No button " + label))
                .press();
    }

    public void type(int field, String text) {
        children.stream()
                .filter(class_342.class::isInstance)
                .map(class_342.class::cast)
                .skip(field - 1)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No text field " + field))
                .method_1852(text);
    }
}
