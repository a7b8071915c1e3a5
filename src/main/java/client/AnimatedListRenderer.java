/*
 * Draws a right-aligned HUD list of modules whose enabled state fades in and out. Each frame it
 * builds the list of modules outside two excluded categories, advances a per-module alpha toward 1
 * or 0, and keeps the modules that are enabled or still fading. It sorts them by text width,
 * merges nearly equal widths, and draws each row at an eased vertical position. The rows'
 * alpha-weighted heights set an eased box height, which is written back to the element's size.
 */
package client;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_408;

import unnamed.KeyProvider;

/**
 * Renders the list of enabled modules with animated rows
 */
@Environment(EnvType.CLIENT)
public class AnimatedListRenderer implements HudElementRenderer {
    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -948175021);

    /**
     * Every row label is the module name, so sorting, width measurement and drawing all use the
     * same text.
     */
    private static String itemLabel(Module module, int z) {
        return module.getName();
    }

    /**
     * Per-module fade values, keyed by identity; entries persist across frames, so a module keeps
     * its fade progress while toggled.
     */
    private final IdentityHashMap<Module, SmoothValue> itemAnims = new IdentityHashMap<>();
    private final SmoothValue rowAnim = new SmoothValue();
    /**
     * Per-module eased Y positions, so rows slide rather than jump when rows above them appear or
     * vanish.
     */
    private final IdentityHashMap<Module, SmoothValue> itemPosAnims = new IdentityHashMap<>();
    private boolean initialized;
    private boolean populated;

    /**
     * {@inheritDoc}
     */
    @Override
    public void render(HudElement element, HudOverlay overlay) {
        int z = Integer.rotateLeft(seed + Integer.rotateRight(0xfe5e7e59 ^ 0xe33781ea, (0xe33781ea & 0xf) + 5) + 73244475,
                (-482901526 & 7) + 9);
        // Returning here leaves the element's visibility and size as they were on the previous
        // frame.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // All metrics scale together; with s = 2 the font is 15, the padding 6, the row step 22
        // and the drawn row height 24.
        float s = overlay.healthWidget.getScale();
        float fontSize = 7.5f * s;
        float padX = 3.0f * s;
        float rowHeight = 11.0f * s;
        float rowSpacing = 12.0f * s;

        // Disabled modules stay in this list, because they are needed for fade-out and for the
        // fixed box width.
        List<Module> list = Client.getModuleManager().getModuleMap()
                .values().stream()
                .filter(e -> {
                    int key = seed + Integer.rotateRight(0x942f4e37 ^ 0xb5613b5e, (0xb5613b5e & 0xf) + 5);
                    return e.getCategory(Integer.rotateLeft(key + 73244475, (0xb5613b5e & 7) + 9) ^ 0xf38de07f) != Category.hiddenCategory &&
                          e.getCategory(Integer.rotateLeft(key + 73244475, (0xb5613b5e & 7) + 9) ^ 0xf38de07f) != Category.internalCategory;
                })
                .toList();

        // Initialize animations on first render for currently enabled modules
        if (!populated) {
            for (Module module : list) {
                // Seeding with the current state makes modules that are already enabled show at
                // full alpha on the first frame, without a fade-in.
                itemAnims.put(module, new SmoothValue().reset(module.isEnabled() ? 1f : 0f, z ^ 0xa6b9d016));
            }
            populated = true;
        }

        Map<Module, Float> animatedAlpha = new IdentityHashMap<>();
        List<Module> active = new ArrayList<>();
        for (Module module : list) {
            float target = module.isEnabled() ? 1f : 0f;
            // Modules first seen after the initial frame start at 0, so they fade in.
            SmoothValue anim = this.itemAnims.computeIfAbsent(module, e -> {
                int key = seed + Integer.rotateRight(0x9d124ab5 ^ 0xb53e63a7, (0xb53e63a7 & 0xf) + 5);
                return new SmoothValue().reset(0f, Integer.rotateLeft(key + 73244475, (0xb53e63a7 & 7) + 9) ^ 0x4a42e34a);
            });
            float alpha = anim.update(target, 8.0f, z ^ 0x44059502);
            animatedAlpha.put(module, alpha);
            // A disabled module stays listed until its alpha drops to 0.001 or below, so it is
            // drawn while fading out.
            if (module.isEnabled() || alpha > 0.001f) active.add(module);
        }

        // b is measured before a, so the order is widest first and rows narrow from top to bottom.
        active.sort((a, b) -> {
            int key = seed + Integer.rotateRight(0x73e5ca19 ^ 0x48d60bbf, (0x48d60bbf & 0xf) + 5);
            return Float.compare(
                    FontHelper.regular.getWidth(itemLabel(b, Integer.rotateLeft(key + 73244475, (0x48d60bbf & 7) + 9) ^ 0x22cfbebe), fontSize),
                    FontHelper.regular.getWidth(itemLabel(a, Integer.rotateLeft(key + 73244475, (0x48d60bbf & 7) + 9) ^ 0x22cfbebe), fontSize)
            );
        });
        float widestText = 0;
        // The widest label is taken from the full list, not only the active rows, so the box width
        // does not change as modules are toggled.
        for (Module module : list) {
            float len = FontHelper.regular.getWidth(itemLabel(module, z ^ 0xa90570fa), fontSize);
            widestText = Math.max(widestText, len);
        }
        float boxWidth = widestText + (padX * 2);

        // If no modules are active, only show the empty box while the chat screen is open
        if (active.isEmpty()) {
            boolean isChat = mc.field_1755 instanceof class_408;
            element.visible = isChat;
            if (isChat) overlay.drawBackground(element.position.x, element.position.y, boxWidth, rowHeight, 3f * s, 1f);
            element.size.set(boxWidth, rowHeight);
            return;
        }

        element.visible = true;
        if (!initialized) {
            rowAnim.reset(rowHeight, z ^ 0xa6b9d016);
            initialized = true;
        }

        float x = element.position.x;
        float y = element.position.y;
        float rightX = x + boxWidth;
        float[] rowWidths = new float[active.size()];
        for (int i = 0; i < active.size(); i++) {
            Module it = active.get(i);
            rowWidths[i] = FontHelper.regular.getWidth(itemLabel(it, z ^ 0xa90570fa), fontSize) + (padX * 2f);
        }

        // Rows of nearly equal width share the widest width of their group
        for (int i = 0; i < rowWidths.length; ) {
            float groupWidth = rowWidths[i];
            int j = i + 1;
            while (j < rowWidths.length && Math.abs(rowWidths[j] - groupWidth) <= 3f * s) {
                groupWidth = Math.max(groupWidth, rowWidths[j]);
                j++;
            }
            for (int k = i; k < j; k++) rowWidths[k] = groupWidth;
            i = j;
        }

        float radius = 3f * s;
        float drawY = y;
        float totalHeight = 0;
        for (int i = 0; i < active.size(); i++) {
            Module it = active.get(i);
            float a = animatedAlpha.getOrDefault(it, 0f);
            String label = itemLabel(it, z ^ 0xa90570fa);
            float itemWidth = rowWidths[i];
            SmoothValue posAnim = this.itemPosAnims.get(it);
            // A new position animation starts at its target, so a row that appears does not slide
            // in from elsewhere.
            if (posAnim == null) {
                posAnim = new SmoothValue().reset(drawY, z ^ 0xa6b9d016);
                this.itemPosAnims.put(it, posAnim);
            }
            float rowY = posAnim.update(drawY, 8.5f, z ^ 0x44059502);

            // A fading row is pushed right by up to 20*s; with a = 0.5 and s = 1 it sits 10 units
            // right of its resting place.
            float rowX = rightX - itemWidth + ((1f - a) * 20f * s);
            boolean firstModule = i == 0;
            boolean lastModule  = i == active.size() - 1;
            // The 0.5*s tolerance stops grouped or nearly equal rows from getting a corner where
            // no edge sticks out.
            boolean widerThanPrevious  = !firstModule && itemWidth > rowWidths[i - 1] + 0.5f * s;
            boolean widerThanNext = !lastModule && itemWidth > rowWidths[i + 1] + 0.5f * s;

            float topLeftRadius = (firstModule || widerThanPrevious) ? radius : 0f;
            float bottomRightRadius = (lastModule || widerThanNext) ? radius : 0f;

            // Rows are drawn rowSpacing tall but advance by at most rowHeight, so neighbours
            // overlap by s and show no seam.
            overlay.drawGradientRect(rowX, rowY, itemWidth, rowSpacing, topLeftRadius, 0f, 0f, bottomRightRadius,
                    a, overlay.getBlendedColor(z ^ 0xdfedc358), z ^ 0x7a6ac742);
            // The accent strip is at least 1 unit wide, even when the scale is below 1.
            float accentWidth = Math.max(1f, 1f * s);
            RenderUtil.Render2D.drawRect(rowX + itemWidth - accentWidth, rowY, accentWidth, rowSpacing,
                    overlay.fadeColor(a), 0f);
            float ty = FontHelper.regular.centerY(label, rowY, rowSpacing, fontSize, z ^ 0x5eb7dfe0);
            float textWidth = FontHelper.regular.getWidth(label, fontSize);
            float tx = rowX + ((itemWidth - textWidth) / 2f);
            // Alpha goes into the top byte over white; a = 0.5 rounds to 128, which gives
            // 0x80FFFFFF.
            int argb = (Math.round(255f * a) << 24) | 0xFFFFFF;
            FontHelper.regular.drawText(label, tx, ty, fontSize, argb);


            // The step is weighted by alpha, so a fading row collapses and the rows below ease
            // upward into its place.
            float rowAdvance = rowHeight * a;
            drawY += rowAdvance;
            totalHeight += rowAdvance;
        }

        // The eased height never targets less than one row, so the box keeps a minimum height
        // while rows fade.
        float boxH = rowAnim.update(Math.max(totalHeight, rowHeight), 8.5f, z ^ 0x44059502);
        element.size.set(boxWidth, boxH);
    }
}
