// Stands in for Minecraft's Window, scaled to 960 by 540.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        return 960;
    }

    public int method_4502() {
        return 540;
    }
}
