/*
 * Drives the client's settings screen, HUD overlay, weather alerts and loading splash by calling
 * their mixin handlers against one game that is booted, with a world entered, once for the whole
 * class. Each check gives a handler a fresh CallbackInfo and then reads what a 320 by 240
 * class_332 collected in texts and fills, or what the chat message list gained. The game is static
 * and nothing switches modules back off between tests, so module state and the screen in
 * field_1755 carry over from one test to the next. Several tests set field_1755 to null for that
 * reason. The splash tests subclass LoadingScreenMixin and fill its shadowed fields by hand before
 * calling its render handler.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.example.Example;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_4011;
import net.minecraft.class_425;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_526;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.mixin.ClientWorldPropertiesMixin;
import client.mixin.InGameHudMixin;
import client.mixin.LoadingScreenMixin;
import client.mixin.TickMixin;
import client.mixin.TitleScreenMixin;

class ScreensAndHudTest {
    /**
     * Set once in start and used by every test, so all of them see the same world, chat and module
     * state.
     */
    private static class_310 game;

    @BeforeAll
    static void start() throws Exception {
        game = Example.boot();
        Example.enterWorld(game);
    }

    private static CallbackInfo ci() {
        // Each hook gets its own cancellable CallbackInfo, so a cancellation seen by one check
        // cannot leak into the next.
        return new CallbackInfo("handler", true);
    }

    private static class_332 frame(class_310 game) throws Exception {
        // A fresh context per call makes fills and texts count only the frame drawn by this hook.
        class_332 context = new class_332(320, 240);
        Example.hook(new InGameHudMixin(), "renderHud", context, null, ci());
        return context;
    }

    /** The rows of the screen, drawn 240 px high. */
    private static List<String> rows(ModSettingsScreen screen) {
        class_332 context = new class_332(320, 240);
        screen.method_25394(context, 0, 0, 0.0F);
        return context.texts;
    }

    /** Clicks, with the button, the row that reads the text while the list is not scrolled. */
    private static void click(ModSettingsScreen screen, String text, int button) {
        // Rows are taken to start at y 10 and to be 12 px apart, and the extra 6 aims at a row's
        // middle. For example, the third row (index 2) is clicked at y 10 + 24 + 6 = 40, and x 20
        // lies inside the row.
        screen.method_25402(new class_11909(20, 10 + rows(screen).indexOf(text) * 12 + 6, button), false);
    }

    @Test
    void theScreenAtTheTitleLeadsIntoTheGameTogglesModulesChangesSettingsAndScrolls() throws Exception {
        game.method_1507(new class_442());
        // The cast below only succeeds if the onInit hook replaced the class_442 set just before
        // with a ModSettingsScreen.
        Example.hook(new TitleScreenMixin(), "onInit", ci());
        ModSettingsScreen screen = (ModSettingsScreen) game.field_1755;
        assertTrue(rows(screen).contains("  Opacity: 60.0"));
        click(screen, "Xray: off", 0);
        assertTrue(XrayModule.getInstance().isEnabled());
        click(screen, "Xray: on", 0);
        assertFalse(XrayModule.getInstance().isEnabled());

        // Turning Custom Time on makes hookGetTime ignore the 1234 passed in. The 6000 matches a
        // time value of 6.0 under the same ×1000 rule that ViewModulesTest shows with 18 giving
        // 18000.
        click(screen, "  Custom Time: false", 0);
        assertEquals(6000L, Example.hook(new ClientWorldPropertiesMixin() {
        }, "hookGetTime", 1234L));

        NumberSetting delay = Client.getModuleManager().getModule(FastPlaceModule.class).delay;
        // Button 1 steps the value down and button 0 steps it up by 1.0. The label changes after
        // each click, so every click names the row's new text.
        click(screen, "  Delay: 0.0", 1);
        assertEquals(0.0F, delay.getValue(), "no step below the lower bound");
        click(screen, "  Delay: 0.0", 0);
        assertEquals(1.0F, delay.getValue());
        click(screen, "  Delay: 1.0", 1);
        assertEquals(0.0F, delay.getValue());

        List<String> before = rows(screen);
        // Scrolling by -100 moves the list down so that y 224, near the bottom of the 240 px
        // frame, lands on the last row. That click flips the row, so its text differs afterwards.
        screen.method_25401(0, 0, 0, -100);
        screen.method_25402(new class_11909(20, 224, 0), false);
        List<String> after = rows(screen);
        // The list must be taller than the frame, or scrolling would have nothing to reveal.
        assertTrue(before.size() * 12 > 240);
        assertFalse(before.get(before.size() - 1).equals(after.get(after.size() - 1)), "the last row was reached and clicked");
        // A second click flips the last row back, and scrolling by +100 returns to the top,
        // because click works only on an unscrolled list.
        screen.method_25402(new class_11909(20, 224, 0), false);
        screen.method_25401(0, 0, 0, 100);

        // The setting is attached after the screen was built and still gets a row, so the rows are
        // read from the modules each time they are drawn.
        ChoiceSetting mode = new ChoiceSetting(XrayModule.getInstance(), "Mode", new String[] {"Ores", "All"}, 0);
        click(screen, "  Mode: Ores", 0);
        assertEquals("All", mode.getValue());
        click(screen, "  Mode: All", 0);
        assertEquals("Ores", mode.getValue(), "after the last option comes the first");

        // Rows that are not settings act as links too; this one opens a class_526.
        click(screen, "Singleplayer", 0);
        assertTrue(game.field_1755 instanceof class_526);
    }

    @Test
    void theHudListsTheModulesThatAreOnWidestFirst() throws Exception {
        // With no screen open the HUD draws no fill, and with a class_408 open it draws exactly
        // one.
        game.field_1755 = null;
        assertEquals(0, frame(game).fills);
        game.method_1507(new class_408(""));
        assertEquals(1, frame(game).fills);
        game.field_1755 = null;

        Client.getModuleManager().getModule(XrayModule.class).setEnabled(true);
        Client.getModuleManager().getModule(FreecamModule.class).setEnabled(true);
        // Only the modules switched on are listed, ordered by width, so "Freecam" (7 letters)
        // comes before "Xray" (4).
        assertEquals(List.of("Freecam", "Xray"), frame(game).texts);
    }

    @Test
    void thePlayerIsAlertedWhenRainStartsTurnsToThunderAndEnds() throws Exception {
        WeatherAlertModule alerts = Client.getModuleManager().getModule(WeatherAlertModule.class);
        alerts.setEnabled(true);
        List<String> chat = game.field_1705.method_1743().messages;
        int before = chat.size();
        TickMixin tick = new TickMixin();
        // The first tick records the weather as it is and sends nothing. Rain set before the next
        // tick is then reported as a change.
        Example.hook(tick, "onTick", ci());
        game.field_1687.method_8519(1.0F);
        game.field_1755 = null;
        Example.press(game, GLFW.GLFW_KEY_J);
        // State changes are checked only on the hook's tick, so the key press between ticks adds
        // no message.
        assertEquals(before, chat.size(), "a key press is no tick");
        Example.hook(tick, "onTick", ci());
        game.field_1687.method_8496(1.0F);
        Example.hook(tick, "onTick", ci());
        game.field_1687.method_8519(0.0F);
        Example.hook(tick, "onTick", ci());
        // The second tick after the rain ends sees no new change and adds no duplicate message.
        Example.hook(tick, "onTick", ci());
        assertEquals(List.of("Weather Alert: It has started raining!", "Weather Alert: Thunderstorm started!", "Weather Alert: Rain ended!"),
                chat.subList(before, chat.size()));

        class_638 world = game.field_1687;
        game.field_1687 = null;
        // A tick with no world sends nothing and throws nothing. The next tick, with rain on and
        // thunder off, reports rain starting again.
        Example.hook(tick, "onTick", ci());
        game.field_1687 = world;
        world.method_8519(1.0F);
        world.method_8496(0.0F);
        Example.hook(tick, "onTick", ci());
        assertEquals("Weather Alert: It has started raining!", chat.get(chat.size() - 1));
    }

    /** The splash as its hook sees it. */
    static class Splash extends LoadingScreenMixin {
    }

    /** Moves a time stamp of the splash back, as if that much time had passed since. */
    private static void earlier(Splash splash, String stamp, long millis) throws ReflectiveOperationException {
        // getDeclaredField looks only at LoadingScreenMixin itself, so the name must be a field
        // declared there. Lowering the stored stamp by millis makes that much time appear to have
        // passed since the stamp was taken.
        Field field = LoadingScreenMixin.class.getDeclaredField(stamp);
        field.setAccessible(true);
        field.setLong(splash, field.getLong(splash) - millis);
    }

    /** A splash over the game for the given reload, whose end is told to the list. */
    private static Splash splash(class_4011 reload, boolean reloading, List<Optional<Throwable>> finished) throws Exception {
        Splash splash = new Splash();
        // The hook reads these shadowed fields instead of a real overlay's, so all of them must be
        // set before the first render call.
        Example.shadow(splash, "field_17767", reload);
        Example.shadow(splash, "field_18219", reloading);
        Example.shadow(splash, "field_18217", game);
        Example.shadow(splash, "field_18218", (Consumer<Optional<Throwable>>) finished::add);
        // Both stamps start at -1. The tests move them back only after a render has run.
        Example.shadow(splash, "field_17771", -1L);
        Example.shadow(splash, "field_18220", -1L);
        // The game also holds a real class_425 as its overlay, so method_18506 stays non-null
        // until the splash handler removes it.
        game.method_18502(new class_425(game, reload, finished::add, reloading));
        return splash;
    }

    @Test
    void theSplashDrawsItsFallbackAndFadesOutOnceTheReloadIsDone() throws Exception {
        boolean[] complete = {false};
        List<Optional<Throwable>> finished = new ArrayList<>();
        Splash splash = splash(new class_4011() {
            @Override
            public float method_18229() {
                // Progress stays at 0.5 until the flag is set, and then the reload reports itself
                // complete.
                return complete[0] ? 1.0F : 0.5F;
            }

            @Override
            public boolean method_18787() {
                return complete[0];
            }

            @Override
            public void method_18849() {
            }
        }, false, finished);

        CallbackInfo drawn = ci();
        Example.hook(splash, "goobaaRender", new class_332(320, 240), 0, 0, 0.0F, drawn);
        // The handler cancels the vanilla render on every frame, including this first one.
        assertTrue(drawn.isCancelled());
        earlier(splash, "goobaaStart", 500L);
        class_332 frame = new class_332(320, 240);
        Example.hook(splash, "goobaaRender", frame, 0, 0, 0.0F, ci());
        // Once 500 ms have passed since goobaaStart, the fallback text "Initializing" is drawn.
        // Nothing is reported finished while the reload is incomplete.
        assertEquals(List.of("Initializing"), frame.texts);
        assertEquals(List.of(), finished);

        complete[0] = true;
        Example.hook(splash, "goobaaRender", new class_332(320, 240), 0, 0, 0.0F, ci());
        // Completion is reported exactly once, with an empty Optional for no failure. The overlay
        // stays in place while it fades.
        assertEquals(List.of(Optional.empty()), finished);
        assertTrue(game.method_18506() != null);

        earlier(splash, "field_17771", 500L);
        Example.hook(splash, "goobaaRender", new class_332(320, 240), 0, 0, 0.0F, ci());
        // Moving field_17771 back 500 ms ends the fade, and the overlay is cleared.
        assertEquals(null, game.method_18506());
    }

    @Test
    void aReloadWhilePlayingEndsAfterASecondWithItsFailureAndLaysOutTheScreenAgain() throws Exception {
        RuntimeException failure = new RuntimeException("a pack failed");
        List<Optional<Throwable>> finished = new ArrayList<>();
        Splash splash = splash(new class_4011() {
            @Override
            public float method_18229() {
                return 1.0F;
            }

            @Override
            public boolean method_18787() {
                return true;
            }

            @Override
            public void method_18849() {
                // The failure thrown here does not reach the test; it is handed to the finished
                // list.
                throw failure;
            }
        }, true, finished);
        List<Integer> layouts = new ArrayList<>();
        game.method_1507(new class_437(class_2561.method_43470("")) {
            @Override
            protected void method_25426() {
                layouts.add(field_22789);
            }
        });

        Example.hook(splash, "goobaaRender", new class_332(320, 240), 0, 0, 0.0F, ci());
        earlier(splash, "field_18220", 800L);
        // With reloading true, 800 ms is not yet enough to finish.
        Example.hook(splash, "goobaaRender", new class_332(320, 240), 0, 0, 0.0F, ci());
        assertEquals(List.of(), finished);
        earlier(splash, "field_18220", 200L);
        Example.hook(splash, "goobaaRender", new class_332(320, 240), 0, 0, 0.0F, ci());
        // Another 200 ms, 1000 ms in all, ends the reload, and the failure thrown by method_18849
        // is handed on wrapped in an Optional.
        assertEquals(List.of(Optional.of(failure)), finished);
        // The screen is laid out once when it is set, with width 320, and once more when the
        // reload ends, with method_4486 of method_22683.
        assertEquals(List.of(320, game.method_22683().method_4486()), layouts);
        game.field_1755 = null;
    }
}
