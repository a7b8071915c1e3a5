// Stand-in for the host (Minecraft): the cache of texture samplers.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.blaze3d.textures.FilterMode;

public class class_12138 {
    private final Map<FilterMode, class_12137> samplers = new EnumMap<>(FilterMode.class);

    public class_12137 method_75294(FilterMode filter) {
        return samplers.computeIfAbsent(filter, class_12137::new);
    }
}
