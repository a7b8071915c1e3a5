package client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.OptionalInt;

import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Collects the batched draws of a frame section and draws them into the game's framebuffer, in
 * order of priority.
 */
@Environment(EnvType.CLIENT)
public final class RenderProfiler implements GameAccess {
    private static final List<Batched> batches = new ArrayList<>();

    private RenderProfiler() {
    }

    /**
     * Something that queues its draws and draws them in one pass.
     */
    @Environment(EnvType.CLIENT)
    public interface Batched {
        int getPriority();

        /** Hands the queued data to the device before the pass. */
        void preDraw(CommandEncoder encoder, int key);

        void reset(int key);

        void drawChunks(RenderPass renderPass, int key);
    }

    /**
     * Starts a new section: the draws queued so far are drawn first.
     */
    public static void begin(int key) {
        batches.sort(Comparator.comparingInt(Batched::getPriority));
        for (Batched batch : new ArrayList<>(batches)) submitBatch(batch, false, key);
    }

    public static boolean isBatching(int key) {
        return !batches.isEmpty();
    }

    public static void bindBatch(Batched batch, int key) {
        if (!batches.contains(batch)) batches.add(batch);
    }

    /**
     * Draws the batch now; unless kept, its queue is emptied.
     */
    public static void submitBatch(Batched batch, boolean keep, int key) {
        batches.remove(batch);
        CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        batch.preDraw(encoder, key);
        try (RenderPass pass = encoder
                .createRenderPass(() -> "client batch", mc.method_1522().method_71639(), OptionalInt.empty())) {
            batch.drawChunks(pass, key);
        }
        if (!keep) batch.reset(key);
    }
}
