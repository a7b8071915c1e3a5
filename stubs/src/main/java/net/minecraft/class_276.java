// Stand-in for the host (Minecraft): a framebuffer.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

public class class_276 {
    public int field_1482;
    public int field_1481;
    private final GpuTexture color;
    private final GpuTextureView colorView;
    private final GpuTextureView depthView;

    public class_276(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
        this.color = RenderSystem.getDevice().createTexture(() -> "color", 15, TextureFormat.RGBA8, width, height, 1, 1);
        this.colorView = RenderSystem.getDevice().createTextureView(color);
        // The depth texture uses the color format here, while Minecraft's framebuffer gives depth
        // its own depth format.
        this.depthView = RenderSystem.getDevice().createTextureView(RenderSystem.getDevice().createTexture(() -> "depth", 15, TextureFormat.RGBA8, width, height, 1, 1));
    }

    public GpuTexture method_30277() {
        return color;
    }

    public GpuTextureView method_71639() {
        return colorView;
    }

    public GpuTextureView method_71640() {
        return depthView;
    }
}
