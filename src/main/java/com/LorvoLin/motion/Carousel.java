package com.LorvoLin.motion;

import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.SceneryLayer;
import com.LorvoLin.core.ThresholdTrigger;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a scrolling layer of sprites.
 * <p>
 * Has a pool of sprites that are reused as they leave the area around the view.
 * 
 */
public class Carousel implements SceneryLayer
{
	/**
	 * Context scroller.
	 */
	CameraScroller context;

	/**
	 * List of items to use.
	 */
	List<Node> items;

	/**
	 * Pool of active sprites.
	 */
	ThresholdTrigger pool;

	/**
	 * Cursor for left items.
	 */
	Cursor leftCursor;

	/**
	 * Cursor for right items.
	 */
	Cursor rightCursor;

	/**
	 * Index of last selected item.
	 */
	int lastIndex;

	/**
	 * Whether a repeated selection is moved to another item.
	 */
	boolean cyclic;

	/**
	 * Start position of the display track.
	 */
	float startX;

	/**
	 * Current left edge x position.
	 */
	float cursorX;

	/**
	 * Base position that the cursor is reset to.
	 */
	float baseX;

	/**
	 * X position to place next item.
	 */
	float nextX;

	/**
	 * Margins outside the left and right of the screen.
	 */
	float margin;

	/**
	 * Value that the margin is computed from.
	 */
	float spacing;

	/**
	 * Base Y position of items.
	 */
	float bottomY;

	/**
	 * Minimum gap between items.
	 */
	float gapStart;

	/**
	 * Maximum gap between items.
	 */
	float gapEnd;

	/**
	 * Offset, initialised to zero.
	 */
	float gapOffset;

	/**
	 * Range of the random vertical offset of items.
	 */
	float yRange;

	/**
	 * How many items to create on the track at the start.
	 */
	int visibleCount;

	/**
	 * Active flag.
	 */
	boolean active;

	/**
	 * Velocity given to each sprite.
	 */
	Vector2 velocity;

	/**
	 * Flag for display and update.
	 */
	boolean enabled;

	/**
	 * Value returned by {@link #getCount()}.
	 */
	int itemCount;

	/**
	 * Display color.
	 */
	Color tint;

	/**
	 * Sprites are laid out only by layoutInitial or reset, not here. The scroller's viewport x is
	 * read once here to derive margin.
	 */
	public Carousel(CameraScroller scroller, int x, int spacing, float bottomY, float gapEnd, float yRange,
			int countVisible, float velocityX, float velocityY)
	{
		// Save the scroller reference.
		context = scroller;

		// Initialize the collections.
		items = new ArrayList<Node>();
		pool = new ThresholdTrigger(scroller);

		// Set the initial parameters.
		startX = x;
		cursorX = x;
		baseX = x;
		nextX = baseX;
		// For example, spacing 200 with viewport x 50 gives a margin of 150.
		margin = spacing - scroller.getViewport().x;
		this.spacing = spacing;
		this.bottomY = bottomY;
		gapStart = 0.0f;
		this.gapEnd = gapEnd;
		gapOffset = 0.0f;
		this.yRange = yRange;
		visibleCount = countVisible;
		itemCount = 0;
		active = true;
		// Every new MovingSprite gets this vector as its starting velocity, so each sprite drifts
		// by (velocityX, velocityY) per second.
		velocity = new Vector2(velocityX, velocityY);
		enabled = true;
		tint = new Color(Color.WHITE);

		// Create the cursors.
		leftCursor = new Cursor();
		rightCursor = new Cursor();
	}

	/**
	 * Adds an item to the list.
	 * <p>
	 * Does not create a sprite.
	 */
	public void addItem(Node item)
	{
		items.add(item);
	}

	/**
	 * Updates the tint for all items.
	 */
	public void setTint(Color colour)
	{
		// Save the new colour.
		tint.set(colour);

		// Update the tint for each existing item.
		for (int i = 0; i < pool.size(); i++)
		{
			pool.get(i).setTint(tint);
		}
	}

	public void setRunning(boolean yesno)
	{
		pool.setForward(yesno);
	}

