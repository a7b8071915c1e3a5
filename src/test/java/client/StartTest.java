/*
 * Boots the game, checks that Client and the Xray module exist and are registered, then checks
 * that pressing the module's bound key turns it on and a second press turns it off.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.example.Example;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bootRegistersModulesAndABoundKeyTogglesItsModule() throws Exception {
        class_310 game = Example.boot();
        assertNotNull(Client.getInstance());
        XrayModule xray = Client.getModuleManager().getModule(XrayModule.class);
        assertSame(xray, XrayModule.getInstance());
        assertTrue(Client.getModuleManager().getModuleMap().containsValue(xray));

        // Each press of the key bound to the module flips its enabled state.
        Example.press(game, xray.getKey());
        assertTrue(xray.isEnabled());
        Example.press(game, xray.getKey());
        assertFalse(xray.isEnabled());
    }
}
