// Stand-in for Minecraft 1.21.1's class_4597 (VertexConsumerProvider): one kept buffer per render layer; its
// class_4598 (Immediate) marks each vertex drawn with the depth test as it is at the draw.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_4597 {
    public final Map<class_1921, class_4588> buffers = new LinkedHashMap<>();

    public class_4588 getBuffer(class_1921 layer) {
        return buffers.computeIfAbsent(layer, key -> new class_4588());
    }

    public static class class_4598 extends class_4597 {
        /** draw(layer): the layer's vertices not drawn yet are drawn now. */
        public void method_22994(class_1921 layer) {
            getBuffer(layer).vertices.stream().filter(vertex -> vertex.depthTest == null)
                    .forEach(vertex -> vertex.depthTest = RenderSystem.depthTest);
        }
    }
}
