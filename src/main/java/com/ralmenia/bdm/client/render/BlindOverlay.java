/*
 * Holds the client's blind flag and draws opaque black fills over the screen and behind HUD
 * elements while it is set. It also draws a centred image for a timed window. register adds one
 * HUD callback that blacks out the window when blind and then draws the image if its deadline has
 * not passed. The other render methods are called from HUD mixins, and most of them return at once
 * when the flag is off.
 */
package com.ralmenia.bdm.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class BlindOverlay {

    /**
     * These are the pixel size of the texture file. They give the aspect ratio and are passed as
     * the region and texture size when drawing.
     */
    private static final int STATEMENT_TEXTURE_WIDTH = 222;
    private static final int STATEMENT_TEXTURE_HEIGHT = 227;

    /**
     * Shared by every render method here; setBlind is its only writer in this class.
     */
    private static boolean isBlind = false;

    private static final class_2960 STATEMENT_TEXTURE =
            class_2960.method_60655("bdm", "textures/gui/he_made_a_statement.png");

    /**
     * Wall-clock deadline in milliseconds. Its starting value of 0 is already in the past, so no
     * image shows until showStatementImage runs.
     */
    private static long statementImageUntilMs = 0;

    public static void setBlind(boolean blind) {
        isBlind = blind;
    }

    public static boolean isBlind() {
        return isBlind;
    }

    public static void showStatementImage() {
        // A call made while the image is still showing does nothing, so repeated calls cannot push
        // the 3-second deadline further out.
        if (System.currentTimeMillis() < statementImageUntilMs) {
            return;
        }

        statementImageUntilMs = System.currentTimeMillis() + 3_000;
    }

    public static void register() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            class_310 client = class_310.method_1551();
            int width = client.method_22683().method_4486();
            int height = client.method_22683().method_4502();

            // Black out the whole screen while blind
            if (isBlind) {
                // Colours are ARGB, so 0xFF000000 is fully opaque black, and this fill hides
                // everything drawn earlier in the frame.
                context.method_25294(0, 0, width, height, 0xFF000000);
            }

            if (System.currentTimeMillis() < statementImageUntilMs) {
                // The width is a third of the scaled screen width, capped at 444, which is twice
                // the texture width. The height keeps the 222:227 ratio using integer division.
                // For example, a screen 960 wide gives 320, and 320*227/222 = 327.
                int imageWidth = Math.min(width / 3, 444);
                int imageHeight = imageWidth * STATEMENT_TEXTURE_HEIGHT / STATEMENT_TEXTURE_WIDTH;

                int x = (width - imageWidth) / 2;
                int y = (height - imageHeight) / 2;

                // The last six arguments take the full 222x227 region of a 222x227 texture and
                // scale it into imageWidth by imageHeight.
                context.method_25293(
                        STATEMENT_TEXTURE,
                        x,
                        y,
                        imageWidth,
                        imageHeight,
                        0,
                        0,
                        STATEMENT_TEXTURE_WIDTH,
                        STATEMENT_TEXTURE_HEIGHT,
                        STATEMENT_TEXTURE_WIDTH,
                        STATEMENT_TEXTURE_HEIGHT
                );
            }
        });
    }

    public static void renderBlindChatBacking(class_332 context) {
        if (!isBlind) return;

        class_310 client = class_310.method_1551();
        // The box is the chat's method_1811 and method_1810 values plus 8 each. It runs from x -4,
        // and its bottom edge is 40 pixels above the screen bottom plus 2.
        int chatWidth = client.field_1705.method_1743().method_1811() + 8;
        int chatHeight = client.field_1705.method_1743().method_1810() + 8;
        int bottom = context.method_51443() - 40;

        context.method_25294(-4, bottom - chatHeight, chatWidth, bottom + 2, 0xFF000000);
    }

    public static void renderBlindHotbarBacking(class_332 context) {
        if (!isBlind) return;

        int centerX = context.method_51421() / 2;
        int bottom = context.method_51443();

        // Three fills, each 26 pixels tall at the bottom edge, together cover 252 pixels centred
        // on the screen: a 192-pixel middle and a 30-pixel strip on each side.
        context.method_25294(centerX - 96, bottom - 26, centerX + 96, bottom, 0xFF000000);
        context.method_25294(centerX - 126, bottom - 26, centerX - 96, bottom, 0xFF000000);
        context.method_25294(centerX + 96, bottom - 26, centerX + 126, bottom, 0xFF000000);
    }

    public static void renderBlindSelectedSlotHighlight(class_332 context) {
        class_310 client = class_310.method_1551();

        if (!isBlind || client.field_1724 == null) {
            return;
        }

        // field_7545 is used as a zero-based slot index. Slot 0 starts 92 pixels left of centre,
        // and each later slot is 20 pixels further right. For example, slot 3 on a screen 400 wide
        // gives 200-92+60 = 168.
        int selectedSlot = client.field_1724.method_31548().field_7545;

        int selectedLeft = context.method_51421() / 2 - 92 + selectedSlot * 20;
        int selectedTop = context.method_51443() - 24;

        // Two nested outlines: a white 24x24 one, and a grey 22x22 one inset by one pixel.
        context.method_49601(selectedLeft, selectedTop, 24, 24, 0xFFFFFFFF);
        context.method_49601(selectedLeft + 1, selectedTop + 1, 22, 22, 0xFF777777);
    }

    public static void renderBlindHeldItemTooltipBacking(class_332 context, class_327 textRenderer) {
        class_310 client = class_310.method_1551();
        if (!isBlind || client.field_1724 == null || client.field_1724.method_6047().method_7960()) {
            return;
        }

        String itemName = client.field_1724.method_6047().method_7964().getString();
        int textWidth = textRenderer.method_1727(itemName);
        int centerX = context.method_51421() / 2;
        int y = context.method_51443() - 59;
        // Half the text width uses integer division and is padded by 3 pixels on each side. For
        // example, text 51 wide with centre 200 gives 200-25-3 = 172 to 200+25+3 = 228.
        int left = centerX - textWidth / 2 - 3;
        int right = centerX + textWidth / 2 + 3;

        context.method_25294(left, y - 2, right, y + textRenderer.field_2000 + 2, 0xFF000000);
    }

    public static int makeOpaqueIfBlind(int color) {
        if (!isBlind) {
            return color;
        }

        // OR-ing sets the alpha byte to 0xFF and keeps the RGB bytes, so 0x80102030 becomes
        // 0xFF102030.
        return color | 0xFF000000;
    }
}
