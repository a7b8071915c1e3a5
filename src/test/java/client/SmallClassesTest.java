/*
 * Checks ScaleMath against the gamma option, and that boot registers SharedInstance and
 * LazyComponent as the same objects their static accessors return.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.fabricmc.example.Example;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class SmallClassesTest {
    @Test
    void scaleMathFollowsTheGammaOption() throws Exception {
        class_310 game = Example.boot();
        // At gamma 1.0 the formula gives 8 * 0.8^3 = 8 * 0.512 = 4.096. lightScale is 0.15 of
        // that, about 0.614.
        game.field_1690.method_42495().method_41748(1.0);
        // brightness is 8 * (gamma * 0.6 + 0.2)^3
        assertEquals(4.096F, ScaleMath.brightnessScale(0), 1e-5F);
        assertEquals(4.096F * 0.15F, ScaleMath.lightScale(0), 1e-5F);
        // By the same formula, gamma 0.5 gives 8 * 0.5^3 = 1.0.
        game.field_1690.method_42495().method_41748(0.5);
        assertEquals(20.0F, ScaleMath.roundedRatio(3.0F, 0));
        assertEquals(3.0F, ScaleMath.scaleProduct(3.0F, 0), 1e-5F);
    }

    @Test
    void theStartRegistersTheSharedAndLazyModules() throws Exception {
        Example.boot();
        assertSame(Client.getModuleManager().getModule(SharedInstance.class), SharedInstance.getInstance());
        assertSame(Client.getModuleManager().getModule(LazyComponent.class), LazyComponent.get(0));
    }
}
