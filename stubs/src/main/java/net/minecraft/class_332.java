// Stand-in for Minecraft 1.21.1's class_332 (DrawContext): keeps each text drawn, its colour, and where and how large the matrix puts it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_332 {
    public record Text(String text, int color, float x, float y, float scale) {
    }

    private final class_4587 matrices = new class_4587();
    public final List<Text> texts = new ArrayList<>();

    public class_4587 method_51448() {
        return matrices;
    }

    /** drawText: returns the x after the text. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        Vector3f at = matrix.transformPosition(x, y, 0, new Vector3f());
        texts.add(new Text(text, color, at.x, at.y, matrix.m00()));
        return x + textRenderer.method_1727(text);
    }
}
