/*
 * Item count, container size and orientation read by carousel keyline strategies.
 */
package app.carousel;

public interface CarouselContainerInfo
{
	int getItemCount();

	int getContainerWidth();
	int getContainerHeight();

	boolean isHorizontal();
	int getOrientation();
}
