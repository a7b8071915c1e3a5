// Stand-in for the host (Minecraft): a texture sampler.
package net.minecraft;

import com.mojang.blaze3d.textures.FilterMode;

public record class_12137(FilterMode filter) {
}
