/*
 * Holds an activation entry's layout size as width, height and padding, plus an optional target
 * class that starts null. Subclasses read these through the getters, and setDimensions writes all
 * three sizes together.
 */
package app.activation6;

public abstract class ActivationBase {
	public int width;
	public int height;
	public int padding;
	public Class targetClass = null;

    public int getWidth() {
        return width;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }

	public void setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
	}

	public void setDimensions(int width, int height, int padding) {
		this.width = width;
		this.height = height;
		this.padding = padding;
	}
}
