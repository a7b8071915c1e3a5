/*
 * Adds two ItemScrollerModule shortcuts to class_465 screens. While the module is enabled, each
 * render in which mouse button 0 is held, shift is down and the slot in field_2787 is non-empty
 * sends a method_2383 action of type field_7794 on that slot, at most once per the module's delay.
 * On a key matching field_1869's binding with both control and shift held, it sends a field_7795
 * action for every non-empty slot in field_2797 whose item matches the hovered slot's, then
 * consumes the key.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.ItemScrollerModule;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin<T extends class_1703> extends class_437 {

    /**
     * Time in milliseconds of the last automatic move; starting at 0 lets the first move go
     * through at once.
     */
    private long lastMoveTime = 0;

    @Unique
    private boolean hasShiftDown() {
        // Either of the two key codes counts as shift held.
        return class_3675.method_15987(class_310.method_1551().method_22683(), 340)
                || class_3675.method_15987(class_310.method_1551().method_22683(), 344);
    }

    @Shadow
    @Nullable
    protected class_1735 field_2787;

    @Shadow
    @Final
    protected T field_2797;

    @Shadow
    protected abstract void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType);

    @Unique
    private boolean hasControlDown() {
        return class_3675.method_15987(class_310.method_1551().method_22683(), 341)
                || class_3675.method_15987(class_310.method_1551().method_22683(), 345);
    }

    protected HandledScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void onRender(CallbackInfo ci) {
        ItemScrollerModule itemScroller = ItemScrollerModule.getInstance();
        // field_22787 is needed because the window handle for the mouse-button check is read from
        // it.
        if (this.field_22787 == null || !itemScroller.isEnabled()) return;
        boolean isShiftDown = this.hasShiftDown();

        if (GLFW.glfwGetMouseButton(this.field_22787.method_22683().method_4490(), 0) == GLFW.GLFW_PRESS
                && isShiftDown && this.field_2787 != null && this.field_2787.method_7681()
                && System.currentTimeMillis() - this.lastMoveTime > itemScroller.delay.getValue()) {
            this.method_2383(this.field_2787, this.field_2787.field_7874, 0, class_1713.field_7794);
            // Stamped after the action, so the interval counts from the last move sent.
            this.lastMoveTime = System.currentTimeMillis();
        }
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(class_11908 input, CallbackInfoReturnable<Boolean> cir) {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return;
        ItemScrollerModule itemScroller = ItemScrollerModule.getInstance();
        if (itemScroller == null || !itemScroller.isEnabled()) return;

        // All three conditions must hold; otherwise the key goes on to the original handler
        // unchanged.
        if (!this.field_22787.field_1690.field_1869.method_1417(input)
                || !this.hasControlDown() || !this.hasShiftDown()) {
            return;
        }
        // The hovered slot supplies the item to match, so an empty or missing one ends the
        // shortcut without consuming the key.
        if (this.field_2787 == null || !this.field_2787.method_7681()) return;

        class_1799 hoveredStack = this.field_2787.method_7677();
        class_1792 itemToDrop = hoveredStack.method_7909();

        // Every slot in field_7761 is scanned, not only the hovered one; items match when
        // method_7909 returns the same object.
        for (class_1735 slot : this.field_2797.field_7761) {
            if (slot.method_7681() && slot.method_7677().method_7909() == itemToDrop) {
                this.method_2383(slot, slot.field_7874, 1, class_1713.field_7795);
            }
        }

        // Returning true and cancelling stops the original method from also processing this key.
        cir.setReturnValue(true);
        cir.cancel();
    }
}
