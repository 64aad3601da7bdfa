package com.LorvoLin.editor;

import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.entity.CharacterMap;
import com.LorvoLin.entity.EntityType;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Shaped;
import com.LorvoLin.physics.PhysicsWorld;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the level editor's key state, typed text, selection, hovered object
 * and the collected objects and points. Drawing and touch handling are passed
 * on to the {@link ToolPanel}.
 */
public class LevelEditor {
	/**
	 * Entity type values offered by the editor.
	 */
	public static List<Integer> toolKeys;

	/**
	 * Characters typed since the last {@link #clearInput()}.
	 */
	String typedText;
	/**
	 * Copy of {@link #typedText} taken when {@link EditorKey#ADDKEY} is pressed.
	 */
	String textSnapshot;

	/** The key most recently chosen. */
	EditorKey currentKey;
	/** The value {@link #currentKey} had before the last key press. */
	EditorKey previousKey;
	/** The arrow key last pressed, or {@code null}. */
	EditorKey arrowKey;
	/** The selected display, or {@code null}. */
	Display selected;
	/** State of all editor keys. */
	KeyManager keys;
	/** Panel that draws the editor and handles its touches. */
	ToolPanel board;
	/** The hovered display, or {@code null}. */
	Display hoveredObject;
	/** Kind of the hovered display. */
	ObjectKind hoverMode;
	/** Physics world the editor works on. */
	PhysicsWorld context;
	/** Point where the last touch ended. */
	Vector2 cursor;
	/**
	 * Copy of {@link #cursor} taken when
	 * {@link EditorKey#PERPENDICULAR_ADD} is pressed.
	 */
	Vector2 snapTarget;

	/**
	 * Objects collected by {@link #addObject}, without duplicates.
	 */
	List<Display> selectedObjects;
	/**
	 * Points collected by {@link #addPoint}.
	 */
	List<Vector2> points;

	/**
	 * Creates the editor, registers its keys and presses the default ones.
	 * 
	 * @param context the physics world the editor works on
	 */
	public LevelEditor(PhysicsWorld context) {
		// Runs before any CharacterMap.lookup call in onKeyPressed.
		CharacterMap.initChars();
		// toolKeys is static, so each new editor replaces the list shared by all instances.
		toolKeys = new ArrayList<Integer>();
		toolKeys.add(EntityType.PLATFORM.getValue());
		toolKeys.add(EntityType.COIN.getValue());
		toolKeys.add(EntityType.ENEMY.getValue());
		toolKeys.add(EntityType.FORCE.getValue());
		this.context = context;
		this.cursor = new Vector2();
		this.snapTarget = new Vector2();
		// Creates keys and board, which clearInput needs through reset.
		registerKeys();
		// reset(true) here calls keys.releaseKeys(false), so the default keys are pressed only
		// afterwards.
		clearInput();
		// These lists are created after reset, which does not touch them.
		selectedObjects = new ArrayList<Display>();
		points = new ArrayList<Vector2>();
		// default key assignments
		pressDefaultKeys();
	}

	/**
	 * Presses the activate, object and grid keys.
	 */
	private void pressDefaultKeys() {
		keys.pressKey(EditorKey.ACTIVATEKEY);
		keys.pressKey(EditorKey.OBJECTKEY);
		keys.pressKey(EditorKey.GRIDKEY);
		board.refreshButtons();
	}

	/**
	 * Creates the key manager and tool panel and registers the editor keys.
	 */
	private void registerKeys() {
		keys = new KeyManager();
		// The panel receives this editor before typedText, the lists and the key states are set.
		board = new ToolPanel(this);
		keys.addKey(new KeyToggle(EditorKey.ADDKEY), true);
		keys.addKey(new KeyToggle(EditorKey.DELETEKEY), true);
		keys.addKey(new KeyToggle(EditorKey.GRIDKEY), false);
		keys.addKey(new KeyToggle(EditorKey.ACTIVATEKEY), false);
		keys.addKey(new KeyToggle(EditorKey.MOVEKEY), true);
		keys.addKey(new KeyToggle(EditorKey.OBJECTKEY), false);
		keys.addKey(new KeyToggle(EditorKey.CHANGEGRID), false);
		keys.addKey(new KeyToggle(EditorKey.ANGLEPLUS), false);
		keys.addKey(new KeyToggle(EditorKey.ANGLEMINUS), false);
		keys.addKey(new KeyToggle(EditorKey.PAGEDOWN), false);
		keys.addKey(new KeyToggle(EditorKey.PAGEUP), false);
		keys.addKey(new KeyToggle(EditorKey.FUSEKEY), false);
		keys.addKey(new KeyToggle(EditorKey.RESULTKEY), false);
		keys.addKey(new KeyToggle(EditorKey.WIDTHALIGNKEY), false);
		keys.addKey(new KeyToggle(EditorKey.HEIGHTALIGNKEY), false);
		keys.addKey(new KeyToggle(EditorKey.GRIDIFYKEY), false);
		keys.addKey(new KeyToggle(EditorKey.PERPENDICULAR_ADD), false);
		keys.addKey(new KeyToggle(EditorKey.COLLECT_OBJECTS), false);
		keys.addKey(new KeyToggle(EditorKey.COPYPASTE), false);
		keys.addKey(new KeyToggle(EditorKey.EDGEKEY), false);
		keys.addKey(new KeyToggle(EditorKey.LEFTKEY), false);
		keys.addKey(new KeyToggle(EditorKey.RIGHTKEY), false);
		keys.addKey(new KeyToggle(EditorKey.UPKEY), false);
		keys.addKey(new KeyToggle(EditorKey.DOWNKEY), false);
	}

