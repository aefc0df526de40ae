/*
 * Stand-in for the client's API, not the client: a rectangle of tiles of the stand-in world.
 */
package net.runelite.api.coords;

import lombok.Getter;
import lombok.ToString;

import net.runelite.api.Locatable;

@Getter
@ToString
public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(WorldPoint southWest, WorldPoint northEast)
	{
		x = southWest.getX();
		y = southWest.getY();
		width = northEast.getX() - x + 1;
		height = northEast.getY() - y + 1;
		plane = southWest.getPlane();
	}

	// Nothing that is not in the world (a logged-out player) stands in an area
	public boolean contains(Locatable locatable)
	{
		if (locatable == null)
		{
			return false;
		}
		WorldPoint point = locatable.getWorldLocation();
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
				&& point.getY() >= y && point.getY() < y + height;
	}

	public int distanceTo2D(WorldArea other)
	{
		int dx = Math.max(0, Math.max(x - (other.x + other.width - 1), other.x - (x + width - 1)));
		int dy = Math.max(0, Math.max(y - (other.y + other.height - 1), other.y - (y + height - 1)));
		return Math.max(dx, dy);
	}
}
