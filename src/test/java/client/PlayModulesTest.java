/*
 * Boots the game once for the class with the local player in a world, then drives the client's
 * play modules through their mixin handlers. Each test enables a module and calls a handler
 * directly, through TargetHook or Example.hook. Handlers that return a value get a
 * CallbackInfoReturnable carrying the vanilla value. The test then asserts on the returned value,
 * the recorded clicks, the drawn text or the chat field. Modules enabled here stay on for later
 * tests, since only SkinProtect is turned back off.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.example.Example;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_408;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_8685;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.mixin.CapeReplaceMixin;
import client.mixin.ChatScreenAccessor;
import client.mixin.ChatScreenMixin;
import client.mixin.HandledScreenMixin;
import client.mixin.ItemStackMixin;
import client.mixin.MinecraftClientCooldownMixin;
import client.mixin.TridentItemMixin;

class PlayModulesTest {
    private static class_310 game;
    private static class_746 player;

    @BeforeAll
    static void start() throws Exception {
        game = Example.boot();
        player = Example.enterWorld(game);
    }

    /**
     * Wraps the vanilla value in a cancellable callback, the form an injected handler receives;
     * the handler reads and replaces its return value.
     */
    private static <T> CallbackInfoReturnable<T> cir(T vanilla) {
        return new CallbackInfoReturnable<>("handler", true, vanilla);
    }

    /**
     * Returns the registered module after enabling it, so a test can go on to change its settings.
     */
    private static <T extends BaseModule> T on(Class<T> type) {
        T module = Client.getModuleManager().getModule(type);
        module.setEnabled(true);
        return module;
    }

    @Test
    void autoCrystalRemovesTheEndCrystalPopAnimation() throws Exception {
        on(AutoCrystal.class);
        CallbackInfoReturnable<Integer> crystal = cir(5);
        // The first stack gets 0 from the hook, while the second item keeps the vanilla 5, so only
        // the module's item is changed.
        TargetHook.call(new class_1799(class_1802.field_8301), ItemStackMixin.class, "removeCrystalBounce", crystal);
        assertEquals(0, crystal.getReturnValue());
        CallbackInfoReturnable<Integer> other = cir(5);
        TargetHook.call(new class_1799(class_1802.field_8705), ItemStackMixin.class, "removeCrystalBounce", other);
        assertEquals(5, other.getReturnValue());
    }

    @Test
    void fastPlaceUsesItsCooldownWhereItIsBelowVanillas() throws Exception {
        FastPlaceModule fastPlace = Client.getModuleManager().getModule(FastPlaceModule.class);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8705));
        // With FastPlace not yet enabled, vanilla's 4 passes through. Enabled with delay 1, the
        // hook returns 1, the lower of the two. With blocksOnly set, it returns 4 again for the
        // stack put in the main hand above.
        assertEquals(4, TargetHook.call(game, MinecraftClientCooldownMixin.class, "modifyPlaceCooldown", 4));
        fastPlace.setEnabled(true);
        fastPlace.delay.setValue(1.0F);
        assertEquals(1, TargetHook.call(game, MinecraftClientCooldownMixin.class, "modifyPlaceCooldown", 4));
        fastPlace.blocksOnly.setValue(true);
        assertEquals(4, TargetHook.call(game, MinecraftClientCooldownMixin.class, "modifyPlaceCooldown", 4));
    }

    @Test
    void betterTridentHasNoChargeTime() throws Exception {
        // The trident hook returns the given 10 unchanged until ClientModule is on, and 0 after.
        assertEquals(10, Example.hook(new TridentItemMixin(), "goobaa$modifyTridentChargeTime", 10));
        on(ClientModule.class);
        assertEquals(0, Example.hook(new TridentItemMixin(), "goobaa$modifyTridentChargeTime", 10));
    }

    /** A container screen as the item scroller hook sees it: its slot clicks are kept. */
    static class ContainerScreen extends HandledScreenMixin<class_1703> {
        final List<String> clicks = new ArrayList<>();

        ContainerScreen() {
            super(class_2561.method_43470("Chest"));
            // Gives the screen the booted game, whose window holds the pressed-key set that the
            // test fills below.
            this.field_22787 = game;
        }

        @Override
        protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
            clicks.add(slotId + " " + actionType);
        }
    }

    @Test
    void itemScrollerThrowsEveryStackOfTheHoveredItem() throws Exception {
        on(ItemScrollerModule.class);
        class_1703 handler = new class_1703();
        // Four slots: slot 2 holds field_8705 and slots 0, 1 and 3 hold field_8301, so three
        // stacks match the item in slot 0.
        for (int id = 0; id < 4; id++) {
            class_1735 slot = new class_1735(id);
            slot.method_7673(new class_1799(id == 2 ? class_1802.field_8705 : class_1802.field_8301));
            handler.field_7761.add(slot);
        }
        // Shadows the handler and makes slot 0 the slot the hook treats as hovered, so its item
        // decides what is thrown.
        ContainerScreen screen = Example.shadow(Example.shadow(new ContainerScreen(), "field_2797", handler), "field_2787", handler.field_7761.get(0));
        CallbackInfoReturnable<Boolean> q = cir(false);
        // Key 81 with nothing else held records no clicks.
        Example.hook(screen, "onKeyPressed", new class_11908(81, 0, 0), q);
        assertEquals(List.of(), screen.clicks);

        game.method_22683().pressedKeys.addAll(List.of(340, 341));
        // With keys 340 and 341 also held, the same press clicks slots 0, 1 and 3 with action
        // field_7795, skips slot 2, and marks the key handled. The keys are cleared afterwards so
        // that later tests start with none held.
        Example.hook(screen, "onKeyPressed", new class_11908(81, 0, 0), q);
        game.method_22683().pressedKeys.clear();
        assertEquals(List.of("0 field_7795", "1 field_7795", "3 field_7795"), screen.clicks);
        assertTrue(q.getReturnValue());
    }

    @Test
    void theLocalPlayerAndFriendsWearTheCape() throws Exception {
        class_742 friend = new class_742(game.field_1687, new GameProfile(UUID.randomUUID(), "Alex"));
        class_742 stranger = new class_742(game.field_1687, new GameProfile(UUID.randomUUID(), "Steve"));
        // Only Alex is made a friend. The local player and Alex get the client:cape texture, while
        // Steve's skin object comes back as the same instance.
        Client.getInstance().getFriendManager().add("Alex");
        for (class_742 wearer : List.of(player, friend)) {
            CallbackInfoReturnable<class_8685> skin = cir(wearer.method_52814());
            TargetHook.call(wearer, CapeReplaceMixin.class, "replaceCape", skin);
            assertEquals("client:cape", skin.getReturnValue().comp_1627().comp_3627().toString());
        }
        class_8685 own = stranger.method_52814();
        CallbackInfoReturnable<class_8685> skin = cir(own);
        TargetHook.call(stranger, CapeReplaceMixin.class, "replaceCape", skin);
        assertSame(own, skin.getReturnValue());

        // With SkinProtect on, the local player's skin has no comp_1627 value, the part that held
        // client:cape above. The module is turned off again afterwards.
        on(SkinProtectModule.class);
        skin = cir(own);
        TargetHook.call(player, CapeReplaceMixin.class, "replaceCape", skin);
        assertNull(skin.getReturnValue().comp_1627());
        Client.getModuleManager().getModule(SkinProtectModule.class).setEnabled(false);
    }

    /** The chat screen with the accessor that the mixin gives it. */
    static class ChatScreen extends class_408 implements ChatScreenAccessor {
        ChatScreen() {
            super("");
        }

        @Override
        public class_342 getChatField() {
            return field_2382;
        }
    }

    /**
     * Builds a new ChatScreenMixin whose shadowed field_2382 is the screen's chat field, so text
     * set on the screen is what the hook reads and edits.
     */
    private static ChatScreenMixin chatHook(ChatScreen screen) throws ReflectiveOperationException {
        return Example.shadow(new ChatScreenMixin(), "field_2382", screen.getChatField());
    }

    @Test
    void chatCommandsRunAndAreNotSent() throws Exception {
        ChatScreen screen = new ChatScreen();
        game.method_1507(screen);
        ChatScreenMixin hook = chatHook(screen);
        CallbackInfo sent = new CallbackInfo("method_44056", true);
        // Cancelling the send callback keeps a message out of chat. ".toggle Xray" runs as a
        // command and is cancelled, and an unknown command gets a reply naming it without the dot.
        // Plain text is not cancelled, so it is sent.
        Example.hook(hook, "interceptMessage", ".toggle Xray", true, sent);
        assertTrue(sent.isCancelled());
        assertTrue(XrayModule.getInstance().isEnabled());
        Example.hook(hook, "interceptMessage", ".nope", true, new CallbackInfo("method_44056", true));
        List<String> chatLines = game.field_1705.method_1743().messages;
        assertEquals("Unknown command: nope", chatLines.get(chatLines.size() - 1));
        CallbackInfo chat = new CallbackInfo("method_44056", true);
        Example.hook(hook, "interceptMessage", "hello", true, chat);
        assertFalse(chat.isCancelled());
    }

    @Test
    void suggestionsArePickedWithTabArrowsAndClicks() throws Exception {
        ChatScreen screen = new ChatScreen();
        game.method_1507(screen);
        ChatScreenMixin hook = chatHook(screen);
        class_342 field = screen.getChatField();
        // With ".toggle f" typed, the render hook draws a full line for each module name starting
        // with f, in the module list's order.
        field.method_1852(".toggle f");
        class_332 frame = new class_332(320, 240);
        Example.hook(hook, "goobaa$renderSuggestions", frame, 0, 0, 0.0F, null);
        assertEquals(List.of(".toggle Freecam", ".toggle FakeTiers", ".toggle FastPlace"), frame.texts);

        CallbackInfoReturnable<Boolean> key = cir(false);
        // The first key code moves the selection from the first line to the second. The second key
        // code writes the selection into the field, giving ".toggle FakeTiers".
        Example.hook(hook, "goobaa$keyPressed", new class_11908(264, 0, 0), key);
        Example.hook(hook, "goobaa$keyPressed", new class_11908(258, 0, 0), key);
        assertEquals(".toggle FakeTiers", field.method_1882());

        field.method_1852(".fr");
        Example.hook(hook, "goobaa$renderSuggestions", frame, 0, 0, 0.0F, null);
        // A click 6 above the field's position, where the single suggestion for ".fr" is drawn,
        // completes the text to ".friend".
        Example.hook(hook, "goobaa$mouseClicked", new class_11909(field.method_46426(), field.method_46427() - 6, 0), false, cir(false));
        assertEquals(".friend", field.method_1882());

        field.method_1852(".toggle ");
        frame = new class_332(320, 240);
        Example.hook(hook, "goobaa$renderSuggestions", frame, 0, 0, 0.0F, null);
        // An empty argument matches every module, but only 10 lines are drawn. Moving up from the
        // first line selects the tenth drawn line, not the last module.
        assertEquals(10, frame.texts.size());
        Example.hook(hook, "goobaa$keyPressed", new class_11908(265, 0, 0), key);
        Example.hook(hook, "goobaa$keyPressed", new class_11908(258, 0, 0), key);
        assertEquals(frame.texts.get(9), field.method_1882(), "up from the first line goes to the last line drawn");
    }

    @Test
    void ctrlVPastesTheClipboardIntoChat() throws Exception {
        ChatScreen screen = new ChatScreen();
        game.method_1507(screen);
        // Fills the clipboard first. Key 86 with modifier value 2 then pastes the text into the
        // chat field, and the hook reports the key as handled.
        game.field_1774.method_1455("copied text");
        CallbackInfoReturnable<Boolean> key = cir(false);
        Example.hook(chatHook(screen), "goobaa$keyPressed", new class_11908(86, 0, 2), key);
        assertTrue(key.getReturnValue());
        assertEquals("copied text", screen.getChatField().method_1882());
    }
}
