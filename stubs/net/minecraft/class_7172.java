// Stands in for Minecraft's SimpleOption; a change is printed.
package net.minecraft;

public class class_7172<T> {
    private final class_310 client;
    private final String label;
    private T value;

    public class_7172(class_310 client, String label, T value) {
        this.client = client;
        this.label = label;
        this.value = value;
    }

    public T method_41753() {
        return value;
    }

    public void method_41748(T value) {
        // No validation of the new value, unlike Minecraft's option callbacks.
        if (!value.equals(this.value)) {
            this.value = value;
            client.print(label, value);
        }
    }
}
