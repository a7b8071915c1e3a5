// Stand-in for the host (Minecraft): how a render layer draws: its pipeline, textures and buffer size.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_12247 {
    private final RenderPipeline pipeline;
    private int bufferSize;

    private class_12247(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public static class_12247 method_75927(RenderPipeline pipeline) {
        return new class_12247(pipeline);
    }

    public class_12247 method_75934(String sampler, class_2960 texture) {
        return this;
    }

    public class_12247 method_75937() {
        return this;
    }

    public class_12247 method_75929(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public class_12247 method_75938() {
        return this;
    }
}
