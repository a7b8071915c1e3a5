// Stand-in for the host (blaze3d): how a texture is sampled.
package com.mojang.blaze3d.textures;

public enum FilterMode {
    LINEAR
}
