// Stand-in for the host (blaze3d): a source factor of a blend.
package com.mojang.blaze3d.platform;

public enum SourceFactor {
    ONE,
    ZERO
}
