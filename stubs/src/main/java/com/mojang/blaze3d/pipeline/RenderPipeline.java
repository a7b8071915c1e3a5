// Stand-in for the host (blaze3d): a render pipeline: shaders, vertex layout, blend and depth state.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_10789;
import net.minecraft.class_2960;

/**
 * Keeps only its location; the builder drops the snippets and ignores every setting but
 * withLocation.
 */
public class RenderPipeline {
    private final class_2960 location;

    private RenderPipeline(class_2960 location) {
        this.location = location;
    }

    public class_2960 getLocation() {
        return location;
    }

    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public record Snippet(String name) {
    }

    public static class Builder {
        private class_2960 location;

        public Builder withLocation(class_2960 location) {
            this.location = location;
            return this;
        }

        public Builder withLocation(String location) {
            return withLocation(class_2960.method_60655("minecraft", location));
        }

        public Builder withVertexShader(String shader) {
            return this;
        }

        public Builder withFragmentShader(String shader) {
            return this;
        }

        public Builder withVertexShader(class_2960 shader) {
            return this;
        }

        public Builder withFragmentShader(class_2960 shader) {
            return this;
        }

        public Builder withVertexFormat(VertexFormat format, VertexFormat.class_5596 mode) {
            return this;
        }

        public Builder withUniform(String name, class_10789 type) {
            return this;
        }

        public Builder withSampler(String name) {
            return this;
        }

        public Builder withBlend(BlendFunction blend) {
            return this;
        }

        public Builder withDepthTestFunction(DepthTestFunction function) {
            return this;
        }

        public Builder withDepthWrite(boolean write) {
            return this;
        }

        public Builder withCull(boolean cull) {
            return this;
        }

        /**
         * Unlike the game's build, this checks for no location or shaders, so a pipeline may have
         * a null location.
         */
        public RenderPipeline build() {
            return new RenderPipeline(location);
        }
    }
}