	/**
	 * Locks the key for {@code code}. {@link EditorKey#PERPENDICULAR_ADD}
	 * copies the cursor into {@link #snapTarget}; an arrow key becomes the
	 * current and the arrow key.
	 * 
	 * @param code the key code
	 * @return the arrow key pressed, or {@code null}
	 */
	public EditorKey onKeyDown(int code) {
		// Unknown codes lock nothing but still reach the checks below.
		EditorKey key = EditorKey.from(code);
		if (key != null) {
			keys.lockKey(key);
		}
		if (code == EditorKey.PERPENDICULAR_ADD.getValue()) {
			// snapTarget is a separate Vector2, so later cursor moves leave it unchanged.
			snapTarget.set(cursor);
		}
		if (code == EditorKey.LEFTKEY.getValue()) {
			// Unlike in onKeyPressed, an arrow here becomes currentKey as well as arrowKey.
			currentKey = EditorKey.LEFTKEY;
			arrowKey = EditorKey.LEFTKEY;
			return EditorKey.LEFTKEY;
		}
		if (code == EditorKey.RIGHTKEY.getValue()) {
			currentKey = EditorKey.RIGHTKEY;
			arrowKey = EditorKey.RIGHTKEY;
			return EditorKey.RIGHTKEY;
		}
		if (code == EditorKey.DOWNKEY.getValue()) {
			currentKey = EditorKey.DOWNKEY;
			arrowKey = EditorKey.DOWNKEY;
			return EditorKey.DOWNKEY;
		}
		if (code == EditorKey.UPKEY.getValue()) {
			currentKey = EditorKey.UPKEY;
			arrowKey = EditorKey.UPKEY;
			return EditorKey.UPKEY;
		}
		// Any non-arrow code clears the arrow key.
		arrowKey = null;
		return null;
	}

	/**
	 * Returns the editor's key manager.
	 */
	public KeyManager getKeys() {
		return keys;
	}

	/**
	 * Snaps each component of {@code point} to {@link #snapTarget} when it is
	 * closer than {@code diff}.
	 * 
	 * @param point the point to snap, changed in place
	 * @param diff  the tolerance
	 * @return {@code point}
	 */
	public Vector2 snapToGrid(Vector2 point, float diff) {
		// Each axis snaps on its own, and only within a strict tolerance, so a diff of 0 or less
		// never snaps. Example: (103, 50) with snapTarget (100, 200) and diff 5 gives (100, 50).
		if (Math.abs(point.x - snapTarget.x) < diff) {
			point.x = snapTarget.x;
		}
		if (Math.abs(point.y - snapTarget.y) < diff) {
			point.y = snapTarget.y;
		}
		return point;
	}

	/**
	 * Moves the panel's drag cursor.
	 *
	 * @param dx the x component
	 * @param dy the y component
	 */
	public void pan(float dx, float dy) {
		board.moveDragCursor(dx, dy);
	}

	/**
	 * Passes a touch to the {@link ToolPanel}. When the touch ends, its point
	 * becomes the {@link #cursor}.
	 * 
	 * @param scroller the camera scroller
	 * @param x    the x component of the touch point
	 * @param y    the y component of the touch point
	 * @param sx   the x component of the second point
	 * @param sy   the y component of the second point
	 * @param type the touch phase
	 */
	public void handleTouch(CameraScroller scroller, float x, float y, float sx, float sy, TouchPhase type) {
		if (type == TouchPhase.TOUCH_END) {
			// The cursor takes the second point, not (x, y), and only when the touch ends, before
			// the panel sees the touch.
			cursor.set(sx, sy);
		}
		board.dragObject(scroller, x, y, 0, sx, sy, type);
	}

