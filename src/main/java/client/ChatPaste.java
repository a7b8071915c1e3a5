package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import client.mixin.ChatScreenAccessor;

/**
 * Ctrl+V in the chat field pastes the clipboard text, as the client's settings allow.
 */
@Environment(EnvType.CLIENT)
public final class ChatPaste implements GameAccess {
    private ChatPaste() {
    }

    public static boolean isEnabled() {
        Settings settings = Settings.getInstance();
        return settings != null && settings.isEnabled() && settings.chatPaste.getValue();
    }

    public static void paste() {
        if (mc.field_1755 instanceof ChatScreenAccessor chat) {
            chat.getChatField().method_1867(mc.field_1774.method_1460());
        }
    }
}
