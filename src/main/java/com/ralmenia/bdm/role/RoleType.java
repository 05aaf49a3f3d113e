/*
 * Roles a player can hold, with NONE meaning no role. PACKET_CODEC sends the constant's name and
 * decodes it with valueOf, so both sides need identical constant names.
 */
package com.ralmenia.bdm.role;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

public enum RoleType {
    NONE,
    BLIND,
    DEAF,
    MUTE,
    SECRET;

    public static final class_9139<class_2540, RoleType> PACKET_CODEC =
            class_9139.method_56438(
                    (value, buf) -> buf.method_10814(value.name()),
                    buf -> RoleType.valueOf(buf.method_19772())
            );
}
