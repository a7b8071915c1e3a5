/*
 * Checks that settings register with the module passed to their constructor, that number settings
 * clamp into their range, and that a choice can drive another setting's visibility.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.example.Example;

import org.junit.jupiter.api.Test;

class SettingsTest {
    @Test
    void aModulesSettingsHoldAndChangeTheirValuesWithinTheirRange() throws Exception {
        // Boot is needed here because the module is taken from Client's module manager.
        Example.boot();
        XrayModule xray = Client.getModuleManager().getModule(XrayModule.class);
        NumberSetting number = new NumberSetting(xray, "Range", 5.0F, 1.0F, 10.0F, 0.5F, 0);
        ConditionalBehavior toggle = new ConditionalBehavior(xray, "Toggle", false);
        // Constructing a setting is enough to add it to the module's settings.
        assertTrue(xray.getSettings().containsAll(List.of(xray.opacity, number, toggle)));

        number.setValue(7.5F);
        assertEquals(7.5F, number.getValue());
        // The values 42 and -3 clamp to the bounds 10.0 and 1.0.
        number.setValue(42.0F);
        assertEquals(10.0F, number.getValue());
        number.setValue(-3.0F);
        assertEquals(1.0F, number.getValue());

        // test() follows the current value, starting from the false passed in.
        assertFalse(toggle.test());
        toggle.setValue(true);
        assertTrue(toggle.test());
        assertTrue(toggle.getValue());
    }

    @Test
    void aChoiceAnswersItsNameAndDecidesAnotherSettingsVisibility() {
        // A bare ClientModule serves as owner, so this test needs no boot.
        ClientModule owner = new ClientModule();
        ChoiceSetting mode = new ChoiceSetting(owner, "Mode", new String[] {"Plain", "Custom"}, 0);
        // The visibility supplier is evaluated on each isVisible call, which is why the result
        // changes after setValue without any further step.
        ColorSetting color = new ColorSetting(owner, "Color", 0xFF00FFFF, 0).visibleIf(() -> mode.isSelected("Custom"), 0);

        assertTrue(mode.isSelected("Plain"));
        assertFalse(color.isVisible());
        mode.setValue("Custom");
        assertTrue(mode.isSelected("Custom"));
        assertFalse(mode.isSelected("Plain"));
        assertTrue(color.isVisible());
    }
}