	/**
	 * Places a marker through the {@link ToolPanel} and adds a copy of the
	 * returned point to {@link #points}.
	 * 
	 * @param scroller the camera scroller
	 * @param sx   the x component of the point
	 * @param sy   the y component of the point
	 * @param point the point to place
	 */
	public void addPoint(CameraScroller scroller, float sx, float sy, Vector2 point) {
		// The point is copied so that later changes to the returned vector leave the stored point
		// unchanged.
		Vector2 copy = new Vector2(board.placeMarker(scroller, sx, sy, point));
		points.add(copy);
	}

	/**
	 * Sets the selected display and shows its hint.
	 *
	 * @param selected the selection
	 */
	public void select(Display selected) {
		this.selected = selected;
		// The hint is shown for the new selection, which may be null.
		board.showHint(this.selected);
	}

	/**
	 * Sets the hovered display and its kind.
	 * 
	 * @param hoveredObject the hovered display
	 * @param hoveredKind   its kind
	 */
	public void setHover(Display hoveredObject, ObjectKind hoveredKind) {
		this.hoveredObject = hoveredObject;
		this.hoverMode = hoveredKind;
	}

	/**
	 * Presses or releases {@code key}.
	 */
	public void setKeyActive(EditorKey key, boolean active) {
		if (active) {
			keys.pressKey(key);
		} else {
			keys.releaseKey(key);
		}
	}

	/**
	 * Draws the panel's markers.
	 */
	public void drawGrid(SpriteBatch batch) {
		board.renderMarkers(batch);
	}

	/**
	 * Clears the current and previous key, unlocks all keys, optionally
	 * releases them, and clears the selection and drag.
	 */
	public void reset(boolean release) {
		currentKey = null;
		// previousKey is set after currentKey is cleared, so both end up null.
		previousKey = currentKey;
		keys.unlockAll();
		if (release) {
			keys.releaseKeys(false);
		}
		clearSelection();
		refreshBoard();
	}

	/**
	 * Passes the available objects to the {@link ToolPanel}.
	 */
	public void setTemplates(Node[] entities, Shaped[] effects) {
		board.setObjects(entities, effects);
	}

	/**
	 * Returns whether {@code key} is locked.
	 * 
	 * @param key the key
	 * @return {@code true} if that key is locked
	 */
	public boolean isKeyFired(EditorKey key) {
		return keys.isLocked(key);
	}

	/**
	 * Releases {@link EditorKey#ACTIVATEKEY}.
	 */
	public void deactivateMode() {
		keys.releaseKey(EditorKey.ACTIVATEKEY);
	}

