/*
 * Repeating timer with limit 0.5: isFinished stays true from the update that finishes it until the
 * next update, which resets it and starts counting again.
 */
package com.LorvoLin.entity;

import com.LorvoLin.core.Timer;

public class Cooldown {

    Timer timer = new Timer(0.5f, true);

    public void update(float delta) {
        if (timer.finished)
            timer.reset();
        timer.update(delta);

    }

    public boolean isFinished() {
        return timer.finished;
    }
}
