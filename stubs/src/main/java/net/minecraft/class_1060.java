// Stand-in for the host (Minecraft): the textures of the game, by identifier; one not loaded yet is loaded on demand.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.TextureFormat;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public class_1044 method_4619(class_2960 id) {
        return textures.computeIfAbsent(id, key -> new class_1044(RenderSystem.getDevice().createTexture(key::toString, 5, TextureFormat.RGBA8, 16, 16, 1, 1)));
    }
}
