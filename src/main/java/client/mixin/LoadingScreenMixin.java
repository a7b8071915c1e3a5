/*
 * Takes over class_425's render method and draws its own loading screen, while still completing
 * the reload and firing the completion callback. Each frame advances a 5% smoothed progress value
 * from field_17767 and picks one of three alpha phases: intro, fade-in while reloading in game, or
 * fade-out. It then draws the blurred menu background, logo, stage label and bar through
 * drawGoobaa. If that returns false or throws, a flat fallback is drawn instead. When the fade-out
 * reaches 420 ms, method_18502(null) is called.
 */
package client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4011;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.Client;
import client.ColorUtil;
import client.RenderState;
import client.BlurRenderer;
import client.FontHelper;
import client.RenderUtil;

@Environment(EnvType.CLIENT)
@Mixin(class_425.class)
public abstract class LoadingScreenMixin {

    /**
     * In the two shadowed long timestamps, -1 means unset.
     */
    @Shadow @Final private class_4011 field_17767;
    @Shadow @Final private boolean field_18219;
    @Shadow @Final private class_310 field_18217;
    @Shadow private float field_17770;
    @Shadow private long field_17771;
    @Shadow private long field_18220;
    @Shadow @Final private Consumer<Optional<Throwable>> field_18218;

    /**
     * Set on the first rendered frame and never reset; drawGoobaa eases its intro in from this
     * time.
     */
    @Unique private long goobaaStart = -1L;

    @Unique private static final float CONTENT_FADE_OUT_MS = 420f;
    /**
     * Drawn fully opaque by drawFallback, whatever the content alpha.
     */
    @Unique private static final int GOOBAA_BG = 0x0A0E14;
    @Unique private static final class_2960 MENU_BG = class_2960.method_60655("client", "textures/frame/menu.png");

    @Unique private static final class_2960 LOGO = class_2960.method_60655("client", "textures/gooba.png");

    /**
     * Runs at HEAD and always ends with ci.cancel(), so the original render body never runs.
     */
    @Inject(method = "method_25394", at = @At("HEAD"), cancellable = true)
    private void goobaaRender(class_332 context, int mouseX, int mouseY, float deltaTicks, CallbackInfo ci) {
        int w = context.method_51421();
        int h = context.method_51443();
        long now = class_156.method_658();

        if (goobaaStart == -1L) goobaaStart = now;
        // The reload start time is stamped once, on the first frame that sees field_18219 set.
        if (field_18219 && field_18220 == -1L) field_18220 = now;
        // The reload's end (for a reload while playing, once it has run 1000 ms) hands its failure,
        // if any, to the handler, starts the fade-out and lays out the open screen again.
        if (field_17771 == -1L && field_17767.method_18787() && (!field_18219 || now - field_18220 >= 1000L)) {
            // Whether method_18849 returns or throws, field_17771 is set right after, so this
            // block runs at most once.
            try {
                field_17767.method_18849();
                field_18218.accept(Optional.empty());
            } catch (Throwable failure) {
                field_18218.accept(Optional.of(failure));
            }
            field_17771 = now;
            if (field_18217.field_1755 != null) {
                field_18217.field_1755.method_25423(field_18217, field_18217.method_22683().method_4486(), field_18217.method_22683().method_4502());
            }
        }

        // Both values stay -1 until their start times exist.
        float fadeOutMs = field_17771 > -1L ? (now - field_17771) : -1f;
        float reloadMs = field_18220 > -1L ? (now - field_18220) : -1f;

        float contentAlpha;
        if (fadeOutMs >= 0f) {
            context.method_71048();
            // smoothstep fade-out
            float t = class_3532.method_15363(fadeOutMs / CONTENT_FADE_OUT_MS, 0f, 1f);
            // Worked example: at 105 ms t is 0.25, smoothstep gives 0.15625, and alpha is about
            // 0.84; at 210 ms alpha is 0.5.
            contentAlpha = 1f - (t * t * (3f - 2f * t));
        } else if (field_18219) {
            // For the first 500 ms the open screen is still drawn behind; after that method_72738
            // is called instead.
            if (field_18217.field_1755 != null && reloadMs < 500f) {
                field_18217.field_1755.method_47413(context, mouseX, mouseY, deltaTicks);
            } else {
                field_18217.field_1705.method_72738();
            }
            context.method_71048();
            // Alpha ramps linearly over 500 ms, so 250 ms gives 0.5.
            contentAlpha = class_3532.method_15363(reloadMs / 500f, 0f, 1f);
        } else {
            RenderSystem.getDevice()
                    .createCommandEncoder()
                    .clearColorTexture(this.field_18217.method_1522().method_30277(), -16118252);
            contentAlpha = 1f;
        }

        float progress = field_17767.method_18229();
        // Each frame moves the shown value 5% of the way toward real progress: 0.4 shown with
        // progress 1.0 becomes 0.43. This keeps the bar from jumping.
        field_17770 = class_3532.method_15363(field_17770 * 0.95f + progress * 0.050000012f, 0f, 1f);

        boolean drawn = false;
        // Any throwable from drawGoobaa leaves drawn false, so the fallback covers the frame.
        try {
            drawn = drawGoobaa(context, contentAlpha, now);
        } catch (Throwable ignored) {
        }
        if (!drawn) {
            drawFallback(context, w, h, contentAlpha);
        }

        // This is checked on every frame once the fade-out has run 420 ms.
        if (fadeOutMs >= CONTENT_FADE_OUT_MS) {
            this.field_18217.method_18502(null);
        }

        ci.cancel();
    }

