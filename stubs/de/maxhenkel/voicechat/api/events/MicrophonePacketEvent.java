// Stands in for the voice chat API's event for a speaker's microphone packet.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;

public class MicrophonePacketEvent extends Event {
    public MicrophonePacketEvent(VoicechatConnection sender, VoicechatConnection receiver) {
        super(sender, receiver);
    }
}
