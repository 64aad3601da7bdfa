/*
 * Builds the exit confirmation from DialogPack art and, while it is active, updates and draws its
 * prompt, yes and no buttons and caption.
 */
package com.LorvoLin.gameplay;

import com.LorvoLin.assets.DialogPack;
import com.LorvoLin.interfaces.SoundPlayer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ConfirmDialog extends com.LorvoLin.core.ConfirmDialog {

//#region Methods

  public ConfirmDialog(float x, float y, SoundPlayer sounds) {
    super(x, y, sounds);
    this.setPrompt(DialogPack.dialogBack, 0, 0);
    // The yes and no buttons mirror each other at -60 and 60 on x and share -40 on y.
    this.setYesButton(DialogPack.tickNormal, DialogPack.tickPress, -60, -40);
    this.setNoButton(DialogPack.exitNormal, DialogPack.exitPress, 60, -40);
    this.setCaption(DialogPack.sureButton, 0, 20);
  }

  @Override
  public void update(float deltaTime) {
    // When active is false, none of the parts update or draw.
    if (active) {
      prompt.update(deltaTime);
      yesButton.update(deltaTime);
      noButton.update(deltaTime);
      caption.update(deltaTime);
    }
  }

  @Override
  public void draw(SpriteBatch context) {
    if (active) {
      prompt.drawScaled(context);
      yesButton.drawScaled(context);
      noButton.drawScaled(context);
      caption.drawScaled(context);
    }
  }

//#endregion

}
