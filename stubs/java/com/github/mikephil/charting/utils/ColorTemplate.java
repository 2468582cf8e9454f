// Stand-in for MPAndroidChart's ColorTemplate: colour palettes (own picks) for data sets.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /**
     * These arrays do not hold the library's palette values, so charts look different.
     */
    public static final int[] VORDIPLOM_COLORS = {0xFF42A5F5, 0xFF66BB6A, 0xFFFFCA28, 0xFFEF5350, 0xFFAB47BC};
    public static final int[] JOYFUL_COLORS = {0xFFFF7043, 0xFF26C6DA, 0xFFD4E157, 0xFFEC407A, 0xFF5C6BC0};
    public static final int[] COLORFUL_COLORS = {0xFF8D6E63, 0xFF26A69A, 0xFFFFA726, 0xFF7E57C2, 0xFF9CCC65};
    public static final int[] LIBERTY_COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFFE53935, 0xFF8E24AA};
    public static final int[] PASTEL_COLORS = {0xFF90CAF9, 0xFFA5D6A7, 0xFFFFE082, 0xFFEF9A9A, 0xFFCE93D8};

    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
