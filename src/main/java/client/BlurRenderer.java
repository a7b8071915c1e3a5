/*
 * Keeps a single blurred copy of the game's main framebuffer in static state shared by all
 * callers. updateBlur decides on each call whether to capture again: an enabled blur runs a fixed
 * four-pass capture, and otherwise a queued or dirty request runs a capture sized by the scale
 * clamped to 0..6. captureBlur reads the framebuffer's color texture and size, runs it through one
 * shared DualBlur pipeline, and stores the resulting view along with the dimensions it was made
 * at. Any failure along the way clears the view, and callers check isBlurActive or a null view
 * before using it.
 */
package client;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_276;
import net.minecraft.class_310;

import unnamed.KeyProvider;

/**
 * Captures and caches a blurred copy of the main framebuffer
 */
@Environment(EnvType.CLIENT)
public class BlurRenderer {
    private static final DualBlur blurPipeline = new DualBlur();
    private static GpuTextureView blurView = null;
    private static int blurWidth = 0;
    private static int blurHeight = 0;
    private static boolean dirty = false;
    /**
     * Starting true makes the first updateBlur call capture even when blur is disabled and nothing
     * is marked dirty.
     */
    private static boolean blurQueued = true;

    /**
     * Returns true if blur view is valid
     */
    public static boolean isBlurActive(int z) {
        return blurView != null;
    }

    private static void captureBlurDefault(int passes, float offset, int z) {
        captureBlur(passes, offset, false, z & 0x9b944348 ^ 0x52151c05);
    }


    /**
     * Requests a blur to be queued and captures it with the given radius.
     */
    public static void requestBlur(int radius) {
        int z = seed + Integer.rotateRight(0xf5eadcc4 ^ 0x6f4f20ec, (0x6f4f20ec & 0xf) + 5);
        blurQueued = true;
        captureBlurDefault(radius, radius, Integer.rotateLeft(z + 73244475, (0x6f4f20ec & 7) + 9) ^ 0x6436c70d);
    }

    /**
     * Captures the blur if needed, otherwise clears the blur view
     */
    public static void updateBlur(boolean blurEnabled) {
        int z = seed + Integer.rotateRight(0xc41bca42 ^ 0x45360c68, (0x45360c68 & 0xf) + 5);
        // shouldUpdate is read before the flags are reset. blurQueued then inherits dirty, so a
        // single markDirty leads to captures on this call and on the next one.
        boolean shouldUpdate = blurEnabled || dirty || blurQueued;

        blurQueued = dirty;
        dirty = false;

        // Only the view reference is dropped here; pipeline resources are kept until release.
        if (!shouldUpdate) {
            blurView = null;
            return;
        }

        // applyBlur sets blurQueued back to true, so the first call after blur is switched off
        // still captures once through the fallback path.
        if (blurEnabled) applyBlur();
        else scheduleFallbackBlur(Integer.rotateLeft(z + 73244475, (0x45360c68 & 7) + 9) ^ 0xd7bf3780);
    }

    /**
     * Queues and captures a fixed four pass blur
     */
    public static void applyBlur() {
        int z = seed + Integer.rotateRight(0xa31ad00e ^ 0xcc510d6f, (0xcc510d6f & 0xf) + 5);
        blurQueued = true;
        captureBlur(4, 24.0F, true, Integer.rotateLeft(z + 73244475, (0xcc510d6f & 7) + 9) ^ 0x3885077b);
    }

    /**
     * Gets the queued completed blur view
     */
    public static GpuTextureView getBlurView(int z) {
        return blurView;
    }

    /**
     * Marks current blur state dirty
     */
    public static void markDirty(int z) {
        dirty = true;
    }

    /**
     * The width and height are stored only when the pipeline returns a view, so getBlurWidth and
     * getBlurHeight keep the last successful size after a failed capture.
     */
    private static void captureBlur(int passes, float offset, boolean mipMapInactive, int z) {
        class_310 mc = class_310.method_1551();
        if (mc == null) return;

        class_276 frameBuffer = mc.method_1522();
        if (frameBuffer == null) return;

        // The profiler begin comes before the try block, and every early return inside it clears
        // blurView, so a missing texture or a zero size never leaves an old view in place.
        RenderProfiler.begin(z & 0x9ca2650 ^ 0x86cb53b1);
        try {
            GpuTexture colorTexture = frameBuffer.method_30277();
            GpuTextureView colorTextureView = frameBuffer.method_71639();
            if (colorTexture == null || colorTextureView == null) {
                blurView = null;
                return;
            }

            int w = frameBuffer.field_1482;
            int h = frameBuffer.field_1481;
            if (w <= 0 || h <= 0) {
                blurView = null;
                return;
            }

            blurView = blurPipeline.blur(colorTexture, colorTextureView, w, h, passes, offset, mipMapInactive, z & 0x9ca2650 ^ 0xbe3cd9d9);
            if (blurView != null) {
                blurWidth = w;
                blurHeight = h;
            }
        } catch (Exception capture) {
            blurView = null;
        }
    }

    /**
     * Drops the view and frees the pipeline's resources; the next capture has to rebuild them.
     */
    public static void release(int z) {
        blurView = null;
        blurPipeline.release(z & 0xbda15316 ^ 0xef02d60);
    }

    public static int getBlurWidth(int z) {
        return blurWidth;
    }

    public static int getBlurHeight(int z) {
        return blurHeight;
    }

    /**
     * Captures a blur whose radius is the current scale clamped to 0..6
     */
    private static void scheduleFallbackBlur(int z) {
        // A scale of 9 is clamped to 6, and a negative scale becomes 0, which clears the view
        // without capturing.
        int radius = Math.max(0, Math.min(6, ScaleUtil.getScale(z & 0xb64b755e ^ 0xf8bb7686)));
        if (radius == 0) {
            blurView = null;
            return;
        }

        captureBlurDefault(radius, radius, z & 0xb64b755e ^ 0x662a2c7e);
    }

    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -374821120);
}
