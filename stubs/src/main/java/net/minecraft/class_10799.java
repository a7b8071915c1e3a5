// Stand-in for the host (Minecraft): the game's render pipelines.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
    public static final RenderPipeline.Snippet field_60125 = new RenderPipeline.Snippet("matrices_projection");
    public static final RenderPipeline.Snippet field_56860 = new RenderPipeline.Snippet("matrices_color");
    public static final RenderPipeline.Snippet field_56864 = new RenderPipeline.Snippet("matrices_color_fog");

    /**
     * Returns the pipeline and records nothing, whereas the game's method also registers it by its
     * location.
     */
    public static RenderPipeline method_67887(RenderPipeline pipeline) {
        return pipeline;
    }
}
