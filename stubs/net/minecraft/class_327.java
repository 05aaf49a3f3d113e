// Stands in for Minecraft's TextRenderer, measuring with a system font.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    public static final class_327 INSTANCE = new class_327();
    public final int field_2000 = 9;
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(FONT);

    public int method_1727(String text) {
        // Uses AWT sans-serif metrics, not Minecraft's glyph widths.
        return metrics.stringWidth(text);
    }
}
