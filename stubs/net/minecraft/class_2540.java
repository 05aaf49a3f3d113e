// Stands in for Minecraft's PacketByteBuf: bytes written, then read back in order.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public class_2540 method_10814(String value) {
        try {
            out.writeUTF(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public String method_19772() {
        try {
            return in().readUTF();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_2540 method_52964(boolean value) {
        bytes.write(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        try {
            return in().readBoolean();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DataInputStream in() {
        // The bytes are copied once, at the first read, so anything written after that is never
        // read back, unlike Minecraft's buffer.
        if (in == null) {
            in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        }
        return in;
    }
}
