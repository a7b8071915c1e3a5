// Stand-in for the host (blaze3d): a render pass: what it is given is recorded.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.class_12137;

public class RenderPass implements AutoCloseable {
    /** The draws asked for, as "pipeline first count". */
    public final List<String> draws = new ArrayList<>();
    private RenderPipeline pipeline;

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void setVertexBuffer(int slot, GpuBuffer buffer) {
    }

    public void bindTexture(String name, GpuTextureView texture, class_12137 sampler) {
    }

    public void setUniform(String name, GpuBuffer buffer) {
    }

    public void setUniform(String name, GpuBufferSlice slice) {
    }

    public void draw(int first, int count) {
        draws.add(pipeline.getLocation() + " " + first + " " + count);
    }

    @Override
    public void close() {
    }
}
