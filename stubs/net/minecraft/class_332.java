// Stands in for Minecraft's DrawContext, painting into an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class class_332 {
    private final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
        graphics.setFont(class_327.FONT);
    }

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** Draws the region (u, v, regionWidth, regionHeight) of a texture of the given size, stretched to width by height. */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight,
            int textureWidth, int textureHeight) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        // Reads the image from the classpath on every call, where Minecraft draws textures its
        // texture manager has already loaded.
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
            // A missing texture throws here, while Minecraft draws its missing-texture pattern
            // instead.
            if (in == null) {
                throw new IllegalStateException("Missing texture " + texture);
            }
            graphics.drawImage(ImageIO.read(in), x, y, x + width, y + height, (int) u, (int) v, (int) u + regionWidth, (int) v + regionHeight, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + graphics.getFontMetrics().getAscent());
        return x + textRenderer.method_1727(text.getString());
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.method_1727(text.getString()) / 2, y, color);
    }

    /** The action-bar line: a background of the given colour behind white text. */
    public int method_60649(class_327 textRenderer, class_2561 text, int x, int y, int width, int backgroundColor) {
        method_25294(x - 2, y - 2, x + width + 2, y + textRenderer.field_2000 + 2, backgroundColor);
        method_27535(textRenderer, text, x, y, 0xFFFFFFFF);
        return width;
    }
}
