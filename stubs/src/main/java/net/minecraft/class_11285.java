// Stand-in for the host (Minecraft): the per-draw uniforms.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class class_11285 {
    public GpuBufferSlice method_71106(Matrix4fc modelView, Vector4fc color, Vector3fc offset, Matrix4fc texture) {
        // Drops the values; returns a new buffer.
        return new GpuBuffer("dynamic transforms", 160L).slice();
    }
}
