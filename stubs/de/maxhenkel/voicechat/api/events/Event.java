// Stands in for the voice chat API's cancellable packet event, with its sender and receiver.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;

public class Event {
    private final VoicechatConnection sender;
    private final VoicechatConnection receiver;
    private boolean cancelled;

    public Event(VoicechatConnection sender, VoicechatConnection receiver) {
        this.sender = sender;
        this.receiver = receiver;
    }

    public VoicechatConnection getSenderConnection() {
        return sender;
    }

    public VoicechatConnection getReceiverConnection() {
        return receiver;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
