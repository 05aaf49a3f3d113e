/*
 * Carries one boolean flag under the id "bdm:secret_role_unlock". The hand-built codec passes the
 * unlocked value to the buffer on write and reads it back with readBoolean, so each message is
 * exactly one boolean.
 */
package com.ralmenia.bdm.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SecretRoleUnlockPacket(boolean unlocked) implements class_8710 {

    public static final class_8710.class_9154<SecretRoleUnlockPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("bdm", "secret_role_unlock"));

    public static final class_9139<class_9129, SecretRoleUnlockPacket> CODEC =
            class_9139.method_56438(
                    (value, buf) -> buf.method_52964(value.unlocked()),
                    buf -> new SecretRoleUnlockPacket(buf.readBoolean())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
