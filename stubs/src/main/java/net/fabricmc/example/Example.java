// Stand-in for the host (Fabric Loader and the game): boots the mod as Fabric would, then drives it as the game does.
package net.fabricmc.example;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.authlib.GameProfile;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_11908;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.Client;
import client.XrayModule;
import client.mixin.ChatScreenMixin;
import client.mixin.InGameHudMixin;
import client.mixin.KeyboardMixin;
import client.mixin.TickMixin;

public final class Example {
    private Example() {
    }

    /**
     * Starts the game (created once per run, as there is one game) with no screen and no world,
     * then creates the client entrypoint named in fabric.mod.json and calls it as Fabric does.
     */
    public static class_310 boot() throws Exception {
        class_310 game = class_310.method_1551() == null ? new class_310() : class_310.method_1551();
        game.field_1755 = null;
        game.field_1687 = null;
        game.field_1724 = null;
        String json;
        try (InputStream in = Example.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) throw new IOException("fabric.mod.json is not on the class path");
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher entry = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        if (!entry.find()) throw new IOException("fabric.mod.json names no client entrypoint");
        ((ClientModInitializer) Class.forName(entry.group(1)).getConstructor().newInstance()).onInitializeClient();
        return game;
    }

    /**
     * Puts the game in a world with the local player, as joining one does.
     */
    public static class_746 enterWorld(class_310 game) {
        game.field_1687 = new class_638();
        game.field_1724 = new class_746(game.field_1687, new GameProfile(UUID.randomUUID(), "Player"));
        game.field_1687.method_18456().add(game.field_1724);
        return game.field_1724;
    }

    /**
     * Calls a mixin's handler on an instance of the mixin class, as the injected callback would.
     */
    public static Object hook(Object mixin, String handler, Object... args) throws Exception {
        for (Class<?> type = mixin.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(handler) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    return method.invoke(mixin, args);
                }
            }
        }
        throw new NoSuchMethodException(handler);
    }

    /**
     * Sets a field that the mixin shadows from its target.
     */
    public static <T> T shadow(T mixin, String field, Object value) throws ReflectiveOperationException {
        for (Class<?> type = mixin.getClass(); type != null; type = type.getSuperclass()) {
            for (Field f : type.getDeclaredFields()) {
                if (f.getName().equals(field)) {
                    f.setAccessible(true);
                    f.set(mixin, value);
                    return mixin;
                }
            }
        }
        throw new NoSuchFieldException(field);
    }

    /**
     * Presses a key (GLFW code) through the keyboard's hook.
     */
    public static void press(class_310 game, int key) throws Exception {
        KeyboardMixin keyboard = shadow(new KeyboardMixin(), "field_1678", game);
        hook(keyboard, "onKey", 0L, 1, new class_11908(key, 0, 0), new CallbackInfo("method_1466", false));
    }

    public static void main(String[] args) throws Exception {
        class_310 game = boot();
        enterWorld(game);
        System.out.println("modules: " + Client.getModuleManager().getModuleMap().size() + " listed");

        XrayModule xray = XrayModule.getInstance();
        System.out.println(xray.getName() + " before key press: " + (xray.isEnabled() ? "on" : "off"));
        press(game, xray.getKey());
        System.out.println(xray.getName() + " after key press: " + (xray.isEnabled() ? "on" : "off"));

        press(game, GLFW.GLFW_KEY_F6);
        class_332 frame = new class_332(320, 240);
        hook(new InGameHudMixin(), "renderHud", frame, null, new CallbackInfo("method_1753", false));
        System.out.println("HUD frame lists: " + frame.texts);

        hook(new ChatScreenMixin(), "interceptMessage", ".toggle WeatherAlerts", true, new CallbackInfo("method_44056", true));
        TickMixin tick = new TickMixin();
        hook(tick, "onTick", new CallbackInfo("method_1574", false));
        game.field_1687.method_8519(1.0F);
        hook(tick, "onTick", new CallbackInfo("method_1574", false));
        System.out.println("chat: " + game.field_1705.method_1743().messages);
    }
}