	/**
	 * Handles a key press. {@link EditorKey#ACTIVATEKEY} is toggled; any other
	 * key is unlocked and, while the editor is active, chosen as the current
	 * key and pressed or toggled. Arrow keys become the arrow key, and digit
	 * keys are appended to {@link #typedText}, which selects an object when it
	 * parses as a number.
	 * 
	 * @param pressedKey the key code
	 */
	public void onKeyUp(int pressedKey) {
		// previousKey is saved for every code, including codes that map to no key.
		previousKey = currentKey;
		// ACTIVATEKEY is toggled without being unlocked, and it skips the arrow and text handling
		// below.
		if (pressedKey == EditorKey.ACTIVATEKEY.getValue()) {
			currentKey = EditorKey.ACTIVATEKEY;
			keys.toggleKey(currentKey);
		} else {
			EditorKey key = EditorKey.from(pressedKey);
			if (key != null) {
				keys.unlockKey(key);
			}
			arrowKey = null;
			// While this key is not pressed, currentKey keeps its old value. Arrows and digit keys
			// are handled either way.
			if (keys.isPressed(EditorKey.ACTIVATEKEY)) {
				// ADDKEY, DELETEKEY, SAVEKEY, EDGEKEY and CLEARKEY are pressed, while the other
				// keys listed are toggled.
				if (pressedKey == EditorKey.ADDKEY.getValue()) {
					textSnapshot = typedText;
					currentKey = EditorKey.ADDKEY;
					keys.pressKey(currentKey);
				} else {
					if (pressedKey == EditorKey.DELETEKEY.getValue()) {
						currentKey = EditorKey.DELETEKEY;
						keys.pressKey(currentKey);
					} else {
						if (pressedKey == EditorKey.SAVEKEY.getValue()) {
							currentKey = EditorKey.SAVEKEY;
							keys.pressKey(currentKey);
						} else {
							if (pressedKey == EditorKey.MOVEKEY.getValue()) {
								currentKey = EditorKey.MOVEKEY;
								keys.toggleKey(currentKey);
							} else {
								if (pressedKey == EditorKey.GRIDKEY.getValue()) {
									currentKey = EditorKey.GRIDKEY;
									keys.toggleKey(currentKey);
								} else {
									if (pressedKey == EditorKey.OBJECTKEY.getValue()) {
										currentKey = EditorKey.OBJECTKEY;
										keys.toggleKey(currentKey);
									} else {
										if (pressedKey == EditorKey.CHANGEGRID.getValue()) {
											currentKey = EditorKey.CHANGEGRID;
											keys.toggleKey(currentKey);
										} else {
											if (pressedKey == EditorKey.ANGLEPLUS.getValue()) {
												currentKey = EditorKey.ANGLEPLUS;
												keys.toggleKey(currentKey);
											} else {
												if (pressedKey == EditorKey.ANGLEMINUS.getValue()) {
													currentKey = EditorKey.ANGLEMINUS;
													keys.toggleKey(currentKey);
												} else {
													if (pressedKey == EditorKey.PAGEDOWN.getValue()) {
														currentKey = EditorKey.PAGEDOWN;
														keys.toggleKey(currentKey);
													} else {
														if (pressedKey == EditorKey.PAGEUP.getValue()) {
															currentKey = EditorKey.PAGEUP;
															keys.toggleKey(currentKey);
														} else {
															if (pressedKey == EditorKey.FUSEKEY.getValue()) {
																currentKey = EditorKey.FUSEKEY;
																keys.toggleKey(currentKey);
															} else {
																if (pressedKey == EditorKey.RESULTKEY.getValue()) {
																	currentKey = EditorKey.RESULTKEY;
																	keys.toggleKey(currentKey);
																} else {
																	if (pressedKey == EditorKey.WIDTHALIGNKEY.getValue()) {
																		currentKey = EditorKey.WIDTHALIGNKEY;
																		keys.toggleKey(currentKey);
																	} else {
																		if (pressedKey == EditorKey.HEIGHTALIGNKEY.getValue()) {
																			currentKey = EditorKey.HEIGHTALIGNKEY;
																			keys.toggleKey(currentKey);
																		} else {
																			if (pressedKey == EditorKey.COLLECT_OBJECTS.getValue()) {
																				currentKey = EditorKey.COLLECT_OBJECTS;
																				keys.toggleKey(currentKey);
																			} else {
																				if (pressedKey == EditorKey.GRIDIFYKEY.getValue()) {
																					currentKey = EditorKey.GRIDIFYKEY;
																					keys.toggleKey(currentKey);
																				} else {
																					if (pressedKey == EditorKey.COPYPASTE.getValue()) {
																						currentKey = EditorKey.COPYPASTE;
																						keys.toggleKey(currentKey);
																					} else {
																						if (pressedKey == EditorKey.EDGEKEY.getValue()) {
																							currentKey = EditorKey.EDGEKEY;
																							keys.pressKey(currentKey);
																						} else {
																							if (pressedKey == EditorKey.CLEARKEY.getValue()) {
																								currentKey = EditorKey.CLEARKEY;
																								keys.pressKey(currentKey);
																							} else {
																								// Any other code, including arrows and digit keys,
																								// clears currentKey while the editor is active.
																								currentKey = null;
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			if (pressedKey == EditorKey.LEFTKEY.getValue()) {
				arrowKey = EditorKey.LEFTKEY;
			} else {
				if (pressedKey == EditorKey.RIGHTKEY.getValue()) {
					arrowKey = EditorKey.RIGHTKEY;
				} else {
					if (pressedKey == EditorKey.DOWNKEY.getValue()) {
						arrowKey = EditorKey.DOWNKEY;
					} else {
						if (pressedKey == EditorKey.UPKEY.getValue()) {
							arrowKey = EditorKey.UPKEY;
						}
					}
				}
			}
			// typedText only grows until clearInput, and the whole text is parsed each time. Text
			// that does not parse, or that exceeds the int range, selects nothing.
			if (pressedKey >= Input.Keys.NUM_0 && pressedKey <= Input.Keys.NUM_9) {
				typedText = typedText + CharacterMap.lookup(pressedKey);
				try {
					int number = Integer.valueOf(typedText);
					board.selectObject(number);
				} catch (NumberFormatException ignored) {
				}
			}
		}
		// Runs for every code, including ACTIVATEKEY.
		board.refresh();
	}

	/**
	 * Adds {@code object} to the collected objects unless it is already there.
	 * 
	 * @param object the object to add
	 */
	public void addObject(Display object) {
		// contains uses equals, so an equal object is neither added nor given a second marker.
		if (!selectedObjects.contains(object)) {
			selectedObjects.add(object);
			board.addMarker(object);
		}
	}

	/**
	 * Draws the panel's objects.
	 */
	public void draw(SpriteBatch batch) {
		board.draw(batch);
	}

	/**
	 * Returns whether {@code key} is pressed.
	 * 
	 * @param key the key
	 */
	public boolean isKeyDown(EditorKey key) {
		return keys.isPressed(key);
	}

	/**
	 * Presses {@link EditorKey#ACTIVATEKEY}.
	 */
	public void activateMode() {
		keys.pressKey(EditorKey.ACTIVATEKEY);
	}

	/**
	 * Toggles {@code key}.
	 */
	public void resetKey(EditorKey key) {
		// Uses toggleKey, unlike setKeyActive(key, false), which calls keys.releaseKey.
		keys.toggleKey(key);
	}

	/**
	 * Draws the panel's secondary buttons.
	 */
	public void drawHud(SpriteBatch batch) {
		board.renderSecondaryButtons(batch);
	}

	/**
	 * Returns whether {@link EditorKey#ACTIVATEKEY} is pressed.
	 */
	public boolean isModeActive() {
		return keys.isPressed(EditorKey.ACTIVATEKEY);
	}

	/**
	 * Returns whether {@code key} is pressed.
	 * 
	 * @param key the key
	 */
	public boolean isKeyHeld(EditorKey key) {
		return keys.isPressed(key);
	}

	/**
	 * Empties the typed text and resets the editor.
	 */
	public void clearInput() {
		typedText = "";
		// reset(true) also unlocks all keys and calls keys.releaseKeys(false).
		reset(true);
	}

	/**
	 * Returns the typed text copied when {@link EditorKey#ADDKEY} was last
	 * pressed.
	 * 
	 * @return the snapshot
	 */
	public String getTextSnapshot() {
		return textSnapshot;
	}

	/**
	 * Returns the current key.
	 * 
	 * @return the key, or {@code null}
	 */
	public EditorKey getActiveKey() {
		return currentKey;
	}

	/**
	 * Returns the key that was current before the last key press.
	 * 
	 * @return the key, or {@code null}
	 */
	public EditorKey getPreviousKey() {
		return previousKey;
	}

	/**
	 * Updates the panel's frames-per-second counter.
	 */
	public void update() {
		board.updateFpsCounter();
	}

	/**
	 * Returns the cursor point.
	 */
	public Vector2 getCursor() {
		// Returns the live vector, so changing it moves the cursor.
		return cursor;
	}

	/**
	 * Returns the arrow key last pressed.
	 *
	 * @return the arrow key, or {@code null}
	 */
	public EditorKey getDirectionKey() {
		return arrowKey;
	}

	/**
	 * Releases the panel's drag.
	 */
	public void refreshBoard() {
		board.releaseDrag();
	}

	/**
	 * Hides the hint and clears the selection.
	 */
	public void clearSelection() {
		board.hideHint();
		selected = null;
	}

	/**
	 * Returns the selected display.
	 * 
	 * @return the selection, or {@code null} if none
	 */
	public Display getSelected() {
		return selected;
	}

	/**
	 * Returns the collected objects.
	 * 
	 * @return the objects
	 */
	public List<Display> getSelectedObjects() {
		// Returns the live list, so changes made through it bypass the duplicate check and the
		// markers.
		return selectedObjects;
	}

	/**
	 * Empties the collected objects and clears the panel's markers.
	 */
	public void clearObjects() {
		selectedObjects.clear();
		board.clearMarkers();
	}

	/**
	 * Returns the collected points.
	 * 
	 * @return the points
	 */
	public List<Vector2> getPoints() {
		// Returns the live list, not a copy.
		return points;
	}

	/**
	 * Empties the collected points.
	 */
	public void clearPoints() {
		points.clear();
	}

	/**
	 * Returns the number of collected points.
	 * 
	 * @return the point count
	 */
	public int getPointCount() {
		return points.size();
	}

	/**
	 * Returns the hovered display.
	 * 
	 * @return the display, or {@code null}
	 */
	public Display getHover() {
		return hoveredObject;
	}

	/**
	 * Returns the kind of the hovered display.
	 * 
	 * @return the kind, or {@code null}
	 */
	public ObjectKind getHoverKind() {
		return hoverMode;
	}
}
