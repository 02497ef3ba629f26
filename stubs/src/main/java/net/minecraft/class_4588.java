// Stand-in for Minecraft 1.21.1's class_4588 (VertexConsumer): keeps each vertex's transformed position and colour (texture, overlay, light and normal are taken and not kept).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    public static final class Vertex {
        public final Vector3f pos;
        public int color = 0xFFFFFFFF;
        /** Whether the depth test was on when the vertex was drawn; null until then. */
        public Boolean depthTest;

        Vertex(Vector3f pos) {
            this.pos = pos;
        }
    }

    public final List<Vertex> vertices = new ArrayList<>();

    /** vertex: starts one at the point the matrix puts it. */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(new Vertex(matrix.transformPosition(x, y, z, new Vector3f())));
        return this;
    }

    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        vertices.get(vertices.size() - 1).color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        return this;
    }

    public class_4588 method_22922(int overlay) {
        return this;
    }

    public class_4588 method_60803(int light) {
        return this;
    }

    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }
}
