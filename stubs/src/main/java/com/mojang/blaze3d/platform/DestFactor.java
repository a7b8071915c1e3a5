// Stand-in for the host (blaze3d): a destination factor of a blend.
package com.mojang.blaze3d.platform;

public enum DestFactor {
    ONE,
    ZERO
}
