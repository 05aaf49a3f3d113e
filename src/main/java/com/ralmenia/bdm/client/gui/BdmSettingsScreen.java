/*
 * Client control panel that turns button presses into "bdm" commands sent through the local
 * player's connection. Its three columns cover round control, roles for any player, and roles for
 * oneself. Init builds every widget again each time, and cycling the player or role, refreshing
 * the list and toggling chat text each call method_41843, so the button labels show the new state.
 * The secret role appears only after the server has sent an unlock, and it is sent as a
 * SecretRoleSetPacket instead of a command. Rendering draws the panel and the column cards first
 * and the superclass last.
 */
package com.ralmenia.bdm.client.gui;

import com.ralmenia.bdm.client.settings.BdmClientOptions;
import com.ralmenia.bdm.network.SecretRoleSetPacket;
import com.ralmenia.bdm.role.RoleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BdmSettingsScreen extends class_437 {

    /**
     * Static, so the unlock lasts across closing and reopening the screen; it is set from the
     * network receiver and read on each rebuild and render.
     */
    private static boolean secretRoleUnlocked = false;
    private static final int PANEL_WIDTH = 700;
    private static final int COLUMN_WIDTH = 220;
    private static final int COLUMN_GAP = 10;
    private static final int BUTTON_HEIGHT = 20;

    private class_342 timeInput;
    private class_342 playerInput;

    /**
     * Per instance, so a newly opened screen starts at BLIND again.
     */
    private RoleType selectedRole = RoleType.BLIND;

    private final List<String> playerNames = new ArrayList<>();
    /**
     * Index into playerNames; loadPlayers resets it to 0 when the list becomes shorter than it.
     */
    private int selectedPlayerIndex = 0;

    public BdmSettingsScreen() {
        super(class_2561.method_43470("BDM Control Panel"));
    }

    @Override
    protected void method_25426() {
        loadPlayers();
        // Each column is COLUMN_WIDTH 220 wide with a 10 gap; with panelX 0 the columns start at
        // 10, 240 and 470, and the third one ends at 690 inside the 700-wide panel.
        int panelX = getPanelX();
        int contentTop = getContentTop();
        int firstColumnX = panelX + 10;
        int secondColumnX = firstColumnX + COLUMN_WIDTH + COLUMN_GAP;
        int thirdColumnX = secondColumnX + COLUMN_WIDTH + COLUMN_GAP;

        // A rebuild recreates the text fields, so what was typed in them is carried over
        String typedMinutes = timeInput != null ? timeInput.method_1882() : "";
        String typedPlayer = playerInput != null ? playerInput.method_1882() : "";

        // === COLUMN 1: ROUND CONTROL ===
        addButton("Start round", firstColumnX, contentTop + 29, () -> runCommand("bdm start"));
        addButton("Stop round", firstColumnX, contentTop + 54, () -> runCommand("bdm stop"));
        addButton("Reshuffle roles", firstColumnX, contentTop + 79, () -> runCommand("bdm reshuffle"));

        timeInput = new class_342(field_22793, firstColumnX, contentTop + 139, COLUMN_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("Minutes"));
        timeInput.method_47404(class_2561.method_43470("Enter minutes (0 = off)"));
        timeInput.method_1880(4);
        timeInput.method_1852(typedMinutes);
        method_37063(timeInput);

        // The typed minutes are only parsed when this button is pressed, not while typing.
        addButton("Apply timer", firstColumnX, contentTop + 164, this::setCustomTimer);

        // === COLUMN 2: PLAYER ROLES ===
        addButton("Selected: " + getSelectedPlayerName(), secondColumnX, contentTop + 29, this::cyclePlayer);

        playerInput = new class_342(field_22793, secondColumnX, contentTop + 54, COLUMN_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("Player Name"));
        playerInput.method_47404(class_2561.method_43470("Or type player name"));
        playerInput.method_1880(32);
        playerInput.method_1852(typedPlayer);
        method_37063(playerInput);

        addButton("Role: " + selectedRole.name(), secondColumnX, contentTop + 101, this::cycleRole);
        addButton("Assign role", secondColumnX, contentTop + 126, this::setRoleForTargetPlayer);
        addButton("Clear role", secondColumnX, contentTop + 151, this::clearRoleForTargetPlayer);
        addButton("Toggle round opt-out", secondColumnX, contentTop + 176, this::toggleRoundOptOutForTargetPlayer);
        addButton("Refresh player list", secondColumnX, contentTop + 201, this::refreshPlayerList);

        // === COLUMN 3: SELF SETTINGS ===
        addButton("Set me Blind", thirdColumnX, contentTop + 29, () -> runCommand("bdm setrole @s blind"));
        addButton("Set me Deaf", thirdColumnX, contentTop + 54, () -> runCommand("bdm setrole @s deaf"));
        addButton("Set me Mute", thirdColumnX, contentTop + 79, () -> runCommand("bdm setrole @s mute"));
        addButton("Clear my role", thirdColumnX, contentTop + 104, () -> runCommand("bdm setrole @s none"));

        // The Helen Keller button exists only if the unlock arrived before this rebuild, because
        // setSecretRoleUnlocked does not rebuild the screen itself.
        if (secretRoleUnlocked) {
            addButton("Set me Helen Keller", thirdColumnX, contentTop + 129, () -> sendSecretRole("@s"));
        }

        addButton("Chat text: " + getTextToggleLabel(), thirdColumnX, contentTop + 184, this::toggleText);

        // The Done button is 140 wide and centred, with its left edge 70 to the left of the
        // panel's middle.
        addButton("Done", panelX + (PANEL_WIDTH / 2) - 70, contentTop + 254, 140, this::method_25419);
    }

    private void loadPlayers() {
        playerNames.clear();
        if (field_22787 != null && field_22787.field_1724 != null && field_22787.field_1724.field_3944 != null) {
            field_22787.field_1724.field_3944.method_2880().forEach(entry ->
                    playerNames.add(entry.method_2966().getName()));
        }
        if (playerNames.isEmpty()) {
            playerNames.add("@s");
        }
        if (selectedPlayerIndex >= playerNames.size()) {
            selectedPlayerIndex = 0;
        }
    }

    /**
     * loadPlayers never leaves the list empty, so this guard only applies when the method is
     * called before the first load.
     */
    private String getSelectedPlayerName() {
        if (playerNames.isEmpty()) return "@s";
        return playerNames.get(selectedPlayerIndex);
    }

    /**
     * A typed name takes priority over the cycled list entry; input made only of whitespace counts
     * as empty and falls back to the selection.
     */
    private String getTargetPlayerName() {
        if (playerInput != null) {
            String typed = playerInput.method_1882().trim();
            if (!typed.isEmpty()) {
                return typed;
            }
        }
        return getSelectedPlayerName();
    }

    /**
     * Wraps to 0 after the last name; for example, with three names the index goes 0, 1, 2, 0.
     */
    private void cyclePlayer() {
        selectedPlayerIndex++;
        if (selectedPlayerIndex >= playerNames.size()) {
            selectedPlayerIndex = 0;
        }
        method_41843();
    }

    /**
     * The selection is reset before reloading so that it points at the first name of the new list.
     */
    private void refreshPlayerList() {
        selectedPlayerIndex = 0;
        loadPlayers();
        method_41843();
    }

    // ROLE CYCLE (Secret only if unlocked)
    private void cycleRole() {
        // With the unlock the order is BLIND, DEAF, MUTE, SECRET, NONE and back to BLIND; without
        // it MUTE goes straight to NONE, and a selected SECRET still moves on to NONE.
        switch (selectedRole) {
            case BLIND -> selectedRole = RoleType.DEAF;
            case DEAF -> selectedRole = RoleType.MUTE;
            case MUTE -> selectedRole = secretRoleUnlocked
                    ? RoleType.SECRET
                    : RoleType.NONE;
            case SECRET -> selectedRole = RoleType.NONE;
            case NONE -> selectedRole = RoleType.BLIND;
        }
        method_41843();
    }

    // The secret role goes through its own payload instead of a command
    private void setRoleForTargetPlayer() {
        // Other roles become a lowercase command argument; for example, DEAF with target p1 sends
        // "bdm setrole p1 deaf".
        if (selectedRole == RoleType.SECRET) {
            sendSecretRole(getTargetPlayerName());
        } else {
            runCommand("bdm setrole " + getTargetPlayerName() + " " + selectedRole.name().toLowerCase(Locale.ROOT));
        }
    }

    private void clearRoleForTargetPlayer() {
        runCommand("bdm setrole " + getTargetPlayerName() + " none");
    }

    private void toggleRoundOptOutForTargetPlayer() {
        runCommand("bdm optout " + getTargetPlayerName());
    }

    /**
     * The input is trimmed and must parse as a whole number of zero or more. Negative numbers and
     * non-numbers are reported to the local player and send nothing, while 0 is sent on as "bdm
     * time 0".
     */
    private void setCustomTimer() {
        if (field_22787 == null || field_22787.field_1724 == null) return;

        String input = timeInput.method_1882().trim();

        try {
            int minutes = Integer.parseInt(input);

            if (minutes < 0) {
                field_22787.field_1724.method_7353(class_2561.method_43470("Timer cannot be negative."), false);
                return;
            }

            runCommand("bdm time " + minutes);

        } catch (NumberFormatException e) {
            field_22787.field_1724.method_7353(class_2561.method_43470("Enter a valid number."), false);
        }
    }

    private String getTextToggleLabel() {
        return BdmClientOptions.isTextDisabled() ? "OFF" : "ON";
    }

    private void toggleText() {
        BdmClientOptions.toggleTextDisabled();
        method_41843();
    }

    private void addButton(String label, int x, int y, Runnable action) {
        addButton(label, x, y, COLUMN_WIDTH, action);
    }

    /**
     * Every button has the fixed height BUTTON_HEIGHT of 20. Its label is set when it is built,
     * which is why each state change rebuilds the screen.
     */
    private void addButton(String label, int x, int y, int width, Runnable action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> action.run())
                .method_46434(x, y, width, BUTTON_HEIGHT)
                .method_46431());
    }

    // Called from BlindDeafMuteClient when server sends unlock packet
    public static void setSecretRoleUnlocked(boolean unlocked) {
        secretRoleUnlocked = unlocked;
    }

    // Send custom payload for Secret role
    private void sendSecretRole(String targetPlayer) {
        // Does nothing without a local player; the server checks permission and unlock again
        // before acting on the packet.
        if (field_22787 == null || field_22787.field_1724 == null) return;

        ClientPlayNetworking.send(new SecretRoleSetPacket(targetPlayer, RoleType.SECRET));
    }

    /**
     * Command strings carry no leading slash and are passed to method_45730 on the player's
     * connection; nothing is sent when there is no local player.
     */
    private void runCommand(String command) {
        if (field_22787 == null || field_22787.field_1724 == null) return;
        field_22787.field_1724.field_3944.method_45730(command);
    }

    /**
     * Centres the 700-wide panel; on a narrower screen the result is negative, for example width
     * 600 gives -50.
     */
    private int getPanelX() {
        return (this.field_22789 - PANEL_WIDTH) / 2;
    }

    /**
     * Centres a block 320 tall and places the content 42 below its top, but never above y 50; for
     * example, height 480 gives (480-320)/2+42 = 122, and height 300 gives max(50, 32) = 50.
     */
    private int getContentTop() {
        return Math.max(50, (this.field_22790 - 320) / 2 + 42);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int panelX = getPanelX();
        // The panel starts 42 above the content, undoing the offset added in getContentTop, and is
        // drawn 326 tall.
        int panelY = getContentTop() - 42;
        int firstColumnX = panelX + 10;
        int secondColumnX = firstColumnX + COLUMN_WIDTH + COLUMN_GAP;
        int thirdColumnX = secondColumnX + COLUMN_WIDTH + COLUMN_GAP;
        int contentTop = getContentTop();

        // The background fill is drawn first, then a strip 2 pixels high along the top edge over
        // it.
        context.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + 326, 0xD9121721);
        context.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + 2, 0xFF5E81AC);

        drawCard(context, firstColumnX, contentTop, COLUMN_WIDTH, 235);
        drawCard(context, secondColumnX, contentTop, COLUMN_WIDTH, 235);
        drawCard(context, thirdColumnX, contentTop, COLUMN_WIDTH, 235);

        context.method_27534(field_22793, class_2561.method_43470("BDM CONTROL PANEL"), this.field_22789 / 2, panelY + 12, 0xFFFFFFFF);
        context.method_27534(field_22793, class_2561.method_43470("Round management and player roles"), this.field_22789 / 2, panelY + 26, 0xFFB8C6DB);

        context.method_27535(field_22793, class_2561.method_43470("ROUND"), firstColumnX + 8, contentTop + 9, 0xFFF6C177);
        context.method_27535(field_22793, class_2561.method_43470("Timer (minutes; 0 disables it)"), firstColumnX + 8, contentTop + 123, 0xFFB8C6DB);
        context.method_27535(field_22793, class_2561.method_43470("PLAYER ROLE"), secondColumnX + 8, contentTop + 9, 0xFF89B4FA);
        context.method_27535(field_22793, class_2561.method_43470("Choose from the list or enter a name"), secondColumnX + 8, contentTop + 84, 0xFFB8C6DB);
        context.method_27535(field_22793, class_2561.method_43470("MY SETTINGS"), thirdColumnX + 8, contentTop + 9, 0xFFA6E3A1);
        context.method_27535(field_22793, class_2561.method_43470("Personal role and chat preference"), thirdColumnX + 8, contentTop + 164, 0xFFB8C6DB);

        if (secretRoleUnlocked) {
            context.method_27535(field_22793, class_2561.method_43470("Secret role unlocked"), thirdColumnX + 8, contentTop + 214, 0xFFF5C2E7);
        }

        // The superclass draws the widgets, so it runs last to put them over the panel and the
        // cards.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * A card is a filled rectangle with a one-pixel line along its top edge and another along its
     * bottom edge.
     */
    private void drawCard(class_332 context, int x, int y, int width, int height) {
        context.method_25294(x, y, x + width, y + height, 0xCC202938);
        context.method_25294(x, y, x + width, y + 1, 0xFF3B4B63);
        context.method_25294(x, y + height - 1, x + width, y + height, 0xFF111720);
    }
}