	/**
	 * Creates the initial sprites to the right of the base position.
	 * <p>
	 * Also adds hidden sprites at the left.
	 */
	public void layoutInitial()
	{
		// Prepare for the initial setup.
		lastIndex = -1;

		// The carousel in a looping mode if there is more than one item registered at initial layout time.
		if (items.size() > 1)
		{
			cyclic = true;
		}
		else
		{
			cyclic = false;
		}

		// Generate the right items.
		for (int i = 0; i < visibleCount; i++)
		{
			fillRight(true);
		}

		// Generate the unseen left items.
		for (int i = 0; i < visibleCount / 2; i++)
		{
			// Hidden left sprites all use the first item and sit at cursorX. fillLeft replaces
			// their node and position when it reuses them. For example, visibleCount 5 gives 2 of
			// them.
			Node selectedItem = items.get(0);
			float spawnY = bottomY + selectedItem.getHeight() / 2.0f;
			MovingSprite newSprite = new MovingSprite(selectedItem, new Vector2(cursorX, spawnY), velocity);
			newSprite.setTint(tint);
			newSprite.setVisible(false);
			pool.addFirst(newSprite);
		}
	}

	/**
	 * Moves only the cursors. Existing sprites stay where they are until recycle re-derives the
	 * cursors from the pool.
	 */
	public void setBaseX(float x)
	{
		baseX = x;
		cursorX = baseX;
		nextX = baseX;
	}

	/**
	 * Sets the minimum and maximum gap between items.
	 */
	public void setMargins(float start, float end)
	{
		gapStart = start;
		gapEnd = end;
	}

	/**
	 * Places a random item to the left of the leftmost one, reusing a pooled sprite.
	 */
	void fillLeft()
	{
		int nextSelection = MathUtils.random(0, items.size() - 1);
		// Only when cyclic. A repeat of the previous left pick jumps half the list ahead: with 4
		// items, 3 becomes (3 + 2) % 4 = 1. Because size is at least 2, the result never equals
		// the repeat.
		if (cyclic && nextSelection == lastIndex)
		{
			// Find the next, wrapping if necessary.
			nextSelection = (nextSelection + (items.size() / 2)) % items.size();
		}

		// Fetch the data for the item.
		Node selectedItem = items.get(nextSelection);
		// Vertical placement varies within plus or minus yRange / 2 around bottomY plus half the
		// item height.
		float spawnY = bottomY + selectedItem.getHeight() / 2.0f + MathUtils.random(0.0f, yRange) - yRange
				/ 2.0f;

		// Move left by the item's width and a random amount.
		cursorX -= selectedItem.getWidth() / 2.0f + MathUtils.random(0.0f, gapEnd - gapStart) + gapEnd;

		// Get a sprite from the pool.
		Actor selectedSprite = pool.obtain(true);
		if (selectedSprite != null)
		{
			selectedSprite.setSprite(selectedItem);

			selectedSprite.setTint(tint);

			// Position the sprite according to the cursor position.
			selectedSprite.setPositionXY(cursorX, spawnY);

			// Bring it out of invisibility.
			selectedSprite.setVisible(true);

			// Move to the next space.
			cursorX -= selectedItem.getWidth() / 2.0f;

			// Note the index of the item.
			lastIndex = nextSelection;

			// Have the left cursor use the selection.
			leftCursor.setSelection(cursorX, nextSelection);
		}
	}

