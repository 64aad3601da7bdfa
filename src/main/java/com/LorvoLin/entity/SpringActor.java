/*
 * Screen actor with a spring sprite that runs a vertical path 10 units to the right, from 30 below
 * the actor to 30 above it.
 */
package com.LorvoLin.entity;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.PathFollower;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class SpringActor extends ScreenActor {
	SpriteActor springSprite;
	PathFollower spring;
	boolean triggered = false;

	public SpringActor(int index, OrthographicCamera camera) {
		super(index, camera);
	}

	public void attachBody(Node sprite) {
		springSprite = new SpriteActor(sprite, new Vector2(this.position.x + 10.0F,
			this.position.y + (-30.0F)));
		this.spring = new PathFollower(springSprite);
		spring.setPath(0.6f, this.position.x + 10.0F,
			this.position.y + (-30.0F), this.position.x + 10.0F,
			this.position.y + 30.0F, 1);
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		springSprite.drawScaled(batch);
	}

	@Override
	public void update(float timeStep) {
		super.update(timeStep);
		spring.update(timeStep);
		// The path restarts only on the first update that sees grabbed. triggered is never cleared
		// here, so later grabs do not restart it.
		if (grabbed && !triggered) {
			triggered = true;
			spring.restart();
		}
	}
}
