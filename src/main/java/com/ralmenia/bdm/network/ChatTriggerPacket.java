/*
 * Defines a network message that carries one trigger string under the id "bdm:chat_trigger". Its
 * codec writes the string through the record accessor and rebuilds the record through its
 * constructor. The two constants are the trigger values this code names.
 */
package com.ralmenia.bdm.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ChatTriggerPacket(String trigger) implements class_8710 {

    public static final String SHOW_STATEMENT = "show_statement";
    public static final String PLAY_LOVE_ME = "play_love_me";

    public static final class_8710.class_9154<ChatTriggerPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("bdm", "chat_trigger"));

    public static final class_9139<class_9129, ChatTriggerPacket> CODEC =
            class_9139.method_56434(
                    class_9135.field_48554,
                    ChatTriggerPacket::trigger,
                    ChatTriggerPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