    @Unique
    private String loadingStage(float p) {
        // Thresholds are checked in ascending order, so 0.45 gives "Loading Textures" and 0.97 or
        // above gives "Finishing".
        if (p < 0.12f) return "Initializing";
        if (p < 0.32f) return "Loading Assets";
        if (p < 0.58f) return "Loading Textures";
        if (p < 0.82f) return "Loading Models";
        if (p < 0.97f) return "Applying Resources";
        return "Finishing";
    }

    @Unique
    private void drawFallback(class_332 context, int w, int h, float alpha) {
        int a = class_3532.method_15386(class_3532.method_15363(alpha, 0f, 1f) * 255f);
        context.method_25294(0, 0, w, h, withAlpha(GOOBAA_BG, 0xFF));
        // The background is still painted when a is 4 or less; only the text and bar are skipped.
        if (a <= 4) return;

        class_327 tr = this.field_18217.field_1772;
        String stage = loadingStage(field_17770);
        int textX = w / 2 - tr.method_1727(stage) / 2;
        int y = h / 2 + 8;
        context.method_51433(tr, stage, textX, y, withAlpha(0xF2F2F4, a), false);

        // The bar is 34% of the width, capped at 300: w = 600 gives 204, and w = 1000 gives 300.
        int barW = Math.min((int) (w * 0.34f), 300);
        int barX = w / 2 - barW / 2;
        int barY = y + 22;
        // The track is drawn at 60% of the text alpha, and the fill is drawn over it from the same
        // left edge.
        context.method_25294(barX, barY, barX + barW, barY + 4, withAlpha(0x767A80, Math.round(a * 0.6f)));
        context.method_25294(barX, barY, barX + class_3532.method_15386(barW * field_17770), barY + 4, withAlpha(0xFAFAFA, a));
    }