	/**
	 * Places a random item to the right of the rightmost one, creating a new sprite or reusing a pooled one.
	 */
	void fillRight(boolean spawnNew)
	{
		int nextSelection = MathUtils.random(0, items.size() - 1);
		// Repeats are checked against the right cursor's last pick, not lastIndex, so left and
		// right avoid repeats independently.
		if (cyclic && nextSelection == rightCursor.getIndex())
		{
			// Find the next, wrapping if necessary.
			nextSelection = (nextSelection + (items.size() / 2)) % items.size();
		}

		// Fetch the data for the item.
		Node selectedItem = items.get(nextSelection);
		float spawnY = bottomY + selectedItem.getHeight() / 2.0f + MathUtils.random(0.0f, yRange) - yRange
				/ 2.0f;

		// Move right by the item's width and a random amount.
		if (nextX == baseX)
		{
			// Only the first item after a cursor reset starts exactly at baseX. It gets no gap, so
			// its left edge sits on baseX.
			nextX += selectedItem.getWidth() / 2.0f;
		}
		else
		{
			// The gap is random between gapStart and gapEnd. For example, 10 to 30 added to half
			// the width.
			nextX += selectedItem.getWidth() / 2.0f + MathUtils.random(0.0f, gapEnd - gapStart) + gapStart;
		}

		// For the initial layout creates the new sprite.
		if (spawnNew)
		{
			// Create the new sprite.
			MovingSprite newSprite = new MovingSprite(selectedItem, new Vector2(nextX, spawnY),
					velocity);
			newSprite.setTint(tint);
			newSprite.setVisible(true);

			// Place it into the pool.
			pool.addLast(newSprite);

			// Note the index of the item.
			lastIndex = nextSelection;

			// Move right by the item's width.
			nextX += selectedItem.getWidth() / 2.0f;

			// If the left cursor has not been configured then configure it based on the selection in the right side.
			if (leftCursor.getIndex() == -1)
			{
				// Only the first spawned item sets the left cursor, while its index is still -1
				// after a reset.
				leftCursor.setSelection(nextX, nextSelection);
			}
		}
		else
		{
			// Recycle a sprite.
			Actor selectedSprite = pool.obtain(false);
			if (selectedSprite != null)
			{
				selectedSprite.setSprite(selectedItem);
				selectedSprite.setTint(tint);

				// Position the sprite at the next position.
				selectedSprite.setPositionXY(nextX, spawnY);

				// Bring it out of invisibility.
				selectedSprite.setVisible(true);

				// Note the index of the item.
				lastIndex = nextSelection;

				// Move right by the item's width.
				nextX += selectedItem.getWidth() / 2.0f;
			}
			else
			{
				// nextX keeps the advance made above, and the right cursor is not updated. recycle
				// recomputes nextX from the pool on its next call.
				return;
			}
		}

		// Have the right cursor use the selection.
		rightCursor.setSelection(nextX, nextSelection);
	}

	/**
	 * Relies on pool order running left to right, since addFirst and addLast place sprites that
	 * way. For example, a last sprite at x 400 with width 100 gives nextX 450.
	 */
	public void refresh()
	{
		// Fetch the size of the last item and set the next X.
		if (pool.size() > 0)
		{
			float finalWidth = pool.get(pool.size() - 1).getWidth();
			nextX = pool.get(pool.size() - 1).getPosition().x
					+ (finalWidth / 2.0f);
			float initialWidth = pool.get(0).getWidth();
			cursorX = pool.get(0).getPosition().x
					- (initialWidth / 2.0f);
		}

		// If the marker at the far right has entered the screen-based margin to the right then
		// move another item into place.
		while (nextX < context.getViewport().x + margin && pool.freeCount() > 0)
		{
			// Each loop stops once the pool reports no free sprites, so an empty free list ends
			// filling at once.
			fillRight(false);
		}

		// If the marker at the far left has entered the screen-based margin to the left then
		// move another item into place.
		while (cursorX > context.getViewport().x - margin && pool.freeCount() > 0)
		{
			fillLeft();
		}
	}

	@Override
	public void draw(SpriteBatch batcher)
	{
		// Draw if enabled.
		if (enabled)
		{
			for (Actor sprite : pool)
			{
				sprite.drawScaled(batcher);
			}
		}
	}

	@Override
	public void setEnabled(boolean yesno)
	{
		enabled = yesno;
	}

	@Override
	public void update(float dt)
	{
		// Repeat if enabled.
		if (enabled)
		{
			// Call the recycler.
			refresh();

			// Update the sprites.
			pool.update(dt);
		}
	}

	/**
	 * The pool is dismissed before layoutInitial adds new sprites. The left cursor returns to
	 * index -1 so the first fillRight configures it again.
	 */
	@Override
	public void reset()
	{
		// Reset the cursors.
		cursorX = baseX;
		nextX = baseX;

		// Dismiss all actors.
		pool.dismissAll();

		// Reconfigure the cursors.
		leftCursor.reset();
		rightCursor.reset();

		// Do the initial layout.
		layoutInitial();
	}

	@Override
	public boolean isVisible()
	{
		return enabled;
	}

	@Override
	public boolean isActive()
	{
		return enabled;
	}

	@Override
	public int getCount()
	{
		return itemCount;
	}
}
