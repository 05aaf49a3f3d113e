/*
 * Carries a single RoleType to a player under the id "bdm:role_sync". The codec passes the role to
 * RoleType.PACKET_CODEC, so the role travels as its enum name. RoleManager and RoundManager send
 * it whenever a player's role is set or cleared.
 */
package com.ralmenia.bdm.network;

import com.ralmenia.bdm.role.RoleType;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RoleSyncPacket(RoleType role) implements class_8710 {

    public static final class_8710.class_9154<RoleSyncPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("bdm", "role_sync"));

    public static final class_9139<class_9129, RoleSyncPacket> CODEC =
            class_9139.method_56434(
                    RoleType.PACKET_CODEC,
                    RoleSyncPacket::role,
                    RoleSyncPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