    @Unique
    private void drawProgressBar(int w, float barY, float alpha) {
        // This variant caps at 150 wide, and its fill is drawn only when its width is positive, so
        // zero progress draws only the track.
        float barWidth = Math.min(w * 0.34f, 150f);
        float barHeight = 4f;
        float barX = w * 0.5f - barWidth * 0.5f;
        RenderUtil.Render2D.roundedRect(barX, barY, barWidth, barHeight, ColorUtil.rgba(118, 122, 128, Math.round(150f * alpha)), barHeight * 0.5f);

        float progWidth = barWidth * field_17770;
        if (progWidth > 0f)
            RenderUtil.Render2D.roundedRect(barX, barY, progWidth, barHeight, ColorUtil.rgba(250, 250, 250, Math.round(255f * alpha)), barHeight * 0.5f);
    }

    @Unique
    private boolean drawGoobaa(class_332 context, float alpha, long now) {
        double guiScale = field_18217.method_22683().method_4495();
        if (guiScale <= 0.0) return false;
        // With guiScale 4, scaleFix is 0.5, so a reported width of 480 gives w = 960; a scale of 0
        // or less bails out before the division.
        float scaleFix = 2f / (float) guiScale;
        int w = (int) (field_18217.method_22683().method_4486() / scaleFix);
        int h = (int) (field_18217.method_22683().method_4502() / scaleFix);
        if (w <= 0 || h <= 0) return false;

        // cubic ease-out intro
        float introT = class_3532.method_15363((now - goobaaStart) / 450f, 0f, 1f);
        // Cubic ease-out over 450 ms: at 225 ms introT is 0.5 and the ease is 0.875.
        float introEase = 1f - (1f - introT) * (1f - introT) * (1f - introT);
        alpha = class_3532.method_15363(alpha * introEase, 0f, 1f);

        // Returning true here draws nothing at all and also suppresses the fallback.
        if (alpha <= 0.01f) return true;

        // Both the matrix push and RenderState.begin are undone in the finally block, so an
        // exception still restores state before render catches it.
        context.method_51448().pushMatrix();
        RenderState.begin();

        try {
            // The background is enlarged 8% and centred: w = 1000 gives bgW 1080 and bgX -40, so
            // its edges sit off screen.
            float zoom = 1.08f;

            float bgW = w * zoom;
            float bgH = h * zoom;
            float bgX = (w - bgW) * 0.5f;
            float bgY = (h - bgH) * 0.5f;

            // The background and blur are not scaled by alpha; only the logo, text and bar fade.
            RenderUtil.Images.drawTexture(MENU_BG, bgX, bgY, bgW, bgH, ColorUtil.white(255));

            BlurRenderer.requestBlur(2);

            RenderUtil.Blur.drawBlur(
                    0f,
                    0f,
                    w,
                    h,
                    1f,
                    0f,
                    ColorUtil.rgba(0, 0, 0, 46)
            );

            float cx = w * 0.5f;
            float imgSize = 62f;
            // The layout stacks downward from the logo, 78 units above centre: text sits 11 below
            // the logo, and the bar sits 11 below the text height.
            float logoY = h * 0.5f - 78f;

            RenderUtil.Images.drawTexture(
                    LOGO,
                    cx - imgSize * 0.5f,
                    logoY,
                    imgSize,
                    imgSize,
                    ColorUtil.gray(255, alpha)
            );

            String stage = loadingStage(field_17770);

            float textSize = 9f;
            float textY = logoY + imgSize + 11f;

            FontHelper.regular.drawCentered(
                    stage,
                    cx,
                    textY,
                    textSize,
                    ColorUtil.rgba(242, 242, 244, Math.round(255f * alpha))
            );

            float barTop = textY + FontHelper.regular.getHeight(textSize) + 11f;
            drawProgressBar(w, barTop, alpha);

            Client.getInstance().getOverlay().render();
        } finally {
            RenderState.end();
            context.method_51448().popMatrix();
        }

        return true;
    }

    @Unique
    private static int withAlpha(int rgb, int alpha) {
        // alpha must be within 0 to 255; it replaces the top byte, so withAlpha(0x0A0E14, 0xFF)
        // gives 0xFF0A0E14.
        return (rgb & 0x00FFFFFF) | (alpha << 24);
    }
}
