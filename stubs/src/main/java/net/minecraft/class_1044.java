// Stand-in for the host (Minecraft): a texture known to the game.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTexture;

public class class_1044 {
    private final GpuTexture texture;

    public class_1044(GpuTexture texture) {
        this.texture = texture;
    }

    public GpuTexture method_68004() {
        return texture;
    }
}
