/*
 * Exercises the view modules by calling their mixin handlers on one booted game and player shared
 * by all tests. Handlers whose body treats this as the mixin run through Example.hook on a mixin
 * instance or a small subclass. Handlers that read this as the player run through TargetHook.call
 * with the player as target. Return-value handlers get a CallbackInfoReturnable already holding
 * the value the game would return, so each test can tell whether the handler replaced it. Module
 * settings changed here are not reset afterwards.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.example.Example;
import net.minecraft.class_10017;
import net.minecraft.class_10055;
import net.minecraft.class_10889;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1920;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_778;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.mixin.CameraFreecamMixin;
import client.mixin.ChatHudMixin;
import client.mixin.ClientWorldPropertiesMixin;
import client.mixin.DynamicTickCounterMixin;
import client.mixin.EffectOverlayMixin;
import client.mixin.FakeTierNameRenderer;
import client.mixin.FovMixin;
import client.mixin.FreecamPlayerMixin;
import client.mixin.GameRendererFreecamMixin;
import client.mixin.MovementMixin;
import client.mixin.NametagMixin;
import client.mixin.TickMixin;
import client.mixin.XrayBlockRenderMixin;

class ViewModulesTest {
    private static class_310 game;
    private static class_746 player;

    @BeforeAll
    static void start() throws Exception {
        game = Example.boot();
        player = Example.enterWorld(game);
    }

    private static CallbackInfo ci() {
        return new CallbackInfo("handler", true);
    }

    private static <T> CallbackInfoReturnable<T> cir(T vanilla) {
        return new CallbackInfoReturnable<>("handler", true, vanilla);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // The walk starts at the runtime class and moves up, so a field declared lower in the
        // hierarchy hides one of the same name above. A name found in no class ends in a
        // NullPointerException once the walk passes Object.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field.get(owner);
                }
            }
        }
    }

    /** The camera as the freecam hook sees it: what it is set to is kept. */
    static class Camera extends CameraFreecamMixin {
        /**
         * Stays null until the hook sets it, which shows when the hook left the camera alone.
         */
        Float yaw;
        class_243 position;

        @Override
        protected float method_19318(float tickDelta) {
            return 4.0F;
        }

        @Override
        protected void method_19327(double x, double y, double z) {
            position = new class_243(x, y, z);
        }

        @Override
        protected void method_19325(float yaw, float pitch) {
            this.yaw = yaw;
        }

        @Override
        protected void method_19322(class_243 position) {
            this.position = position;
        }

        @Override
        protected void method_19324(float dx, float dy, float dz) {
        }
    }

    @Test
    void freecamMovesTheCameraWithTheInputWhileThePlayerStandsStill() throws Exception {
        FreecamModule freecam = Client.getModuleManager().getModule(FreecamModule.class);
        player.method_5814(0, 64, 0);
        player.method_36456(0);
        Example.press(game, freecam.getKey());
        // Freecam is switched on through its bound key, as a user would.
        assertTrue(freecam.isActive());

        // one tick: the mouse turned the player a quarter, and the input says forward
        Example.hook(new TickMixin(), "onTick", ci());
        player.method_36456(90);
        // The player is turned 90 degrees after the tick hook ran. The player hooks then move the
        // camera and not the player, restoring yaw and clearing the forward input in the tail
        // hook.
        TargetHook.call(player, FreecamPlayerMixin.class, "onTick", ci());
        TargetHook.call(player, FreecamPlayerMixin.class, "onTickMovementHead", ci());
        player.field_6250 = 1.0F;
        TargetHook.call(player, FreecamPlayerMixin.class, "onTickMovementTail", ci());
        assertEquals(0.0F, player.field_6250);
        assertEquals(0.0F, player.method_36454());
        // Interpolation is linear between ticks: delta 0.5 gives half of the -1.0 step along
        // field_1352.
        assertEquals(-0.5, freecam.getPosition(0.5F).field_1352, 1e-6);
        assertEquals(-1.0, freecam.getPosition(1.0F).field_1352, 1e-6);

        CallbackInfo jump = ci();
        TargetHook.call(player, MovementMixin.class, "preventJump", jump);
        assertTrue(jump.isCancelled());
        class_243 travel = (class_243) TargetHook.call(player, MovementMixin.class, "removeMovement", new class_243(0.3, -0.1, 0.2));
        // Of the travel vector, only field_1351 is kept, and the other two components become 0.
        assertEquals(List.of(0.0, -0.1, 0.0), List.of(travel.field_1352, travel.field_1351, travel.field_1350));

        Camera camera = new Camera();
        Example.hook(camera, "onUpdate", game.field_1687, player, false, false, 0.5F, ci());
        // At delta 0.5, yaw is halfway from 0 to 90, giving 45, just as the position is halfway to
        // -1.0.
        assertEquals(List.of(45.0F, -0.5), List.of(camera.yaw, camera.position.field_1352), "look and position interpolate alike");
        Example.hook(camera, "onUpdate", game.field_1687, player, false, false, 1.0F, ci());
        assertEquals(90.0F, camera.yaw);
        assertEquals(-1.0, camera.position.field_1352, 1e-6);
        // The hook also sets this shadowed camera field to true while freecam is on.
        assertEquals(true, field(camera, "field_18719"));
        CallbackInfo hands = ci();
        Example.hook(new GameRendererFreecamMixin(), "freecamHands", 1.0F, false, new Matrix4f(), hands);
        assertTrue(hands.isCancelled());

        // The second press turns freecam off. A fresh Camera then gets no yaw from the hook, and
        // the hands render again.
        Example.press(game, freecam.getKey());
        Camera vanilla = new Camera();
        Example.hook(vanilla, "onUpdate", game.field_1687, player, false, false, 1.0F, ci());
        assertNull(vanilla.yaw);
        hands = ci();
        Example.hook(new GameRendererFreecamMixin(), "freecamHands", 1.0F, false, new Matrix4f(), hands);
        assertFalse(hands.isCancelled());

        // turned on before a world is joined, the camera updates before the player's first tick
        game.field_1724 = null;
        // Switching freecam on while there is no player must still leave a usable starting point.
        // The first camera update takes the player's yaw 0 and position 0.
        Example.press(game, freecam.getKey());
        game.field_1724 = player;
        Example.hook(vanilla, "onUpdate", game.field_1687, player, false, false, 1.0F, ci());
        assertEquals(List.of(0.0F, 0.0), List.of(vanilla.yaw, vanilla.position.field_1352));
        // Freecam is turned off again so that later tests start without it.
        Example.press(game, freecam.getKey());
    }

    @Test
    void xrayRendersChosenBlocksOpaqueAndTheRestSeeThrough() throws Exception {
        XrayModule xray = XrayModule.getInstance();
        int reloads = game.field_1769.reloads();
        Example.press(game, xray.getKey());
        // Each toggle of xray triggers exactly one reload of field_1769.
        assertEquals(reloads + 1, game.field_1769.reloads());

        XrayBlockRenderMixin hook = new XrayBlockRenderMixin();
        float[] alpha = new float[1];
        class_778 renderer = new class_778() {
            @Override
            public void method_3361(class_1920 world, List<class_10889> parts, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 consumer, boolean cull, int overlay) {
                try {
                    // modifyQuadAlpha is asked here, inside renderSmooth, so the recorded alpha is
                    // what the hook applies to the block being drawn.
                    alpha[0] = (float) Example.hook(hook, "modifyQuadAlpha", 1.0F);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        Example.hook(hook, "renderSmooth", renderer, null, List.of(), class_2246.field_10442.method_9564(), new class_2338(), null, null, true, 0);
        assertEquals(1.0F, alpha[0]);
        Example.hook(hook, "renderSmooth", renderer, null, List.of(), class_2246.field_10340.method_9564(), new class_2338(), null, null, true, 0);
        // Blocks not chosen get the opacity setting of 60 as an alpha, 60 / 255, about 0.235.
        assertEquals(60.0F / 255.0F, alpha[0], 1e-6);
        // Outside a renderSmooth call, the input alpha comes back unchanged.
        assertEquals(0.5F, Example.hook(hook, "modifyQuadAlpha", 0.5F));

        Example.press(game, xray.getKey());
        Example.hook(hook, "renderSmooth", renderer, null, List.of(), class_2246.field_10340.method_9564(), new class_2338(), null, null, true, 0);
        // With xray off, every block keeps alpha 1.0.
        assertEquals(1.0F, alpha[0]);
    }

    @Test
    void espHidesPlayersVanillaNameTagsAsItsSettingsSay() throws Exception {
        EspModule esp = EspModule.getInstance();
        esp.setEnabled(true);
        NametagMixin<class_742, class_10017> hook = new NametagMixin<>();
        class_10017 state = new class_10017();
        state.field_58171 = class_1299.field_6097;
        CallbackInfo label = ci();
        Example.hook(hook, "onRenderLabelIfPresent", state, null, null, null, label);
        // Vanilla labels for this class_1299 type are cancelled while ESP is on.
        assertTrue(label.isCancelled());

        class_742 friend = new class_742(game.field_1687, new GameProfile(UUID.randomUUID(), "Alex"));
        class_742 stranger = new class_742(game.field_1687, new GameProfile(UUID.randomUUID(), "Steve"));
        // The friend is added as "alex", and the profile "Alex" still matches below.
        Client.getInstance().getFriendManager().add("alex");
        esp.hideNonFriends.setValue(true);
        CallbackInfoReturnable<class_2561> friendTag = cir(friend.method_5477());
        CallbackInfoReturnable<class_2561> strangerTag = cir(stranger.method_5477());
        Example.hook(hook, "hookNametag", friend, friendTag);
        Example.hook(hook, "hookNametag", stranger, strangerTag);
        assertNull(friendTag.getReturnValue());
        // The friend's returned tag becomes null, while the stranger's is left as "Steve".
        assertEquals("Steve", strangerTag.getReturnValue().getString());
    }

    @Test
    void noRenderLeavesOutBlindnessAndDarknessFog() throws Exception {
        NoRenderModule.getInstance().setEnabled(true);
        for (class_6880<class_1291> effect : List.of(class_1294.field_5919, class_1294.field_38092)) {
            EffectOverlayMixin fog = new EffectOverlayMixin() {
                @Override
                public class_6880<class_1291> method_42590() {
                    return effect;
                }
            };
            CallbackInfoReturnable<Boolean> applies = cir(true);
            Example.hook(fog, "onShouldApply", null, player, applies);
            // For both effects, the returnable is changed from true to false.
            assertFalse(applies.getReturnValue());
        }
    }

    @Test
    void customFovReplacesTheFieldOfView() throws Exception {
        CustomFovModule fov = Client.getModuleManager().getModule(CustomFovModule.class);
        fov.fov.setValue(110.0F);
        CallbackInfoReturnable<Float> vanilla = cir(70.0F);
        Example.hook(new FovMixin(), "onGetFov", new class_4184(), 1.0F, true, vanilla);
        // While the module is off, the handler leaves the vanilla 70 in place.
        assertEquals(70.0F, vanilla.getReturnValue());
        fov.setEnabled(true);
        CallbackInfoReturnable<Float> custom = cir(70.0F);
        Example.hook(new FovMixin(), "onGetFov", new class_4184(), 1.0F, true, custom);
        assertEquals(110.0F, custom.getReturnValue());
    }

    @Test
    void customTimeSetsTheClientsTimeOfDay() throws Exception {
        Settings settings = Settings.getInstance();
        assertTrue(settings.isEnabled());
        ClientWorldPropertiesMixin properties = new ClientWorldPropertiesMixin() {
        };
        Field timeOfDay = ClientWorldPropertiesMixin.class.getDeclaredField("field_24439");
        timeOfDay.setAccessible(true);
        // The shadowed field holds the same 1234 that is passed in, so both sources agree while
        // custom time is off.
        timeOfDay.setLong(properties, 1234L);
        assertEquals(1234L, Example.hook(properties, "hookGetTime", 1234L));
        settings.customTime.setValue(true);
        settings.time.setValue(18.0F);
        // With custom time on, a time of 18.0 gives 18000, which is the setting times 1000.
        assertEquals(18000L, Example.hook(properties, "hookGetTime", 1234L));
    }

    @Test
    void tickDeltaIsScaledByTheSpeed() throws Exception {
        DynamicTickCounterMixin counter = new DynamicTickCounterMixin();
        counter.setSpeed(0.5F);
        Example.shadow(counter, "field_51958", 2.0F);
        Example.hook(counter, "applySpeedToDelta", 0L, cir(0));
        // Speed 0.5 scales the stored 2.0 to 1.0.
        assertEquals(1.0F, field(counter, "field_51958"));
    }

    @Test
    void fakeTiersMarksChatLinesAndNameTags() throws Exception {
        FakeTiersModule tiers = Client.getModuleManager().getModule(FakeTiersModule.class);
        class_2561 line = class_2561.method_43470("<Player> hello");
        // While the module is off, the handler returns the very same text object.
        assertSame(line, Example.hook(new ChatHudMixin(), "fakeTiersChat", line));
        tiers.setEnabled(true);
        String tagged = ((class_2561) Example.hook(new ChatHudMixin(), "fakeTiersChat", line)).getString();
        // The prefix is "[", then H or L, then T and a digit from 1 to 5, then "] ", which makes
        // it six characters.
        assertTrue(tagged.matches("\\[[HL]T[1-5]] <Player> hello"), tagged);

        class_10055 state = new class_10055();
        state.field_53337 = player.method_5477();
        Example.hook(new FakeTierNameRenderer(), "fakeTiersPlayerNames", player, state, 0.0F, ci());
        // The name tag gets the same six-character prefix as the chat line for "Player", so one
        // name keeps one tier across chat and name tags.
        assertEquals(tagged.substring(0, 6) + "Player", state.field_53337.getString());
    }
}
