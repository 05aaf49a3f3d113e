// Stands in for the voice chat API's player wrapper.
package de.maxhenkel.voicechat.api;

public interface ServerPlayer {
    Object getPlayer();
}
