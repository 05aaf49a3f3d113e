// Stands in for the voice chat API's event for voice sent to one listener.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;

public class EntitySoundPacketEvent extends Event {
    public EntitySoundPacketEvent(VoicechatConnection sender, VoicechatConnection receiver) {
        super(sender, receiver);
    }
}
