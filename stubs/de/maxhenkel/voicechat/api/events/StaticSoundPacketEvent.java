// Stands in for the voice chat API's event for voice sent to a listener without position.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;

public class StaticSoundPacketEvent extends Event {
    public StaticSoundPacketEvent(VoicechatConnection sender, VoicechatConnection receiver) {
        super(sender, receiver);
    }
}
