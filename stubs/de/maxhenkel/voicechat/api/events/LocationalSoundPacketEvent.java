// Stands in for the voice chat API's event for voice sent to a listener from a place.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;

public class LocationalSoundPacketEvent extends Event {
    public LocationalSoundPacketEvent(VoicechatConnection sender, VoicechatConnection receiver) {
        super(sender, receiver);
    }
}
