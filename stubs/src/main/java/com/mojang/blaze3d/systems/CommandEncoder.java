// Stand-in for the host (blaze3d): encodes commands for the device.
package com.mojang.blaze3d.systems;

import java.nio.ByteBuffer;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

/**
 * Unlike the game's, writes and clears do nothing; each call returns a new render pass.
 */
public class CommandEncoder {
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTexture, OptionalInt clearColor) {
        return new RenderPass();
    }

    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTexture, OptionalInt clearColor,
            GpuTextureView depthTexture, OptionalDouble clearDepth) {
        return new RenderPass();
    }

    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
    }

    public void clearColorTexture(GpuTexture texture, int color) {
    }
}
