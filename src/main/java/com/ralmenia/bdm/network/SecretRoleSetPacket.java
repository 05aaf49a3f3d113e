/*
 * Carries a target player name and a role under the id "bdm:secret_role_set". The codec writes
 * both as strings in a fixed order, name first and then role name, and the decoder reads them back
 * in that same order.
 */
package com.ralmenia.bdm.network;

import com.ralmenia.bdm.role.RoleType;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SecretRoleSetPacket(String targetPlayer, RoleType role) implements class_8710 {

    public static final class_8710.class_9154<SecretRoleSetPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("bdm", "secret_role_set"));

    /**
     * This codec writes the role by hand rather than through RoleType.PACKET_CODEC, but both use
     * the enum name. Decoding a name with no matching constant makes RoleType.valueOf throw
     * IllegalArgumentException.
     */
    public static final class_9139<class_9129, SecretRoleSetPacket> CODEC =
            class_9139.method_56438(
                    (value, buf) -> {
                        buf.method_10814(value.targetPlayer());
                        buf.method_10814(value.role().name());
                    },
                    buf -> new SecretRoleSetPacket(
                            buf.method_19772(),
                            RoleType.valueOf(buf.method_19772())
                    )
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
