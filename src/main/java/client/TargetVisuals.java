/*
 * Draws animated effects around one chosen entity each frame. The effect is picked by visualMode
 * and, for the orbiting trails, by ghostStyle: billboard trails, a spinning textured marker, a
 * bobbing circle of sprites, a gradient ring curtain with an outline, or orbiting cubes.
 * findTarget supplies the entity, either from the crosshair hit result or from a timed lock that
 * onAttackEvent sets and that onDisable and resetVisuals clear. onRenderEvent eases fadeAnimator
 * toward 1 or 0, so effects fade in and keep drawing the last target while fading out. It writes
 * every vertex into one buffer source over renderBuffer and flushes it once at the end. Setting
 * names and pipeline names come from decodeString, which reads a table that the static block
 * unpacks before it builds the pipelines.
 */
package client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.invoke.MethodHandles;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_12247;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1511;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_3966;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_9799;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import unnamed.KeyProvider;

/**
 * Runs only in the client environment; each handler reads shared module state through mc and the
 * settings built in the constructor.
 */
@Environment(value= EnvType.CLIENT)
public class TargetVisuals extends Module {
    /**
     * Selects the effect branch in onRenderEvent, which compares it with the literals "Ghosts",
     * "Image", "Donut", "Ring" and "Cubes"; a branch runs only while isSelected is true for its
     * literal.
     */
    public ChoiceSetting visualMode;
    /**
     * onAttackEvent locks a target only while "Attack" is selected; findTarget checks another
     * option and, when it is selected, uses the crosshair hit and drops any lock.
     */
    public ChoiceSetting attackMode;
    /**
     * Lock length in seconds; onAttackEvent multiplies it by 1000 and rounds, so 3.0 gives a 3000
     * ms lock.
     */
    public NumberSetting attackDelay;
    /**
     * Chooses among four trail variants, compared as the literal strings "1" to "4" in
     * onRenderEvent, so renaming an option disables its branch.
     */
    public ChoiceSetting ghostStyle;
    /**
     * Entity from the last accepted attack; findTarget returns it until lockUntil passes or it
     * stops passing isValidTarget.
     */
    private class_1297 lockedTarget;
    /**
     * Wall-clock deadline in milliseconds for lockedTarget; 0 means no lock is active.
     */
    private long lockUntil;
    /**
     * Divisor of the millisecond clock inside the Image spin angle; larger values make the marker
     * swing back and forth more slowly.
     */
    public NumberSetting spinPeriod;
    /**
     * Backing storage for the buffer source that onRenderEvent builds every frame; resetVisuals
     * calls method_60809 on it.
     */
    private final class_9799 renderBuffer;
    /**
     * Entries unpacked by the static block and indexed by decodeString.
     */
    private static final String[] stringTable;
    /**
     * Same settings as quadPipeline but with the line vertex mode; drawCubeEdges and the Ring
     * outline write into it through lineRenderType.
     */
    private static final RenderPipeline linePipeline;
    /**
     * Length in milliseconds of one down-and-up cycle of the Donut sprites; 0.55 of it is also the
     * divisor of their rotation clock.
     */
    public NumberSetting donutPeriod;
    /**
     * Base size of the Image marker before pulse and fade adjust it.
     */
    public NumberSetting imageScale;
    /**
     * Divisor for the phase step in every Ghosts style, and in styles 1 and 3 also for the strand
     * clock.
     */
    public NumberSetting ghostPeriod;
    /**
     * Length in milliseconds of one down-and-up cycle of the Ring curtain.
     */
    public NumberSetting ringPeriod;
    /**
     * Multiplies the size of every Donut sprite.
     */
    public NumberSetting particleSize;
    /**
     * Entity currently drawn; it stays set after findTarget starts returning null, so the fade-out
     * still has a position, and is cleared once fadeAnimator is at or below 0.001.
     */
    public class_1297 target;
    /**
     * Eases toward 1 while findTarget finds an entity and toward 0 otherwise; its value, called
     * progress, scales alpha, size and counts in every branch.
     */
    public SmoothValue fadeAnimator;
    /**
     * Widens the glow quads: styles 2 and 4 add 20 × expansion to the offset and 40 × expansion to
     * the size, and styles 1 and 3 scale the glow by 10 × expansion.
     */
    public NumberSetting expansion;
    /**
     * Offsets every key computed in the file, including the static block's decryption key; it is
     * initialized before the static block because it appears earlier in the source.
     */
    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -163747307);
    /**
     * Fraction of the main alpha given to glow quads; 0.35 with progress 1 gives 255 × 0.35 ≈ 89.
     */
    public NumberSetting glowAlpha;
    /**
     * Offers the single option "1", and its visibility follows visualMode.
     */
    public ChoiceSetting targetMode;
    /**
     * Untextured, unculled pipeline with no depth test and no depth write, so Ring curtains and
     * cube faces are drawn over world geometry.
     */
    private static final RenderPipeline quadPipeline;
    /**
     * Eases the hurt-time sine that blends the reddish effect colour into each branch; every
     * branch that uses it calls reset before update.
     */
    public SmoothValue pulseAnimator;
    /**
     * Textured pipeline behind renderTypeCache, with its own vertex and fragment shaders and one
     * sampler.
     */
    public static final RenderPipeline glowPipeline;
    /**
     * Maps a texture id to a render type on glowPipeline with that id bound to its sampler; every
     * textured quad in onRenderEvent goes through it.
     */
    public static final Function<class_2960, class_1921> renderTypeCache;
    /**
     * Angle in radians advanced by the Ghosts branches; it is never wrapped, and it is read only
     * inside sin and cos.
     */
    private float phase;
    /**
     * Render type over quadPipeline, used by the Ring curtain and drawCubeFaces.
     */
    private static final class_1921 quadRenderType;
    /**
     * Clock reading from the previous Ghosts frame; while it is 0, the next frame first copies the
     * current time, so that frame adds nothing to phase.
     */
    private long lastTickTime;
    /**
     * Render type over linePipeline; each pair of vertices written to it forms one segment.
     */
    private static final class_1921 lineRenderType;
    /**
     * One stack trace per table index, filled on first use by decodeString.
     */
    private static final Object[] stackCache;

    /**
     * Starts or renews the timed lock; a new valid target replaces the old one and restarts the
     * deadline from now.
     */
    @EventHandler
    public void onAttackEvent(AttackEvent event) {
        // Both checks must pass; otherwise the current lock is left untouched.
        if (this.attackMode.isSelected("Attack") && this.isValidTarget(event.getTarget())) {
            this.lockedTarget = event.getTarget();
            // Example: attackDelay 0.1 gives now + 100 ms, and 10.0 gives now + 10000 ms.
            this.lockUntil = System.currentTimeMillis() + Math.round(this.attackDelay.getValue().floatValue() * 1000.0f);
            return;
        }
    }

    /**
     * Registers the settings in a fixed order and sets the render state to empty; the later
     * settings take visibility predicates that read visualMode or attackMode, so those two are
     * built before the settings that depend on them.
     */
    public TargetVisuals() {
        super();
        // Constant keys mixed into the ints passed to every setting; settingKey, visibilityKey and
        // maskKey each recur below.
        int settingKey = 134896114;
        int rotationKey = 73244475;
        int visibilityKey = 1472565640;
        int maskKey = -2121374011;
        // Every name argument below is derived from key and maskKey by XOR, so changing seed or
        // these constants changes which table entry and key each call gets.
        int key = seed + Integer.rotateRight(0x1139043f ^ 0x818e66c5, (0x818e66c5 & 0xf) + 5);
        // The name's first argument is a fixed int; decodeString XORs it with its own constant, so
        // 1559188343 selects table index 1.
        this.attackMode = new ChoiceSetting(this, decodeString(1559188343, '\ucd15', (char) ((key | maskKey) ^ 0x9dde6f17), (short) ((key | maskKey) ^ 0x9ddedb89)),
                new String[]{decodeString((key | maskKey) ^ 0xc131bd83, (char) ((key | maskKey) ^ 0x9dde42c3), '\uce5d', (short) -20255),
                decodeString((key | maskKey) ^ 0xc131bd82, '\u16a8', (char) ((key | maskKey) ^ 0x9dde68fe), (short) -32567)},
                Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ 0xe7c4bd80);
        // Example of the index rule: 1559188338 XORed with decodeString's constant gives table
        // index 4.
        this.attackDelay = new NumberSetting(this, decodeString(1559188338, (char) 39617, (char) ((key | maskKey) ^ 0x9dde9fb6), (short) 23221), 3.0f, 0.1f,
                10.0f, 0.1f, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            // Each predicate recomputes its own key and decodes its option name on every call, so
            // visibility always reflects the current attackMode choice.
            int lambdaKey = seed + Integer.rotateRight(0x3a5ca3e3 ^ 0x2a3a473, (0x2a3a473 & 0xf) + 5);
            return this.attackMode.isSelected(decodeString((lambdaKey | 0x2a3a473) ^ 0xb200ae90, (char) ((lambdaKey | 0x2a3a473) ^ 0xeeefe1e9),
                    (char) ((lambdaKey | 0x2a3a473) ^ 0xeeeffec1), (short) ((lambdaKey | 0x2a3a473) ^ 0x11102ee2)));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // Five option names are decoded here; onRenderEvent compares the selection with its own
        // string literals.
        this.visualMode = new ChoiceSetting(this, decodeString(1559188339, '\u1ca8', (char) ((key | maskKey) ^ 0x9dde49cb), (short) ((key | maskKey) ^ 0x62213ff3)),
                new String[]{decodeString((key | maskKey) ^ 0xc131bd87, (char) ((key | maskKey) ^ 0x9ddeecce), (char) 4159,
                (short) ((key | maskKey) ^ 0x9ddeb3df)),
                decodeString((key | maskKey) ^ 0xc131bd86, (char) ((key | maskKey) ^ 0x9dde36ec), (char) 63530,
                (short) ((key | maskKey) ^ 0x62217d92)),
                decodeString((key | maskKey) ^ 0xc131bd89, '\ua527', (char) ((key | maskKey) ^ 0x9ddeb81d), (short) ((key | maskKey) ^ 0x9dde9b91)),
                decodeString((key | maskKey) ^ 0xc131bd88, (char) 50676, (char) ((key | maskKey) ^ 0x9dde806d),
                (short) ((key | maskKey) ^ 0x9dde969c)),
                decodeString((key | maskKey) ^ 0xc131bd8b, (char) ((key | maskKey) ^ 0x9dde674b), (char) ((key | maskKey) ^ 0x9dded3ee),
                (short) ((key | maskKey) ^ 0x9ddea2a5))}, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ 0xe7c4bd80);
        // Hidden unless visualMode has the option decoded inside the predicate selected.
        this.ghostStyle = new ChoiceSetting(this, decodeString((key | maskKey) ^ 0xc131bd8a, (char) 49207, '\u438f', (short) ((key | maskKey) ^ 0x622111f5)),
                new String[]{"1", "2", "3", "4"}, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ 0xe7c4bd80).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0x8fc7d755 ^ 0x63c8cfce, (0x63c8cfce & 0xf) + 5);
            return this.visualMode.isSelected(decodeString((lambdaKey | 0x63c8cfce) ^ 0x3f208ca8, '\u606e', (char) ((lambdaKey | 0x63c8cfce) ^ 0x63cf46aa),
                    (short) -14215));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ 0x63004780);
        // The shown code does not read targetMode again after building it.
        this.targetMode = new ChoiceSetting(this,
                decodeString(1559188346, (char) 48142, (char) ((key | maskKey) ^ 0x9ddeeae1), (short) ((key | maskKey) ^ 0x9ddec2cb)),
                new String[]{"1"}, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ 0xe7c4bd80).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0x45f7fc37 ^ 0xfb026fdd, (0xfb026fdd & 0xf) + 5);
            return this.visualMode.isSelected(decodeString((lambdaKey | 0xfb026fdd) ^ 0xa7403c8e, (char) ((lambdaKey | 0xfb026fdd) ^ 0xfbaf1778), (char) 20995,
                    (short) ((lambdaKey | 0xfb026fdd) ^ 0xfbaf55cc)));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ 0x63004780);
        // Numbers are passed straight to NumberSetting; onRenderEvent uses the value as a
        // millisecond divisor, so 900 with an 18 ms frame advances phase by 0.1.
        this.ghostPeriod = new NumberSetting(this,
                decodeString((key | maskKey) ^ 0xc131bd8c, (char) ((key | maskKey) ^ 0x9dde2cff), (char) 33669,
                (short) ((key | maskKey) ^ 0x62211fcc)), 900.0f, 400.0f, 1500.0f, 50.0f,
                Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0xd19354fb ^ 0xa89f8070, (0xa89f8070 & 0xf) + 5);
            return this.visualMode.isSelected(decodeString(1559188316, (char) ((lambdaKey | 0xa89f8070) ^ 0xbaff5a90), (char) ((lambdaKey | 0xa89f8070) ^ 0xbaff7cae),
                    (short) ((lambdaKey | 0xa89f8070) ^ 0x45004345)));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // onRenderEvent multiplies this value by progress before using it as glow alpha.
        this.glowAlpha = new NumberSetting(this, decodeString(1559188344, (char) 53763, (char) ((key | maskKey) ^ 0x9dde18fe), (short) -22735), 0.35f, 0.1f,
                0.75f, 0.05f, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0xe82c9837 ^ 0x8e6e1f64, (0x8e6e1f64 & 0xf) + 5);
            return this.visualMode.isSelected(decodeString((lambdaKey | 0x8e6e1f64) ^ 0xd2802c23, (char) ((lambdaKey | 0x8e6e1f64) ^ 0x8e6f8e41), (char) 50756,
                    (short) -1788));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // With 0.7, style 2's glow quad runs from −34 to 29 in its local units, against −20 to 15
        // for the core.
        this.expansion = new NumberSetting(this,
                decodeString((key | maskKey) ^ 0xc131bd8e, (char) 52108, (char) ((key | maskKey) ^ 0x9dde8df7),
                (short) ((key | maskKey) ^ 0x9ddebf87)), 0.7f, 0.1f, 2.0f, 0.05f,
                Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0x1411745e ^ 0xe778ab67, (0xe778ab67 & 0xf) + 5);
            return this.visualMode.isSelected(decodeString(1559188321, (char) ((lambdaKey | 0xe778ab67) ^ 0xf77b3a7e), (char) ((lambdaKey | 0xe778ab67) ^ 0xf77b1ad2),
                    (short) ((lambdaKey | 0xe778ab67) ^ 0x88452a5)));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // Used as the divisor of the millisecond clock, so 1000 advances the sine argument by 1
        // per second.
        this.spinPeriod = new NumberSetting(this, decodeString(1559188326, (char) ((key | maskKey) ^ 0x9dde7513), (char) ((key | maskKey) ^ 0x9dde9227), (short) 3075),
                1000.0f, 500.0f, 3000.0f, 100.0f, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0x31eaf969 ^ 0x8b222077, (0x8b222077 & 0xf) + 5);
            return this.visualMode.isSelected(decodeString((lambdaKey | 0x8b222077) ^ 0xa74d7410, '\ue500', (char) ((lambdaKey | 0x8b222077) ^ 0xfba2eccb),
                    (short) ((lambdaKey | 0x8b222077) ^ 0xfba27324)));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // onRenderEvent starts the marker scale from this value.
        this.imageScale = new NumberSetting(this, decodeString(1559188327, (char) ((key | maskKey) ^ 0x9ddefab4), (char) 4059, (short) ((key | maskKey) ^ 0x9dded325)),
                1.0f, 0.25f, 3.0f, 0.05f, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0xcafa7db3 ^ 0x5d3d9743, (0x5d3d9743 & 0xf) + 5);
            return this.visualMode.isSelected(decodeString(1559188319, (char) ((lambdaKey | 0x5d3d9743) ^ 0x5f7dfca4), '\u85af',
                    (short) ((lambdaKey | 0x5d3d9743) ^ 0xa0823624)));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // Only the Ring branch reads this period.
        this.ringPeriod = new NumberSetting(this,
                decodeString(1559188324, (char) ((key | maskKey) ^ 0x9dde9bb7), (char) ((key | maskKey) ^ 0x9dde15a8),
                (short) ((key | maskKey) ^ 0x9dded69b)), 1800.0f, 600.0f, 4000.0f, 100.0f,
                Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0x214b4616 ^ 0xd7e847d0, (0xd7e847d0 & 0xf) + 5);
            return this.visualMode.isSelected(decodeString((lambdaKey | 0xd7e847d0) ^ 0x8b062499, (char) 49010, '\u44fe',
                    (short) ((lambdaKey | 0xd7e847d0) ^ 0xd7e9233a)));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // Only the Donut branch reads this period.
        this.donutPeriod = new NumberSetting(this,
                decodeString(1559188325, (char) ((key | maskKey) ^ 0x9dde57e3), (char) ((key | maskKey) ^ 0x9dde7b58),
                (short) ((key | maskKey) ^ 0x9ddeb02c)), 1400.0f, 600.0f, 4000.0f, 100.0f,
                Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0xaa142c7c ^ 0xf5346ee2, (0xf5346ee2 & 0xf) + 5);
            return this.visualMode.isSelected(decodeString(1559188334, (char) ((lambdaKey | 0xf5346ee2) ^ 0xff76c644), (char) 27374, (short) -28004));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // Scales the Donut sprite size only.
        this.particleSize = new NumberSetting(this, decodeString(1559188322, '\u661e', (char) ((key | maskKey) ^ 0x9dde2a10), (short) ((key | maskKey) ^ 0x9ddedaa3)),
                1.0f, 0.5f, 2.5f, 0.05f, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ settingKey).visibleIf(() -> {
            int lambdaKey = seed + Integer.rotateRight(0xb4f6c3f3 ^ 0x1d89e9f6, (0x1d89e9f6 & 0xf) + 5);
            return this.visualMode.isSelected(decodeString(1559188332, '\u7c1b', (char) ((lambdaKey | 0x1d89e9f6) ^ 0x9fe961f0),
                    (short) ((lambdaKey | 0x1d89e9f6) ^ 0x9fe9c15a)));
        }, Integer.rotateLeft(key + rotationKey, (maskKey & 7) + 9) ^ visibilityKey);
        // Sized with 131072 * 2 = 262144; all effects of one frame share this storage.
        this.renderBuffer = new class_9799(131072 * 2);
        this.target = null;
        // Both animators start fresh here; onRenderEvent resets and updates them each frame.
        this.fadeAnimator = new SmoothValue();
        this.pulseAnimator = new SmoothValue();
        this.phase = 0.0f;
        this.lastTickTime = 0L;
    }

    /**
     * Drops the selected and locked entities and calls method_60809 on the buffer; the animators,
     * phase and lastTickTime are left as they are.
     */
    @EventHandler
    public void resetVisuals(ResetEvent event) {
        // Runs before the references are cleared, so the next frame starts from this reset buffer.
        this.renderBuffer.method_60809();
        this.target = null;
        this.lockedTarget = null;
        this.lockUntil = 0L;
    }

    /**
     * Emits one quad as a unit square from −0.5 to 0.5 in the local X–Y plane, so the caller's
     * scale alone sets its size; the four colours go to the corners in the order listed, and alpha
     * replaces each corner's own.
     */
    private static void drawQuad(class_4588 buffer, Matrix4f matrix, int colorTL, int colorTR, int colorBR, int colorBL, int alpha) {
        // Same value as brightness in onRenderEvent, written into every vertex as the light value.
        int light = 15728880;
        int overlay = class_4608.field_21444;
        // The V coordinate is 1 on the −0.5 Y row and 0 on the +0.5 row; each vertex gets
        // position, colour, UV, overlay, light and normal in the same order, because the textured
        // render types expect all of them.
        buffer.method_22918(matrix, -0.5f, -0.5f, 0.0f).method_39415(ColorUtil.withAlpha(colorTL, alpha)).method_22913(0.0f, 1.0f).method_22922(overlay).method_60803(light).method_22914(0.0f, 0.0f, 1.0f);
        buffer.method_22918(matrix, 0.5f, -0.5f, 0.0f).method_39415(ColorUtil.withAlpha(colorTR, alpha)).method_22913(1.0f, 1.0f).method_22922(overlay).method_60803(light).method_22914(0.0f, 0.0f, 1.0f);
        buffer.method_22918(matrix, 0.5f, 0.5f, 0.0f).method_39415(ColorUtil.withAlpha(colorBR, alpha)).method_22913(1.0f, 0.0f).method_22922(overlay).method_60803(light).method_22914(0.0f, 0.0f, 1.0f);
        buffer.method_22918(matrix, -0.5f, 0.5f, 0.0f).method_39415(ColorUtil.withAlpha(colorBL, alpha)).method_22913(0.0f, 0.0f).method_22922(overlay).method_60803(light).method_22914(0.0f, 0.0f, 1.0f);
    }

    /**
     * Accepts any non-null entity that is not mc.field_1724 and is a class_1309 or class_1511;
     * both onAttackEvent and findTarget use it.
     */
    private boolean isValidTarget(class_1297 entity) {
        return entity != null && (entity != mc.field_1724 && (entity instanceof class_1309 || entity instanceof class_1511));
    }

    /**
     * Clears the selected and locked entities before passing a transformed key to super.onDisable.
     */
    @Override
    protected void onDisable(int key) {
        this.target = null;
        this.lockedTarget = null;
        this.lockUntil = 0L;
        // & binds tighter than ^, so the value passed is (key & 0x1a46321c) ^ 0x85384122.
        super.onDisable(key & 0x1a46321c ^ 0x85384122);
    }

    /**
     * Draws at most one effect per frame according to the settings; nothing is drawn or flushed
     * unless mc.field_1687 and mc.field_1724 are both non-null.
     */
    @EventHandler
    public void onRenderEvent(RenderEvent event) {
        int brightness = 15728880;
        this.fadeAnimator.reset();
        if (mc.field_1687 != null && mc.field_1724 != null) {
            class_1297 foundTarget = this.findTarget();
            // A null result does not clear target here, so the previous entity stays drawable
            // while the fade runs down.
            if (foundTarget != null) {
                this.target = foundTarget;
            }
            // Target 1 when an entity is found and 0 otherwise, eased with 0.15 and SMOOTH.
            this.fadeAnimator.update(foundTarget != null ? 1.0 : 0.0, 0.15f, Easings.SMOOTH);
            float progress = this.fadeAnimator.getValue();
            // 0.001 is the same threshold every branch checks, so target is dropped exactly when
            // no branch would draw it.
            if (foundTarget == null && progress <= 0.001f) {
                this.target = null;
            }
            class_4597.class_4598 buffers = class_4597.method_22991(this.renderBuffer);
            // Style 2: three stacked layers of 12 sprites each, every sprite drawn as a core quad
            // plus a larger glow quad, 72 quads in all.
            if (progress > 0.001f && this.target != null && this.visualMode.isSelected("Ghosts") && this.ghostStyle.isSelected("2")) {
                long currentTick = System.currentTimeMillis();
                // The first Ghosts frame starts the clock at the current time, giving delta 0.
                if (this.lastTickTime == 0L) {
                    this.lastTickTime = currentTick;
                }
                long delta = currentTick - this.lastTickTime;
                if (delta > 0L) {
                    // The float numerator makes this float division; 5 × 18 ms / 900 ≈ 0.1 radians
                    // per frame.
                    this.phase += (float) (5L * delta) / this.ghostPeriod.getValue().longValue();
                }
                this.lastTickTime = currentTick;
                class_4587 stack = event.getMatrixStack();
                // The interpolated position at the event's tick delta; the lines below subtract
                // the camera position to get camera-relative coordinates.
                class_243 targetPos = this.target.method_30950(event.getTickDelta());
                class_243 cameraPos = mc.field_1773.method_19418().method_71156();
                double renderX = targetPos.field_1352 - cameraPos.field_1352;
                double renderY = targetPos.field_1351 - cameraPos.field_1351;
                double renderZ = targetPos.field_1350 - cameraPos.field_1350;
                // From here on, progress in this frame is the raw value rather than the eased one,
                // and later branches in the same frame also see it.
                progress = (float) this.fadeAnimator.getRawValue();
                this.pulseAnimator.reset();
                int hurtTime = this.getHurtTime(this.target);
                // 0.15707963267948966 is π/20, so a hurt time of 10 gives sin(π/2) = 1 and a hurt
                // time of 0 gives 0.
                float sinePulse = (float) Math.sin(hurtTime * 0.15707963267948966);
                this.pulseAnimator.update(sinePulse, 0.1f, Easings.SMOOTH);
                float pulse = this.pulseAnimator.getValue();
                // hue(1) is faded by progress, then blended toward a fixed reddish colour by the
                // eased pulse, so hits tint the sprites.
                int baseColor = ColorUtil.hue(1);
                int effectColor = ColorUtil.rgba(200, 70, 70, (int) (255.0f * progress));
                int colorMain = ColorUtil.blend(ColorUtil.fade(baseColor, progress), effectColor, pulse);
                // ringCount takes the values 0, 3 and 6, giving three layers.
                int layerStep = 3;
                int arcResolution = 12;
                int maxIterations = 3 * layerStep;
                stack.method_22903();
                class_4184 camera = mc.field_1773.method_19418();
                for (int ringCount = 0; ringCount < maxIterations; ringCount += layerStep) {
                    for (int i = 0; i < arcResolution; i++) {
                        float currentAngle = this.phase + i * 0.1f;
                        float radius = 0.6f;
                        float verticalOffset = 0.4f;
                        // ringCount squared gives offsets of 0, 9 and 36 radians, and the opposite
                        // signs in the sin and cos terms give each layer a different path.
                        int ringPhase = (int) Math.pow(ringCount, 2.0);
                        stack.method_22903();
                        double particleX = renderX + radius * Math.sin(currentAngle + ringPhase);
                        // Each layer sits 0.2 × ringCount higher, so the layers are 0, 0.6 and 1.2
                        // above the base, plus a ±0.3 wave.
                        double particleY = renderY + verticalOffset + 0.3f * Math.sin(this.phase + i * 0.2f) + 0.2f * ringCount;
                        double particleZ = renderZ + radius * Math.cos(currentAngle - ringPhase);
                        stack.method_22904(particleX, particleY, particleZ);
                        // Later sprites in a layer are larger; i = 11 gives 0.0115 × progress, so
                        // the 35-unit core is about 0.4 blocks at full fade.
                        float particleScale = (0.006f + i / 2000.0f) * progress;
                        stack.method_22905(particleScale, particleScale, particleScale);
                        // Turns each sprite by the camera angles, as the other branches do, so the
                        // quad follows the view.
                        stack.method_22907(class_7833.field_40716.rotationDegrees(-camera.method_19330()));
                        stack.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));
                        Matrix4f matrix = stack.method_23760().method_23761();
                        // The id is rebuilt for every sprite and resolved through renderTypeCache
                        // each time.
                        class_4588 consumer = buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client",
                                "textures/visuals/particles_3.png")));
                        // The core quad spans from offset to offset + size in local units, −20 to
                        // 15 here, with corners written at each of the four combinations.
                        int offset = -20;
                        int size = 35;
                        consumer.method_22918(matrix, offset, offset + size, 0.0f).method_39415(colorMain).method_22913(0.0f, 1.0f)
                                .method_22922(class_4608.field_21444).method_60803(brightness).method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset + size, offset + size, 0.0f).method_39415(colorMain).method_22913(1.0f, 1.0f)
                                .method_22922(class_4608.field_21444).method_60803(brightness).method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset + size, offset, 0.0f).method_39415(colorMain).method_22913(1.0f, 0.0f)
                                .method_22922(class_4608.field_21444).method_60803(brightness).method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset, offset, 0.0f).method_39415(colorMain).method_22913(0.0f, 0.0f)
                                .method_22922(class_4608.field_21444).method_60803(brightness).method_22914(0.0f, 0.0f, 1.0f);
                        // Both values are truncated to int, so small changes of expansion can
                        // leave the glow size unchanged.
                        offset = (int) (-20.0f - 20.0f * this.expansion.getValue());
                        size = (int) (35.0f + 40.0f * this.expansion.getValue());
                        // Glow alpha is colorMain faded by progress × glowAlpha; the core's four
                        // vertices use colorMain unchanged.
                        consumer.method_22918(matrix, offset, offset + size, 0.0f).method_39415(ColorUtil.fade(colorMain, progress * this.glowAlpha.getValue().floatValue()))
                                .method_22913(0.0f, 1.0f).method_22922(class_4608.field_21444).method_60803(brightness)
                                .method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset + size, offset + size, 0.0f).method_39415(ColorUtil.fade(colorMain, progress * this.glowAlpha.getValue().floatValue()))
                                .method_22913(1.0f, 1.0f).method_22922(class_4608.field_21444).method_60803(brightness)
                                .method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset + size, offset, 0.0f).method_39415(ColorUtil.fade(colorMain, progress * this.glowAlpha.getValue().floatValue()))
                                .method_22913(1.0f, 0.0f).method_22922(class_4608.field_21444).method_60803(brightness)
                                .method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset, offset, 0.0f).method_39415(ColorUtil.fade(colorMain, progress * this.glowAlpha.getValue().floatValue()))
                                .method_22913(0.0f, 0.0f).method_22922(class_4608.field_21444).method_60803(brightness)
                                .method_22914(0.0f, 0.0f, 1.0f);
                        // Pops this sprite's transform so the next sprite starts again from the
                        // layer's base entry.
                        stack.method_22909();
                    }
                }
                // Restores the stack to its state before this branch.
                stack.method_22909();
            }
            // Style 4 follows style 2 with 24 sprites per layer at a step of 0.05, a radius taken
            // from method_17681, a smaller wave and smaller quads.
            if (progress > 0.001f && this.target != null && this.visualMode.isSelected("Ghosts") && this.ghostStyle.isSelected("4")) {
                long currentTick = System.currentTimeMillis();
                if (this.lastTickTime == 0L) {
                    this.lastTickTime = currentTick;
                }
                long delta = currentTick - this.lastTickTime;
                if (delta > 0L) {
                    this.phase += (float) (5L * delta) / this.ghostPeriod.getValue().longValue();
                }
                this.lastTickTime = currentTick;
                class_4587 stack = event.getMatrixStack();
                class_243 targetPos = this.target.method_30950(event.getTickDelta());
                class_243 cameraPos = mc.field_1773.method_19418().method_71156();
                double renderX = targetPos.field_1352 - cameraPos.field_1352;
                double renderY = targetPos.field_1351 - cameraPos.field_1351;
                double renderZ = targetPos.field_1350 - cameraPos.field_1350;
                progress = (float) this.fadeAnimator.getRawValue();
                this.pulseAnimator.reset();
                int hurtTime = this.getHurtTime(this.target);
                float sinePulse = (float) Math.sin(hurtTime * 0.15707963267948966);
                this.pulseAnimator.update(sinePulse, 0.1f, Easings.SMOOTH);
                float pulse = this.pulseAnimator.getValue();
                int baseColor = ColorUtil.hue(1);
                int effectColor = ColorUtil.rgba(200, 70, 70, (int) (255.0f * progress));
                int colorMain = ColorUtil.blend(ColorUtil.fade(baseColor, progress), effectColor, pulse);
                int layerStep = 3;
                // 3 layers of 24 give 72 sprites, each drawn as a core and a glow quad.
                int arcResolution = 24;
                int maxIterations = 3 * layerStep;
                stack.method_22903();
                class_4184 camera = mc.field_1773.method_19418();
                for (int ringCount = 0; ringCount < maxIterations; ringCount += layerStep) {
                    for (int i = 0; i < arcResolution; i++) {
                        float currentAngle = this.phase + i * 0.05f;
                        // The orbit radius follows the target's method_17681 value instead of
                        // style 2's fixed 0.6.
                        float radius = this.target.method_17681();
                        float verticalOffset = 0.45f;
                        int ringPhase = (int) Math.pow(ringCount, 2.0);
                        stack.method_22903();
                        double particleX = renderX + radius * Math.sin(currentAngle + ringPhase);
                        double particleY = renderY + verticalOffset + 0.1f * Math.sin(this.phase + i * 0.1f) + 0.2f * ringCount;
                        double particleZ = renderZ + radius * Math.cos(currentAngle - ringPhase);
                        stack.method_22904(particleX, particleY, particleZ);
                        // i = 23 gives (0.009 + 0.0115) × progress = 0.0205 × progress.
                        float particleScale = (0.009f + i / 2000.0f) * progress;
                        stack.method_22905(particleScale, particleScale, particleScale);
                        stack.method_22907(class_7833.field_40716.rotationDegrees(-camera.method_19330()));
                        stack.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));
                        Matrix4f matrix = stack.method_23760().method_23761();
                        class_4588 consumer = buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client",
                                "textures/visuals/particles_3.png")));
                        // The core quad spans −12 to 4, and with expansion 0.7 the glow spans −26
                        // to 18.
                        int offset = -12;
                        int size = 16;
                        consumer.method_22918(matrix, offset, offset + size, 0.0f).method_39415(colorMain).method_22913(0.0f, 1.0f)
                                .method_22922(class_4608.field_21444).method_60803(brightness).method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset + size, offset + size, 0.0f).method_39415(colorMain).method_22913(1.0f, 1.0f)
                                .method_22922(class_4608.field_21444).method_60803(brightness).method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset + size, offset, 0.0f).method_39415(colorMain).method_22913(1.0f, 0.0f)
                                .method_22922(class_4608.field_21444).method_60803(brightness).method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset, offset, 0.0f).method_39415(colorMain).method_22913(0.0f, 0.0f)
                                .method_22922(class_4608.field_21444).method_60803(brightness).method_22914(0.0f, 0.0f, 1.0f);
                        // Same truncation as style 2, with a smaller base offset and size.
                        offset = (int) (-12.0f - 20.0f * this.expansion.getValue());
                        size = (int) (16.0f + 40.0f * this.expansion.getValue());
                        consumer.method_22918(matrix, offset, offset + size, 0.0f).method_39415(ColorUtil.fade(colorMain, progress * this.glowAlpha.getValue().floatValue()))
                                .method_22913(0.0f, 1.0f).method_22922(class_4608.field_21444).method_60803(brightness)
                                .method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset + size, offset + size, 0.0f).method_39415(ColorUtil.fade(colorMain, progress * this.glowAlpha.getValue().floatValue()))
                                .method_22913(1.0f, 1.0f).method_22922(class_4608.field_21444).method_60803(brightness)
                                .method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset + size, offset, 0.0f).method_39415(ColorUtil.fade(colorMain, progress * this.glowAlpha.getValue().floatValue()))
                                .method_22913(1.0f, 0.0f).method_22922(class_4608.field_21444).method_60803(brightness)
                                .method_22914(0.0f, 0.0f, 1.0f);
                        consumer.method_22918(matrix, offset, offset, 0.0f).method_39415(ColorUtil.fade(colorMain, progress * this.glowAlpha.getValue().floatValue()))
                                .method_22913(0.0f, 0.0f).method_22922(class_4608.field_21444).method_60803(brightness)
                                .method_22914(0.0f, 0.0f, 1.0f);
                        stack.method_22909();
                    }
                }
                stack.method_22909();
            }
            // Style 1: three strands of 10 billboards spaced evenly around the target; each is
            // drawn with particles_3 and then again, larger, with particles_2.
            if (progress > 0.001f && this.target != null && this.visualMode.isSelected("Ghosts") && this.ghostStyle.isSelected("1")) {
                long period = this.ghostPeriod.getValue().longValue();
                long currentTick = System.currentTimeMillis();
                if (this.lastTickTime == 0L) {
                    this.lastTickTime = currentTick;
                }
                long delta = currentTick - this.lastTickTime;
                if (delta > 0L) {
                    this.phase += (float) (5L * delta) / period;
                }
                this.lastTickTime = currentTick;
                int hurtTime = this.getHurtTime(this.target);
                // Unlike styles 2 and 4, the raw sine is used without pulseAnimator.
                float colorMix = (float) Math.sin(hurtTime * 0.15707963267948966);
                int baseColor = ColorUtil.rgba(255, 100, 100, (int) (255.0f * progress));
                // Hues 0, 90, 180 and 360 go to the four corners, giving each quad a gradient; hue
                // 360 sits on the bottom-left corner.
                int colorTL = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(0), progress), baseColor, colorMix);
                int colorTR = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(90), progress), baseColor, colorMix);
                int colorBR = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(180), progress), baseColor, colorMix);
                int colorBL = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(360), progress), baseColor, colorMix);
                class_4587 stack = event.getMatrixStack();
                class_243 targetPos = this.target.method_30950(event.getTickDelta());
                class_243 cameraPos = mc.field_1773.method_19418().method_71156();
                long currentMs = System.currentTimeMillis();
                // Absolute time divided by the period; it drives both the strand angles and the
                // vertical wave.
                double periodTime = (double) currentMs / period;
                // At progress 0 the orbit is 0.25 wider than method_17681 and shrinks to that
                // value as the fade completes, so strands close in while appearing.
                float orbitRadius = this.target.method_17681() + 0.25f - 0.25f * progress;
                int strands = 3;
                int particles = 10;
                // Each billboard pushes and pops its own stack entry, so no transform carries over
                // between particles.
                for (int strand = 0; strand < strands; strand++) {
                    for (int p = 0; p < particles; p++) {
                        stack.method_22903();
                        float a = this.phase + p * 0.1f;
                        // Adds strand × 2π/3, so the three strands start 120° apart.
                        double s = periodTime + strand * (6.283185307179586 / strands);
                        double rx = Math.cos(s + a) * orbitRadius;
                        double rz = Math.sin(s + a) * orbitRadius;
                        // The + strand term desyncs the strands' vertical wave; style 3 drops it
                        // and moves all strands together.
                        double vy = Math.sin(periodTime + strand) * 0.6 + 0.15 * Math.sin(periodTime + p * 0.11f);
                        // Centred at half of method_17682 above the interpolated position, then
                        // offset by the orbit and wave.
                        stack.method_22904(targetPos.field_1352 - cameraPos.field_1352 + rx,
                                targetPos.field_1351 - cameraPos.field_1351 + this.target.method_17682() / 2.0f + vy,
                                targetPos.field_1350 - cameraPos.field_1350 + rz);
                        stack.method_22907(class_7833.field_40716.rotationDegrees(-mc.field_1773.method_19418().method_19330()));
                        stack.method_22907(class_7833.field_40714.rotationDegrees(mc.field_1773.method_19418().method_19329()));
                        // The last particle, p = 9, gives (0.12 + 0.225) × 1.25 = 0.43125 ×
                        // progress.
                        float scale = (0.12f + p / 40.0f) * 1.25f * progress;
                        stack.method_22905(scale, scale, scale);
                        Matrix4f matrix = stack.method_23760().method_23761();
                        class_4588 consumer = buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client",
                                "textures/visuals/particles_3.png")));
                        drawQuad(consumer, matrix, colorTL, colorTR, colorBR, colorBL, (int) (255.0f * progress));
                        // The second scale multiplies onto the first; with expansion 0.7 the extra
                        // factor is 7 × (0.12 + p/40) × progress.
                        scale = (0.12f + p / 40.0f) * (100.0f * this.expansion.getValue()) / 10.0f * progress;
                        stack.method_22905(scale, scale, scale);
                        class_4588 glowConsumer = buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client",
                                "textures/visuals/particles_2.png")));
                        // Glow alpha is 255 × glowAlpha × progress, so glowAlpha 0.35 at full fade
                        // gives 89.
                        drawQuad(glowConsumer, matrix, colorTL, colorTR, colorBR, colorBL, (int) (255.0f * this.glowAlpha.getValue().floatValue() * progress));
                        stack.method_22909();
                    }
                }
            }
            // Style 3 follows style 1 with nine particles per strand, a shared vertical wave and
            // sizes not multiplied by progress.
            if (progress > 0.001f && this.target != null && this.visualMode.isSelected("Ghosts") && this.ghostStyle.isSelected("3")) {
                long period = this.ghostPeriod.getValue().longValue();
                long currentTick = System.currentTimeMillis();
                if (this.lastTickTime == 0L) {
                    this.lastTickTime = currentTick;
                }
                long delta = currentTick - this.lastTickTime;
                if (delta > 0L) {
                    this.phase += (float) (5L * delta) / period;
                }
                this.lastTickTime = currentTick;
                int hurtTime = this.getHurtTime(this.target);
                float colorMix = (float) Math.sin(hurtTime * 0.15707963267948966);
                int baseColor = ColorUtil.rgba(255, 100, 100, (int) (255.0f * progress));
                int colorTL = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(0), progress), baseColor, colorMix);
                int colorTR = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(90), progress), baseColor, colorMix);
                int colorBR = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(180), progress), baseColor, colorMix);
                int colorBL = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(360), progress), baseColor, colorMix);
                class_4587 stack = event.getMatrixStack();
                class_243 targetPos = this.target.method_30950(event.getTickDelta());
                class_243 cameraPos = mc.field_1773.method_19418().method_71156();
                long currentMs = System.currentTimeMillis();
                double periodTime = (double) currentMs / period;
                float orbitRadius = this.target.method_17681() + 0.25f - 0.25f * progress;
                int strands = 3;
                // 3 strands of 9 give 27 billboards, each drawn twice.
                int particles = 9;
                for (int strand = 0; strand < strands; strand++) {
                    for (int p = 0; p < particles; p++) {
                        stack.method_22903();
                        float a = this.phase + p * 0.1f;
                        double s = periodTime + strand * (6.283185307179586 / strands);
                        double rx = Math.cos(s + a) * orbitRadius;
                        double rz = Math.sin(s + a) * orbitRadius;
                        // No strand term, so all three strands rise and fall together by up to
                        // 0.9.
                        double vy = Math.sin(periodTime) * 0.7 + 0.2 * Math.sin(periodTime + p * 0.11f);
                        stack.method_22904(targetPos.field_1352 - cameraPos.field_1352 + rx,
                                targetPos.field_1351 - cameraPos.field_1351 + this.target.method_17682() / 2.0f + vy,
                                targetPos.field_1350 - cameraPos.field_1350 + rz);
                        stack.method_22907(class_7833.field_40716.rotationDegrees(-mc.field_1773.method_19418().method_19330()));
                        stack.method_22907(class_7833.field_40714.rotationDegrees(mc.field_1773.method_19418().method_19329()));
                        // The size here ignores progress; only alpha and the orbit radius show the
                        // fade.
                        float scale = (0.12f + p / 50.0f) * 1.5f;
                        stack.method_22905(scale, scale, scale);
                        Matrix4f matrix = stack.method_23760().method_23761();
                        class_4588 consumer = buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client",
                                "textures/visuals/particles_3.png")));
                        drawQuad(consumer, matrix, colorTL, colorTR, colorBR, colorBL, (int) (255.0f * progress));
                        // Multiplies onto the previous scale, as in style 1, without the progress
                        // factor.
                        scale = (0.12f + p / 50.0f) * (100.0f * this.expansion.getValue()) / 10.0f;
                        stack.method_22905(scale, scale, scale);
                        class_4588 glowConsumer = buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client",
                                "textures/visuals/particles_2.png")));
                        drawQuad(glowConsumer, matrix, colorTL, colorTR, colorBR, colorBL, (int) (255.0f * this.glowAlpha.getValue().floatValue() * progress));
                        stack.method_22909();
                    }
                }
            }
            // Image mode draws marker.png once, turned toward the camera, swinging around the axis
            // of field_40718 and shrinking in as the fade completes.
            if (progress > 0.001f && this.target != null && this.visualMode.isSelected("Image")) {
                int hurtTime = this.getHurtTime(this.target);
                float sinePulse = (float) Math.sin(hurtTime * 0.15707963267948966);
                this.pulseAnimator.reset();
                this.pulseAnimator.update(sinePulse, 0.15f, Easings.SMOOTH);
                // The pulse is eased with 0.15 here, against 0.1 in the Donut and Cubes branches.
                int colorBase = ColorUtil.rgba(185, 80, 80, (int) (255.0f * progress));
                int colorTL = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(0), progress), colorBase, this.pulseAnimator.getValue());
                int colorTR = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(90), progress), colorBase, this.pulseAnimator.getValue());
                int colorBR = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(180), progress), colorBase, this.pulseAnimator.getValue());
                int colorBL = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(360), progress), colorBase, this.pulseAnimator.getValue());
                class_4587 stack = event.getMatrixStack();
                class_4588 consumer = buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client",
                        "textures/visuals/marker.png")));
                class_243 targetPos = this.target.method_30950(event.getTickDelta());
                double tX = targetPos.field_1352;
                double tY = targetPos.field_1351;
                double tZ = targetPos.field_1350;
                class_243 cameraPos = mc.field_1773.method_19418().method_71156();
                stack.method_22903();
                // Placed at method_17682 / 1.75 above the position, which is above the midpoint.
                stack.method_22904(tX - cameraPos.field_1352, tY - cameraPos.field_1351 + this.target.method_17682() / 1.75f, tZ - cameraPos.field_1350);
                stack.method_22907(class_7833.field_40716.rotationDegrees(-mc.field_1773.method_19418().method_19330()));
                stack.method_22907(class_7833.field_40714.rotationDegrees(mc.field_1773.method_19418().method_19329()));
                long now = System.currentTimeMillis();
                // (sin + 1) / 2 × 720 swings between 0 and 720 degrees and back; with spinPeriod
                // 1000 one full swing takes 2π ≈ 6.3 seconds.
                float spinAngle = (float) MathUtils.clamp(0.0, 720.0, (Math.sin(now / this.spinPeriod.getValue().doubleValue()) + 1.0) / 2.0 * 360.0 * 2.0);
                stack.method_22907(class_7833.field_40718.rotationDegrees(spinAngle));
                // With imageScale 1, pulse 0 and progress 1 this is 1; progress 0.5 gives 1.4, so
                // the marker shrinks in, and pulse 1 gives 0.6.
                float scale = this.imageScale.getValue() - this.imageScale.getValue() * 0.4f * this.pulseAnimator.getValue() + 0.8f - 0.8f * progress;
                // Z keeps scale 1 because the quad is flat.
                stack.method_22905(scale, scale, 1.0f);
                Matrix4f matrix = stack.method_23760().method_23761();
                drawQuad(consumer, matrix, colorTL, colorTR, colorBR, colorBL, (int) (255.0f * progress));
                stack.method_22909();
            }
            // Donut mode draws up to 80 sprites in a circle that travels down and back up the
            // target while rotating.
            if (progress > 0.001f && this.target != null && this.visualMode.isSelected("Donut")) {
                int hurtTime = this.getHurtTime(this.target);
                float sinePulse = (float) Math.sin(hurtTime * 0.15707963267948966);
                this.pulseAnimator.reset();
                this.pulseAnimator.update(sinePulse, 0.1f, Easings.SMOOTH);
                int baseColor = ColorUtil.rgba(255, 100, 100, (int) (255.0f * progress));
                int colorTL = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(0), progress), baseColor, this.pulseAnimator.getValue());
                int colorTR = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(90), progress), baseColor, this.pulseAnimator.getValue());
                int colorBR = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(180), progress), baseColor, this.pulseAnimator.getValue());
                int colorBL = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(360), progress), baseColor, this.pulseAnimator.getValue());
                class_4587 stack = event.getMatrixStack();
                class_243 targetPos = this.target.method_30950(event.getTickDelta());
                class_243 cameraPos = mc.field_1773.method_19418().method_71156();
                double period = this.donutPeriod.getValue().doubleValue();
                // Position within the cycle; the first half moves down and the second half moves
                // up.
                double t = System.currentTimeMillis() % period;
                // true in the second half, where the motion goes up.
                boolean reverse = t > period / 2.0;
                double tNorm = t / (period / 2.0);
                // A triangle wave: tNorm goes from 1 to 0 over the first half and from 0 to 1 over
                // the second.
                tNorm = reverse ? tNorm - 1.0 : 1.0 - tNorm;
                // Quadratic ease-in-out; with period 1400, t = 350 gives tNorm 0.5 and easedY 0.5,
                // t = 0 gives 1 and t = 700 gives 0.
                double easedY = tNorm < 0.5 ? 2.0 * tNorm * tNorm : 1.0 - Math.pow(-2.0 * tNorm + 2.0, 2.0) / 2.0;
                float targetHeight = this.target.method_17682();
                // The span is at least 0.2; for method_17682 1.8 the circle runs from 0.12 up to
                // 1.68.
                float currentY = 0.12f + (float) easedY * Math.max(0.2f, targetHeight - 0.24f);
                // Flips the layer offsets with the direction of travel.
                float heightFactor = reverse ? -1.0f : 1.0f;
                // Rotation clock that runs faster than the bob; period 1400 gives one radian per
                // 770 ms.
                double rotationT = System.currentTimeMillis() / (this.donutPeriod.getValue().doubleValue() * 0.55);
                float ribRadius = this.target.method_17681() - 0.15f;
                int ribCount = (int) (80.0f * progress);
                // Layers 2, 1 and 0 are iterated, but only layer 0 reaches the drawing block
                // below.
                for (int i = 2; i >= 0; i--) {
                    float layerFade = progress * (1.0f - i * 0.28f);
                    float layerY = currentY + heightFactor * i * 0.075f;
                    float burstRadius = ribRadius + i * 0.025f;
                    for (int j = 0; j < ribCount; j++) {
                        // Fraction of the full turn; j / ribCount times 2π spaces the sprites
                        // evenly.
                        float t2 = (float) j / ribCount;
                        double rad = t2 * 6.2831855f + rotationT + i * 0.18;
                        double burstX = Math.cos(rad) * burstRadius;
                        double burstZ = Math.sin(rad) * burstRadius;
                        float burstSize = (0.2f + i * 0.018f) * this.particleSize.getValue();
                        int burstAlpha = (int) ((i == 0 ? 255 : 105) * layerFade);
                        if (i == 0) {
                            stack.method_22903();
                            stack.method_22904(targetPos.field_1352 - cameraPos.field_1352 + burstX, targetPos.field_1351 - cameraPos.field_1351 + layerY,
                                    targetPos.field_1350 - cameraPos.field_1350 + burstZ);
                            stack.method_22907(class_7833.field_40716.rotationDegrees(-mc.field_1773.method_19418().method_19330()));
                            stack.method_22907(class_7833.field_40714.rotationDegrees(mc.field_1773.method_19418().method_19329()));
                            // Turns each sprite against its position angle and adds 80 degrees per
                            // unit of rotationT, so sprites keep spinning as they circle.
                            stack.method_22907(class_7833.field_40718.rotationDegrees((float) Math.toDegrees(-rad) + (float) (rotationT * 80.0)));
                            // X and Y get 1.25 × burstSize and Z gets burstSize alone; with
                            // particleSize 1 the quad is 0.25 wide.
                            stack.method_22905(burstSize * 1.25f, burstSize * 1.25f, burstSize);
                            drawQuad(buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client",
                                    "textures/visuals/particles_3.png"))), stack.method_23760().method_23761(), colorTL, colorTR, colorBR, colorBL,
                                    burstAlpha);
                            stack.method_22909();
                        }
                    }
                }
            }
            // Ring mode draws a 360-segment gradient curtain that fades from the ring edge to zero
            // alpha, plus a line outline along the ring edge.
            if (progress > 0.001f && this.target != null && this.visualMode.isSelected("Ring")) {
                int hurtTime = this.getHurtTime(this.target);
                // π/10, twice the Ghosts rate, so a hurt time of 5 already gives sin(π/2) = 1.
                float colorMix = (float) Math.sin(hurtTime * 0.3141592653589793);
                int color = ColorUtil.rgba(255, 100, 100, (int) (255.0f * progress));
                double period = this.ringPeriod.getValue().doubleValue();
                double t = System.currentTimeMillis() % period;
                boolean reverse = t > period / 2.0;
                double tNorm = t / (period / 2.0);
                tNorm = reverse ? tNorm - 1.0 : 1.0 - tNorm;
                double easedY = tNorm < 0.5 ? 2.0 * tNorm * tNorm : 1.0 - Math.pow(-2.0 * tNorm + 2.0, 2.0) / 2.0;
                float targetHeight = this.target.method_17682();
                // The factor peaks at easedY 0.5; for method_17682 1.8 that gives 1.8 / 1.7 × 0.5
                // / 0.7 ≈ 0.756, and the sign makes the curtain trail opposite the ring's motion.
                double bounceAmp = targetHeight / 1.7 * (easedY > 0.5 ? 1.0 - easedY : easedY) * (reverse ? -1 : 1) / 0.7;
                class_4587 stack = event.getMatrixStack();
                class_243 targetPos = this.target.method_30950(event.getTickDelta());
                class_243 cameraPos = mc.field_1773.method_19418().method_71156();
                stack.method_22903();
                stack.method_22904(targetPos.field_1352 - cameraPos.field_1352, targetPos.field_1351 - cameraPos.field_1351, targetPos.field_1350 - cameraPos.field_1350);
                Matrix4f matrix = stack.method_23760().method_23761();
                // Like the orbit in style 1, the ring starts 0.35 wider and closes to method_17681
                // − 0.1 at full fade.
                float ringRadius = this.target.method_17681() - 0.1f + 0.35f - 0.35f * progress;
                // Both Y values are relative to the translated position, so the ring sits between
                // the feet and method_17682 above them.
                float ringBaseY = (float) (targetHeight * easedY);
                float ringBottomY = (float) (targetHeight * easedY + bounceAmp);
                // Curtain vertices carry only position and colour, matching what quadPipeline's
                // vertex format is given here.
                class_4588 quadBuffer = buffers.method_73477(quadRenderType);
                for (int degree = 0; degree < 360; degree++) {
                    float radDeg = (float) Math.toRadians(degree);
                    float radNext = (float) Math.toRadians(degree + 1);
                    int blendedDeg = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(degree), progress), color, colorMix);
                    int blendedNext = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(degree + 1), progress), color, colorMix);
                    float xDeg = (float) (Math.cos(radDeg) * ringRadius);
                    float zDeg = (float) (Math.sin(radDeg) * ringRadius);
                    float xNext = (float) (Math.cos(radNext) * ringRadius);
                    float zNext = (float) (Math.sin(radNext) * ringRadius);
                    // Each one-degree segment writes four vertices: two at the ring edge with
                    // alpha 120 × progress and two at the curtain's far edge with alpha 0, 1440
                    // vertices in total.
                    quadBuffer.method_22918(matrix, xDeg, ringBaseY, zDeg).method_39415(ColorUtil.withAlpha(blendedDeg, (int) (120.0f * progress)));
                    quadBuffer.method_22918(matrix, xNext, ringBaseY, zNext).method_39415(ColorUtil.withAlpha(blendedNext, (int) (120.0f * progress)));
                    // Alpha 0 on this edge makes the curtain fade out away from the ring edge.
                    quadBuffer.method_22918(matrix, xNext, ringBottomY, zNext).method_39415(ColorUtil.withAlpha(blendedNext, 0));
                    quadBuffer.method_22918(matrix, xDeg, ringBottomY, zDeg).method_39415(ColorUtil.withAlpha(blendedDeg, 0));
                }
                // 360 pairs of vertices, one short segment per degree, outline the ring edge.
                class_4588 lineBuffer = buffers.method_73477(lineRenderType);
                for (int i = 0; i < 360; i++) {
                    float radDeg = (float) Math.toRadians(i);
                    float radNext = (float) Math.toRadians(i + 1);
                    // The colour does not depend on i, so the outline is one colour: a 0.7 shade
                    // of hue(1) blended toward red.
                    int blendedColor = ColorUtil.fade(ColorUtil.blend(ColorUtil.shade(ColorUtil.hue(1), 0.7f), color, colorMix), progress);
                    lineBuffer.method_22918(matrix, (float) (Math.cos(radDeg) * ringRadius), ringBaseY, (float) (Math.sin(radDeg) * ringRadius))
                            .method_39415(ColorUtil.withAlpha(blendedColor, (int) (150.0f * progress)));
                    lineBuffer.method_22918(matrix, (float) (Math.cos(radNext) * ringRadius), ringBaseY, (float) (Math.sin(radNext) * ringRadius))
                            .method_39415(ColorUtil.withAlpha(blendedColor, (int) (150.0f * progress)));
                }
                stack.method_22909();
            }
            // Cubes mode places 30 points around the target and draws each one three times: a glow
            // billboard, solid faces and edge lines.
            if (progress > 0.001f && this.target != null && this.visualMode.isSelected("Cubes")) {
                int hurtTime = this.getHurtTime(this.target);
                float sinePulse = (float) Math.sin(hurtTime * 0.3141592653589793);
                this.pulseAnimator.reset();
                this.pulseAnimator.update(sinePulse, 0.1f, Easings.SMOOTH);
                int colorBase = ColorUtil.rgba(255, 100, 100, (int) (255.0f * progress));
                int colorMain = ColorUtil.blend(ColorUtil.fade(ColorUtil.hue(1), progress), colorBase, this.pulseAnimator.getValue());
                class_4587 stack = event.getMatrixStack();
                class_243 cameraPos = mc.field_1773.method_19418().method_71156();
                class_243 targetPos = this.target.method_30950(event.getTickDelta());
                // cos swings the whole set between −360 and 360 degrees over time, and the pulse
                // adds up to 20 degrees.
                float rotation = (float) Math.cos(System.currentTimeMillis() / 2000.0) * 360.0f + this.pulseAnimator.getValue() * 20.0f;
                int segments = 12;
                // 1.5 × method_17681, then multiplied by 0.70000005 at each point, about 1.05 ×
                // method_17681.
                float orbitRadius = this.target.method_17681() * 1.5f;
                // Hits shrink the cubes by up to 30 percent, and the fade scales them from 0.
                float size = (1.0f - 0.3f * this.pulseAnimator.getValue()) * progress;
                class_4184 camera = mc.field_1773.method_19418();
                // Steps of 12 degrees over 0 to 348 give 30 points; the two later loops repeat the
                // same formulas so their cubes line up with these glows.
                for (int i = 0; i < 360; i += segments) {
                    float spread = 0.70000005f;
                    float offsetX = (float) (Math.sin((float) Math.toRadians(i + rotation)) * orbitRadius * spread);
                    float offsetZ = (float) (Math.cos((float) Math.toRadians(i + rotation)) * orbitRadius * spread);
                    double x = targetPos.field_1352 + offsetX;
                    double z = targetPos.field_1350 + offsetZ;
                    // Height is method_17682 times the absolute noise value for this angle, with
                    // the same i used in all three loops.
                    double y2 = targetPos.field_1351 + this.target.method_17682() * Math.abs(MathUtils.noise(i));
                    stack.method_22903();
                    stack.method_22904(x - cameraPos.field_1352, y2 - cameraPos.field_1351, z - cameraPos.field_1350);
                    // The glow billboard takes the camera rotation from method_23767, unlike the
                    // cubes, which point at the target.
                    stack.method_22907(camera.method_23767());
                    float cubeSize = 0.6f * size;
                    stack.method_22905(cubeSize, cubeSize, cubeSize);
                    // Each corner colour is faded to 0.3, and alpha is 35 percent of progress.
                    drawQuad(buffers.method_73477(renderTypeCache.apply(class_2960.method_60655("client", "textures/visuals/particles_1.png"))),
                            stack.method_23760().method_23761(), ColorUtil.fade(colorMain, 0.3f), ColorUtil.fade(colorMain, 0.3f),
                            ColorUtil.fade(colorMain, 0.3f), ColorUtil.fade(colorMain, 0.3f), (int) (progress * 0.35f * 255.0f));
                    stack.method_22909();
                }
                // Solid faces: each cube is rotated so its local +Y axis points from its position
                // toward the interpolated target position.
                for (int i = 0; i < 360; i += segments) {
                    float spread = 0.70000005f;
                    float offsetX = (float) (Math.sin((float) Math.toRadians(i + rotation)) * orbitRadius * spread);
                    float offsetZ = (float) (Math.cos((float) Math.toRadians(i + rotation)) * orbitRadius * spread);
                    double x = targetPos.field_1352 + offsetX;
                    double z = targetPos.field_1350 + offsetZ;
                    double y2 = targetPos.field_1351 + this.target.method_17682() * Math.abs(MathUtils.noise(i));
                    class_243 pos = new class_243(x, y2, z);
                    // The offset from the cube toward the target, normalised for rotationTo.
                    Vector3f direction = new Vector3f((float) (targetPos.field_1352 - pos.field_1352),
                            (float) (targetPos.field_1351 - pos.field_1351), (float) (targetPos.field_1350 - pos.field_1350)).normalize();
                    stack.method_22903();
                    stack.method_22904(x - cameraPos.field_1352, y2 - cameraPos.field_1351, z - cameraPos.field_1350);
                    // Quaternion mapping +Y onto that direction, so one face of every cube faces
                    // the target.
                    stack.method_22907(new Quaternionf().rotationTo(new Vector3f(0.0f, 1.0f, 0.0f), direction));
                    Matrix4f particleMatrix = stack.method_23760().method_23761();
                    float cubeSize = 0.06f * size;
                    // cubeSize is the half-edge; at full fade the faces are 0.12 blocks across
                    // with alpha 20 percent.
                    drawCubeFaces(buffers.method_73477(quadRenderType), particleMatrix, cubeSize, ColorUtil.withAlpha(colorMain, (int) (progress * 0.2f * 255.0f)));
                    stack.method_22909();
                }
                // Edge pass at the same positions and rotation, drawn with full progress alpha
                // into the line type.
                for (int i = 0; i < 360; i += segments) {
                    float spread = 0.70000005f;
                    float offsetX = (float) (Math.sin((float) Math.toRadians(i + rotation)) * orbitRadius * spread);
                    float offsetZ = (float) (Math.cos((float) Math.toRadians(i + rotation)) * orbitRadius * spread);
                    double x = targetPos.field_1352 + offsetX;
                    double z = targetPos.field_1350 + offsetZ;
                    double y2 = targetPos.field_1351 + this.target.method_17682() * Math.abs(MathUtils.noise(i));
                    class_243 pos = new class_243(x, y2, z);
                    Vector3f direction = new Vector3f((float) (targetPos.field_1352 - pos.field_1352),
                            (float) (targetPos.field_1351 - pos.field_1351), (float) (targetPos.field_1350 - pos.field_1350)).normalize();
                    stack.method_22903();
                    stack.method_22904(x - cameraPos.field_1352, y2 - cameraPos.field_1351, z - cameraPos.field_1350);
                    stack.method_22907(new Quaternionf().rotationTo(new Vector3f(0.0f, 1.0f, 0.0f), direction));
                    Matrix4f particleMatrix = stack.method_23760().method_23761();
                    float cubeSize = 0.06f * size;
                    // Edges are brighter than the faces: alpha 255 × progress against 0.2 × 255 ×
                    // progress.
                    drawCubeEdges(buffers.method_73477(lineRenderType), particleMatrix, cubeSize, ColorUtil.withAlpha(colorMain, (int) (progress * 255.0f)));
                    stack.method_22909();
                }
            }
            buffers.method_22993();
            return;
        }
    }

    /**
     * Returns the entity to draw this frame, or null: in the mode checked first it uses the
     * crosshair hit result, and otherwise an unexpired lock.
     */
    private class_1297 findTarget() {
        // The key is derived the same way as in the constructor, with this method's own constant.
        int mask = seed + Integer.rotateRight(0x16adca45 ^ 0x8d3ec010, (0x8d3ec010 & 0xf) + 5);
        // This mode clears any lock each frame, so switching to it drops the locked entity at
        // once.
        if (this.attackMode.isSelected(decodeString((mask | 0x8d3ec010) ^ 0xd351a063, (char) ((mask | 0x8d3ec010) ^ 0x8fbebcfc), '\ude97',
                (short) ((mask | 0x8d3ec010) ^ 0x70416f92)))) {
            this.lockedTarget = null;
            this.lockUntil = 0L;
            class_239 hit = mc.field_1765;
            if (hit == null) return null;
            // Only class_3966 hits carry an entity; other hit types return null.
            if (!(hit instanceof class_3966)) return null;
            class_3966 entityHit = (class_3966) hit;
            class_1297 entity = entityHit.method_17782();
            // isRenderableTarget adds method_31481 and method_5805 checks on top of isValidTarget.
            if (!this.isRenderableTarget(entity, Integer.rotateLeft(mask + 73244475, (0x8d3ec010 & 7) + 9) ^ 0x3c61c29d)) return null;
            return entity;
        }
        // The lock holds while the clock is strictly before lockUntil and the entity still passes
        // isValidTarget.
        if (this.isValidTarget(this.lockedTarget) && System.currentTimeMillis() < this.lockUntil) {
            return this.lockedTarget;
        }
        // An expired or invalid lock is cleared so it is not checked again.
        this.lockedTarget = null;
        this.lockUntil = 0L;
        return null;
    }

    /**
     * Writes 24 vertices as 12 line segments of a cube with half-edge s, centred on the matrix
     * origin: four on the bottom face, four on the top face and four upright edges.
     */
    private static void drawCubeEdges(class_4588 buffer, Matrix4f m, float s, int c) {
        // Bottom square at y = −s, each edge written as two consecutive vertices.
        buffer.method_22918(m, -s, -s, -s).method_39415(c);
        buffer.method_22918(m, s, -s, -s).method_39415(c);
        buffer.method_22918(m, s, -s, -s).method_39415(c);
        buffer.method_22918(m, s, -s, s).method_39415(c);
        buffer.method_22918(m, s, -s, s).method_39415(c);
        buffer.method_22918(m, -s, -s, s).method_39415(c);
        buffer.method_22918(m, -s, -s, s).method_39415(c);
        buffer.method_22918(m, -s, -s, -s).method_39415(c);
        // Top square at y = +s, in the same corner order.
        buffer.method_22918(m, -s, s, -s).method_39415(c);
        buffer.method_22918(m, s, s, -s).method_39415(c);
        buffer.method_22918(m, s, s, -s).method_39415(c);
        buffer.method_22918(m, s, s, s).method_39415(c);
        buffer.method_22918(m, s, s, s).method_39415(c);
        buffer.method_22918(m, -s, s, s).method_39415(c);
        buffer.method_22918(m, -s, s, s).method_39415(c);
        buffer.method_22918(m, -s, s, -s).method_39415(c);
        // Upright edges join each bottom corner to the corner above it.
        buffer.method_22918(m, -s, -s, -s).method_39415(c);
        buffer.method_22918(m, -s, s, -s).method_39415(c);
        buffer.method_22918(m, s, -s, -s).method_39415(c);
        buffer.method_22918(m, s, s, -s).method_39415(c);
        buffer.method_22918(m, s, -s, s).method_39415(c);
        buffer.method_22918(m, s, s, s).method_39415(c);
        buffer.method_22918(m, -s, -s, s).method_39415(c);
        buffer.method_22918(m, -s, s, s).method_39415(c);
    }

    // Decodes an entry of the string table; the key also depends on the calling class and method.
    private static String decodeString(int n, char c, char c2, short s) {
        // XORs with the constant so the right numbers give small indices; the result must lie
        // within the table's 44 entries.
        int index = n ^ 0x5cef5376;
        char[] arrc = stringTable[index].toCharArray();
        // The starting state depends only on the index, so every entry is unscrambled with its own
        // key stream.
        int v = 0x5f8c71c0 ^ index * 1100300561;
        for (int n2 = 0; n2 < arrc.length; n2++) {
            // Mixes the running state with the position and rotates it by 9 bits, giving a new
            // 32-bit value for each character.
            int rotated = Integer.rotateLeft(v + n2 * 726601599 + 2121988941, 9);
            char c3 = arrc[n2];
            // Shift amount from 1 to 16, taken from the top bits of the state.
            int shift = (rotated >>> 27 & 0xf) + 1;
            int mixed = c3 ^ rotated >>> 11 & 0xffff;
            // Rotates the 16-bit value right by shift, then subtracts the low 16 bits of the
            // state, keeping 16 bits throughout.
            arrc[n2] = (char) (((mixed >>> shift | mixed << 16 - shift) & 0xffff) - (rotated & 0xffff) & 0xffff);
            // The next state uses the scrambled character, so each output depends on all earlier
            // characters.
            v = rotated ^ c3 * -1894120693;
        }
        // The first call for an index stores its stack trace, so later calls with that index use
        // the first caller's class and method names.
        StackTraceElement[] cached = (StackTraceElement[]) stackCache[index];
        StackTraceElement[] arrstackTraceElement;
        if (cached != null) {
            arrstackTraceElement = cached;
        } else {
            arrstackTraceElement = new Throwable().getStackTrace();
            stackCache[index] = arrstackTraceElement;
        }
        // Frame 0 is decodeString itself and frame 1 its caller; inside a lambda the caller is the
        // lambda's own method.
        StackTraceElement caller = arrstackTraceElement[1];
        // Shift binds tighter than ^, so the value is (classHash ^ methodHash) >> 16, then XORed
        // with 0xf2f2.
        int n4 = (caller.getClassName().hashCode() ^ caller.getMethodName().hashCode()) >> 16 ^ 0xf2f2;
        int n5 = 0;
        do {
            // Mixes the position and all four arguments into every character; the do-while assumes
            // the entry has at least one character.
            arrc[n5] = (char) (arrc[n5] ^ 0x8fd3 ^ n5 ^ s ^ n ^ c ^ n4);
        } while (++n5 < arrc.length);
        // Last pass: XORs each character with a value from a 20-step cycle chosen by position,
        // plus the position and c2.
        for (int n6 = 0; n6 < arrc.length; n6++) {
            char c4 = arrc[n6];
            int tableValue;
            // Positions 0, 20, 40 and so on fall to the default value, the rest to their own case.
            switch (n6 % 20) {
                case 1:
                    tableValue = 56;
                    break;
                case 2:
                    tableValue = 199;
                    break;
                case 3:
                    tableValue = 151;
                    break;
                case 4:
                    tableValue = 181;
                    break;
                case 5:
                    tableValue = 225;
                    break;
                case 6:
                    tableValue = 227;
                    break;
                case 7:
                    tableValue = 104;
                    break;
                case 8:
                    tableValue = 30;
                    break;
                case 9:
                    tableValue = 151;
                    break;
                case 10:
                    tableValue = 232;
                    break;
                case 11:
                    tableValue = 25;
                    break;
                case 12:
                    tableValue = 187;
                    break;
                case 13:
                    tableValue = 143;
                    break;
                case 14:
                    tableValue = 48;
                    break;
                case 15:
                    tableValue = 189;
                    break;
                case 16:
                    tableValue = 150;
                    break;
                case 17:
                    tableValue = 217;
                    break;
                case 18:
                    tableValue = 192;
                    break;
                case 19:
                    tableValue = 23;
                    break;
                default:
                    tableValue = 137;
                    break;
            }
            // XOR with c2 comes last, so c and c2 both affect every character.
            arrc[n6] = (char) (c4 ^ tableValue ^ 0xeab9 ^ n6 ^ c2);
        }
        // Interned, so equal decoded names share one String instance.
        return new String(arrc).intern();
    }

    /**
     * Reads field_6235 from class_1309 entities; any other type, such as class_1511, gives 0, so
     * those targets show no hit pulse.
     */
    private int getHurtTime(class_1297 entity) {
        if (!(entity instanceof class_1309)) return 0;
        class_1309 living = (class_1309) entity;
        return living.field_6235;
    }

    /**
     * Writes 24 vertices as six four-vertex faces of a cube with half-edge s: top, bottom, +X, −X,
     * +Z and −Z; quadPipeline has culling off, so winding does not hide faces.
     */
    private static void drawCubeFaces(class_4588 buffer, Matrix4f m, float s, int c) {
        // Top face at y = +s.
        buffer.method_22918(m, -s, s, -s).method_39415(c);
        buffer.method_22918(m, s, s, -s).method_39415(c);
        buffer.method_22918(m, s, s, s).method_39415(c);
        buffer.method_22918(m, -s, s, s).method_39415(c);
        buffer.method_22918(m, -s, -s, s).method_39415(c);
        buffer.method_22918(m, s, -s, s).method_39415(c);
        buffer.method_22918(m, s, -s, -s).method_39415(c);
        buffer.method_22918(m, -s, -s, -s).method_39415(c);
        // The four X faces and Z faces follow, each a rectangle at ±s on its axis.
        buffer.method_22918(m, s, -s, -s).method_39415(c);
        buffer.method_22918(m, s, -s, s).method_39415(c);
        buffer.method_22918(m, s, s, s).method_39415(c);
        buffer.method_22918(m, s, s, -s).method_39415(c);
        buffer.method_22918(m, -s, -s, s).method_39415(c);
        buffer.method_22918(m, -s, -s, -s).method_39415(c);
        buffer.method_22918(m, -s, s, -s).method_39415(c);
        buffer.method_22918(m, -s, s, s).method_39415(c);
        buffer.method_22918(m, -s, -s, s).method_39415(c);
        buffer.method_22918(m, s, -s, s).method_39415(c);
        buffer.method_22918(m, s, s, s).method_39415(c);
        buffer.method_22918(m, -s, s, s).method_39415(c);
        buffer.method_22918(m, s, -s, -s).method_39415(c);
        buffer.method_22918(m, -s, -s, -s).method_39415(c);
        buffer.method_22918(m, -s, s, -s).method_39415(c);
        buffer.method_22918(m, s, s, -s).method_39415(c);
    }

    /**
     * The key argument does not enter the result.
     */
    private boolean isRenderableTarget(class_1297 entity, int key) {
        return this.isValidTarget(entity) && !entity.method_31481() && entity.method_5805();
    }

    // Unpacks the encoded string table, then builds the render pipelines and render types.
    static {
        // Walks the packed text chunk by chunk: each chunk is one length character followed by
        // that many scrambled characters.
        int offset = 0;
        // Shares seed with all other keys, so a different seed yields different table contents.
        int decryptionKey = 0x5eb405ff ^ seed;
        int stringCount = 0;
        String[] arrstring = new String[44];
        // Stop position for the chunk walk.
        int length = ""
                .length();
        String packed = "";
        while (true) {
            // The first character of each chunk gives its length.
            char chunkLength = packed.charAt(offset);
            int actionType = 0;
            int start = offset + 1;
            char[] characters = packed.substring(start, start + chunkLength).toCharArray();
            do {
                char target = characters[actionType];
                // Even positions rotate right by 5 bits and odd positions left by 5, within 16
                // bits, before the XOR with decryptionKey.
                if (actionType % 2 == 0) {
                    characters[actionType] = (char) ((target >>> 5 | target << 11) & 0xffff ^ decryptionKey);
                } else {
                    characters[actionType] = (char) ((target << 5 | target >>> 11) & 0xffff ^ decryptionKey);
                }
            } while (++actionType < characters.length);
            arrstring[stringCount] = new String(characters);
            stringCount++;
            // Skips the length character and the chunk body to reach the next chunk.
            offset = offset + chunkLength + 1;
            // Once the walk passes the end, the tables are published and the pipelines built; they
            // need stringTable and stackCache set first, because each one calls decodeString.
            if (offset >= length) {
                stringTable = arrstring;
                // One slot per table entry, empty until decodeString fills it.
                stackCache = new Object[arrstring.length];
                // Both pipelines draw without depth testing or depth writes and with culling off;
                // only their vertex mode differs.
                quadPipeline = class_10799.method_67887(RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_56860})
                        .withLocation(class_2960.method_60655(decodeString(1559188333, '\u8369', '\uca93', (short) 21843),
                        decodeString(1559188330, (char) 48514, (char) 25652, (short) 16529)))
                        .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27382).withCull(false)
                        .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST).withDepthWrite(false)
                        .withBlend(BlendFunction.LIGHTNING).build());
                // Uses the line vertex mode, so each two vertices form a segment.
                linePipeline = class_10799.method_67887(RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_56860})
                        .withLocation(class_2960.method_60655(decodeString(1559188331, '\ucaf2', '\ue6f0', (short) -11180),
                        decodeString(1559188328, '\ubc92', '\u17e4', (short) 17104)))
                        .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_29344).withCull(false)
                        .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST).withDepthWrite(false)
                        .withBlend(BlendFunction.LIGHTNING).build());
                // Wraps quadPipeline under a decoded name; 65536 is passed to method_75929.
                quadRenderType = class_1921.method_75940(decodeString(1559188329, '\uaaf6', '\u2336', (short) -17531),
                        class_12247.method_75927(quadPipeline).method_75929(65536).method_75938());
                lineRenderType = class_1921.method_75940(decodeString(1559188310, (char) 7593, (char) 55569, (short) 4747),
                        class_12247.method_75927(linePipeline).method_75929(16384).method_75938());
                // Built after the table is ready; it names its own vertex and fragment shaders and
                // the sampler that renderTypeCache binds textures to.
                glowPipeline = class_10799.method_67887(RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_60125})
                        .withLocation(decodeString(1559188311, '\u1cd0', (char) 35324, (short) 29321))
                        .withVertexShader(decodeString(1559188308, '\uf21e', '\u5a2f', (short) -4777))
                        .withFragmentShader(decodeString(1559188309, '\uc129', '\ud47c', (short) -25758))
                        .withSampler(decodeString(1559188306, (char) 266, (char) 3288, (short) 13278))
                        .withBlend(BlendFunction.LIGHTNING).withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                        .withCull(false).withVertexFormat(class_290.field_1575, VertexFormat.class_5596.field_27382)
                        .build());
                // Called with each texture id; the setup binds the id to the sampler named by the
                // decoded string and passes 1536 to method_75929.
                renderTypeCache = class_156.method_34866(id -> {
                    int k = seed + Integer.rotateRight(0xa153d6dd ^ 0xa49b4896, (0xa49b4896 & 0xf) + 5);
                    class_12247 setup = class_12247.method_75927(glowPipeline)
                            .method_75934(decodeString((k | 0xa49b4896) ^ 0xf07008ae, '\u0602', '\u0e74',
                            (short) ((k | 0xa49b4896) ^ 0x5360d872)), id).method_75937().method_75929(1536)
                            .method_75938();
                    return class_1921.method_75940(decodeString((k | 0xa49b4896) ^ 0xf07008af, '\u63eb', (char) 43120,
                            (short) ((k | 0xa49b4896) ^ 0x5360e1e1)), setup);
                });
                break;
            }
        }
    }
}
