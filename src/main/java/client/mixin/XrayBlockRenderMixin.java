/*
 * Lets XrayModule override quad alpha block by block. Two redirects wrap the render calls inside
 * method_3374. Each one records the block state and position in thread-local slots, makes the
 * original call, and clears the slots in a finally block. modifyQuadAlpha, injected into
 * method_23073, reads these slots and leaves alpha unchanged when they are empty. Because the
 * slots are thread-local, each thread sees only the block it is rendering itself.
 */
package client.mixin;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10889;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_778;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;

import client.XrayModule;

@Environment(EnvType.CLIENT)
@Mixin(class_778.class)
public class XrayBlockRenderMixin
{
    /**
     * The slots are filled only while xray is enabled and only for the length of one wrapped
     * render call; outside that they are null.
     */
    private static final ThreadLocal<class_2680> CURRENT_STATE = new ThreadLocal<>();
    private static final ThreadLocal<class_2338> CURRENT_POS = new ThreadLocal<>();

    @Redirect(method = "method_3374", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_778;method_3361(Lnet/minecraft/class_1920;Ljava/util/List;Lnet/minecraft/class_2680;Lnet/minecraft/class_2338;Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;ZI)V"))
    private void renderSmooth(class_778 renderer, class_1920 world, List<class_10889> parts, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 vertexConsumer, boolean cull, int overlay)
    {
        // The returned flag tells endXrayRender whether anything was stored and so needs clearing.
        boolean active = beginXrayRender(state, pos);
        try
        {
            // The finally clears the slots even if this call throws, so a stale block cannot carry
            // over to later quads on this thread.
            renderer.method_3361(world, parts, state, pos, matrices, vertexConsumer, cull, overlay);
        }
        finally { endXrayRender(active); }
    }

    private static boolean beginXrayRender(class_2680 state, class_2338 pos)
    {
        XrayModule xray = XrayModule.getInstance();
        if (xray == null || !xray.isEnabled()) return false;
        CURRENT_STATE.set(state);
        CURRENT_POS.set(pos);
        return true;
    }

    private static void endXrayRender(boolean active)
    {
        // When begin returned false nothing was stored, so there is nothing to remove.
        if (!active) return;
        CURRENT_STATE.remove();
        CURRENT_POS.remove();
    }

    @Redirect(method = "method_3374", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_778;method_3373(Lnet/minecraft/class_1920;Ljava/util/List;Lnet/minecraft/class_2680;Lnet/minecraft/class_2338;Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;ZI)V"))
    private void renderFlat(class_778 renderer, class_1920 world, List<class_10889> parts, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 vertexConsumer, boolean cull, int overlay)
    {
        // Uses the same begin/end pairing as renderSmooth, here around method_3373.
        boolean active = beginXrayRender(state, pos);
        try
        {
            renderer.method_3373(world, parts, state, pos, matrices, vertexConsumer, cull, overlay);
        }
        finally { endXrayRender(active); }
    }

    /**
     * index = 6 picks the last of the four floats that follow the float array in the target
     * descriptor.
     */
    @ModifyArg(method = "method_23073", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4588;method_22920(Lnet/minecraft/class_4587$class_4665;Lnet/minecraft/class_777;[FFFFF[II)V"), index = 6)
    private float modifyQuadAlpha(float alpha)
    {
        class_2680 state = CURRENT_STATE.get();
        class_2338 pos = CURRENT_POS.get();
        // Both slots are always set together, so checking state alone is enough.
        if (state == null) return alpha;

        // a negative value leaves the quad's alpha untouched
        int a = XrayModule.getBlockAlpha(state, pos);
        // The integer alpha is mapped to the float scale by dividing by 255, so 64 gives about
        // 0.251 and 255 gives 1.0.
        if (a >= 0) return a / 255F;
        return alpha;
    }
}
