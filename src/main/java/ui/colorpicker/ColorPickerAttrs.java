/*
 * Holds four fixed integer arrays, one per picker part. The fields are final only as references,
 * so any caller can still change their elements.
 */
package ui.colorpicker;

public abstract class ColorPickerAttrs {

	public static final int[] sliderAttrs = new int[]{2130968711, 2130968715, 2130969773};

	public static final int[] alphaAttrs = new int[]{2130970048, 2130970049, 2130970050};

	public static final int[] brightnessAttrs = new int[]{2130968712, 2130968716, 2130969774};

	public static final int[] paletteAttrs = new int[]{2130968595, 2130969013, 2130969165, 2130969166, 2130969299, 2130969666, 2130969708, 2130969771, 2130969775, 2130969776};
}
