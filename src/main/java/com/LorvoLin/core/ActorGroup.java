/*
 * Keeps two lists: actors, which update and draw walk by index, and pending, which waits for
 * refresh. Callers add to pending when the active list must not grow mid-pass.
 */
package com.LorvoLin.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.LorvoLin.physics.PhysicsActor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A group of physics actors that are all updated and drawn. Actors added with addPending join
 * the group on the next refresh().
 */
public class ActorGroup implements Iterable<PhysicsActor> {
	List<PhysicsActor> actors;

	List<PhysicsActor> pending;

	public ActorGroup() {
		actors = new ArrayList<PhysicsActor>();
		pending = new ArrayList<PhysicsActor>();
	}

	public void add(PhysicsActor actor) {
		actors.add(actor);
	}

	/**
	 * Pending actors are neither updated nor drawn until refresh moves them over.
	 */
	public void addPending(PhysicsActor actor) {
		pending.add(actor);
	}

	public void remove(PhysicsActor actor) {
		// ArrayList.remove drops only the first match from each list, so an actor added twice
		// stays once.
		actors.remove(actor);
		pending.remove(actor);
	}

	public void clear() {
		actors.clear();
		pending.clear();
	}

	public void refresh() {
		// Pending actors go to the end of actors in the order they were added.
		actors.addAll(pending);
		pending.clear();
	}

	public void update(float delta) {
		// indexed, so an actor may leave the group while the group updates
		for (int i = 0; i < actors.size(); i++) {
			actors.get(i).update(delta);
		}
	}

	public void draw(SpriteBatch batch) {
		for (int i = 0; i < actors.size(); i++) {
			actors.get(i).draw(batch);
		}
	}

	@Override
	public Iterator<PhysicsActor> iterator() {
		// Iterates only the active actors, not the pending ones.
		return actors.iterator();
	}
}
