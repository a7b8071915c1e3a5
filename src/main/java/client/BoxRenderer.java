package client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_4587;

/**
 * Boxes in world space, batched between begin() and end(matrices): each box is queued with its
 * fill colour, its outline colour (0 for none) and whether it shows through walls. Drawing the
 * batch in the world is the GPU path's work, which this build leaves out; the batch keeps the
 * frame's boxes until the next begin().
 */
@Environment(EnvType.CLIENT)
public final class BoxRenderer {
    public static final List<QueuedBox> batch = new ArrayList<>();

    private BoxRenderer() {
    }

    public static void begin() {
        batch.clear();
    }

    /**
     * A box filled with the colour and outlined in it at the outline's alpha.
     */
    public static void drawBox(class_238 box, int color, int outlineAlpha, boolean throughWalls) {
        batch.add(new QueuedBox(box, color, ColorUtil.withAlpha(color, outlineAlpha), throughWalls));
    }

    /**
     * A box filled with the colour, with no outline.
     */
    public static void drawFilled(class_238 box, int color, boolean throughWalls) {
        batch.add(new QueuedBox(box, color, 0, throughWalls));
    }

    public static void end(class_4587 matrices) {
    }

    @Environment(EnvType.CLIENT)
    public record QueuedBox(class_238 box, int fillColor, int outlineColor, boolean throughWalls) {
    }
}
