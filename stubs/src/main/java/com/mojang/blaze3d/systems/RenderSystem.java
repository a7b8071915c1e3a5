// Stand-in for the host (blaze3d): the render state shared by the game.
package com.mojang.blaze3d.systems;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

import net.minecraft.class_11285;
import net.minecraft.class_12138;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final class_12138 SAMPLERS = new class_12138();
    private static final class_11285 UNIFORMS = new class_11285();
    /**
     * Stays identity; nothing here pushes or changes it.
     */
    private static final Matrix4f MODEL_VIEW = new Matrix4f();

    private RenderSystem() {
    }

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static class_12138 getSamplerCache() {
        return SAMPLERS;
    }

    public static class_11285 getDynamicUniforms() {
        return UNIFORMS;
    }

    public static Matrix4fc getModelViewMatrix() {
        return MODEL_VIEW;
    }

    /**
     * Does nothing in this stub.
     */
    public static void bindDefaultUniforms(RenderPass pass) {
    }
}
