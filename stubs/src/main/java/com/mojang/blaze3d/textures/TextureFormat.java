// Stand-in for the host (blaze3d): the format of a texture.
package com.mojang.blaze3d.textures;

public enum TextureFormat {
    RGBA8
}
