package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.example.Example;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_442;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.mixin.InGameHudMixin;
import client.mixin.TickMixin;
import client.mixin.TitleScreenMixin;

class ScreensAndHudTest {
    private static class_310 game;

    @BeforeAll
    static void start() throws Exception {
        game = Example.boot();
        Example.enterWorld(game);
    }

    private static CallbackInfo ci() {
        return new CallbackInfo("handler", true);
    }

    private static class_332 frame(class_310 game) throws Exception {
        class_332 context = new class_332(320, 240);
        Example.hook(new InGameHudMixin(), "renderHud", context, null, ci());
        return context;
    }

    @Test
    void theTitleScreenOpensTheModuleListWhereAClickTogglesAModule() throws Exception {
        game.method_1507(new class_442());
        Example.hook(new TitleScreenMixin(), "onInit", ci());
        ModSettingsScreen screen = (ModSettingsScreen) game.field_1755;
        class_332 context = new class_332(320, 240);
        screen.method_25394(context, 0, 0, 0.0F);
        int row = context.texts.indexOf("Xray: off");
        assertTrue(context.texts.contains("  Opacity: 60.0"), context.texts.toString());

        screen.method_25402(new class_11909(20, 10 + row * 12 + 6, 0), false);
        assertTrue(XrayModule.getInstance().isEnabled());
        screen.method_25402(new class_11909(20, 10 + row * 12 + 6, 0), false);
        assertFalse(XrayModule.getInstance().isEnabled());
    }

    @Test
    void theHudListsTheModulesThatAreOnWidestFirst() throws Exception {
        game.field_1755 = null;
        assertEquals(0, frame(game).fills);
        game.method_1507(new class_408(""));
        assertEquals(1, frame(game).fills);
        game.field_1755 = null;

        Client.getModuleManager().getModule(XrayModule.class).setEnabled(true);
        Client.getModuleManager().getModule(FreecamModule.class).setEnabled(true);
        assertEquals(List.of("Freecam", "Xray"), frame(game).texts);
    }

    @Test
    void thePlayerIsAlertedWhenRainStartsTurnsToThunderAndEnds() throws Exception {
        WeatherAlertModule alerts = Client.getModuleManager().getModule(WeatherAlertModule.class);
        alerts.setEnabled(true);
        List<String> chat = game.field_1705.method_1743().messages;
        int before = chat.size();
        TickMixin tick = new TickMixin();
        Example.hook(tick, "onTick", ci());
        game.field_1687.method_8519(1.0F);
        Example.hook(tick, "onTick", ci());
        game.field_1687.method_8496(1.0F);
        Example.hook(tick, "onTick", ci());
        game.field_1687.method_8519(0.0F);
        Example.hook(tick, "onTick", ci());
        Example.hook(tick, "onTick", ci());
        assertEquals(List.of("Weather Alert: It has started raining!", "Weather Alert: Thunderstorm started!", "Weather Alert: Rain ended!"),
                chat.subList(before, chat.size()));

        class_638 world = game.field_1687;
        game.field_1687 = null;
        Example.hook(tick, "onTick", ci());
        game.field_1687 = world;
        world.method_8519(1.0F);
        world.method_8496(0.0F);
        Example.hook(tick, "onTick", ci());
        assertEquals("Weather Alert: It has started raining!", chat.get(chat.size() - 1));
    }
}
