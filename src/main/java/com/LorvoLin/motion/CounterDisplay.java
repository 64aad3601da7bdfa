/*
 * Shows a number as a group of integer digits, a marker sprite and a group of fractional digits,
 * laid out left to right from its position. setValue drops the sign, scales the value by 10 to the
 * power of decimals, and splits the result into whole and fractional parts. It then places the
 * three pieces and records the total width that getWidth reports. initLayout must run before
 * setValue, setPosition or setDirection, because it creates the marker sprite that they use and
 * gives the digit groups their frames. With the marker hidden, only the integer group is laid out
 * and drawn. Many Actor methods here are no-ops or return fixed values.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class CounterDisplay extends Actor
{ 
    NumberDisplay integerPart;
    NumberDisplay fractionPart;
    SpriteActor marker;
    float padding;
    float width;
    Boolean fixed;
    int decimals;
    boolean showMarker;
    long maxValue;
    long tickCount;
    long scaleFactor;
    
    public CounterDisplay(float x, float y, boolean isFixed, int maxDigits, int decimals, float padding)
    {
        super();
        integerPart= new NumberDisplay(x, y, maxDigits, padding);
        this.decimals= decimals;
        // For example, 2 decimals give 100. With 0 decimals the factor is 1 and the fractional
        // part is always 0.
        this.scaleFactor= (long)Math.pow(10.0, this.decimals);
        this.fractionPart= new NumberDisplay(x, y, decimals, padding);
        this.fractionPart.setPadded(true);
        this.fixed= isFixed;
        this.padding= padding;
        this.position= new Vector2(x, y);
        this.direction= new Vector2(1.0f, 1.0f);
        this.showMarker= true;
        this.visible= true;
        // Stays zero until the first setValue, so getWidth reports 0 before that.
        this.width= 0.0f;
    }

    public Actor copy()
    {
        return null;
    }

    public Node getNode()
    {
        return null;
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return 0.0f;
    }

    public float getRotation()
    {
        return 0.0f;
    }

    public boolean isFixed()
    {
        return this.fixed;
    }

    public float getDelta()
    {
        return 0.0f;
    }

    public boolean isOffScreenLeft(OrthographicCamera camera)
    {
        return false;
    }

    public void onEnd()
    {        
    }

    public void setDirection(float dir)
    {
        direction.set(dir, dir);
        // Both axes receive the same value, but layout later reads only direction.x.
        updateLayout(dir);
    }

    public void setDirectionFlip(boolean flipX, boolean flipY)
    {
    }

    public void setRotation(float angle)
    {
    }

    public void setSprite(Node sprite)
    {
    }

    public void setSpeed(float value)
    {
    }

    public void setTint(Color color)
    {
        super.setTint(color);
        this.integerPart.setTint(this.tint);
        this.fractionPart.setTint(this.tint);
    }

    public void initLayout(Node[] digits, Node marker)
    {
        this.integerPart.setDigitFrames(digits);
        this.fractionPart.setDigitFrames(digits);
        this.integerPart.createDigitSprites();
        this.fractionPart.createDigitSprites();
        this.integerPart.setLeftAligned(true);
        this.fractionPart.setLeftAligned(true);
        // The marker starts at the display position and is moved into place by the first setValue
        // or setPosition.
        this.marker= new SpriteActor(marker.getRegion(), new Vector2(this.position.x, this.position.y));
        this.marker.setVisible(true);
        this.marker.setSize(marker.getWidth(), marker.getHeight());
    }

    public Node getSprite()
    {
        return null;
    }

    public boolean hitTest(float x, float y)
    {
        return false;
    }

    public boolean hitTestAt(float x, float y, int pointer)
    {
        return false;
    }

    public void addAngle(float degrees)
    {
    }

    public void setShowMarker(boolean b)
    {
        showMarker= b;
    }

    public void setFixed(boolean b)
    {
        this.fixed= b;
    }

    void updateLayout(float dir)
    {
        this.integerPart.setDirection(dir);
        this.fractionPart.setDirection(dir);
        this.marker.setDirectionXY(dir, dir);
    }
    
    public void setValue(float value)
    {
        float internalVal;
        float seperator_width;
        
        updateLayout(this.direction.x);
        // The sign is dropped, so -3.5 is shown as 3.5.
        value= Math.abs(value);
        if (showMarker)
        { 
            // integer digits, then the marker, then the fractional digits
            seperator_width= padding*2;
            // Worked example: 12.345 with 2 decimals gives 1234.5, truncated to 1234, so intPart
            // is 12 and fracPart is 34. This truncates rather than rounds. The product is a float,
            // so values with more than about seven significant digits lose their last digits
            // before the split.
            internalVal= value*scaleFactor;
            long iValue= (long)internalVal;
            long intPart= iValue/scaleFactor;
            long fracPart= iValue%scaleFactor;
            this.integerPart.setPositionXY(this.position.x, this.position.y);
            this.integerPart.setValue(intPart);
            float intWidth= this.integerPart.getWidth();
            float markerX= this.position.x + intWidth + padding;
            // The marker is centred at markerX plus half its width. It is lowered by half the
            // digit height and raised by half its own height.
            this.marker.setPositionXY(markerX + this.marker.getScaledWidth()/2, this.position.y - this.integerPart.getHeight()/2 + this.marker.getScaledHeight()/2);
            // Example: x 0, integer width 40, padding 4, marker 8 and last digit 10 give 0 + 40 +
            // 4 + 8 + 4 + 5 = 61.
            float fracX= (this.position.x + intWidth + padding + this.marker.getScaledWidth() + padding + fractionPart.getLastDigitWidth()/2);
            this.fractionPart.setPositionXY(fracX, this.position.y);
            int fracSign= fracPart < 0 ? -1 : (fracPart == 0 ? 0 : 1);
            this.fractionPart.setValue(fracPart);
            // Counts two paddings, one on each side of the marker.
            width= integerPart.getWidth() + marker.getScaledWidth() + fractionPart.getWidth() + seperator_width;            
        } else
        {
            seperator_width= padding;
            long intPart= (long)value;
            this.integerPart.setPositionXY(this.position.x, this.position.y);
            this.integerPart.setValue(intPart);
            // Only one padding is counted when the marker is hidden.
            width= integerPart.getWidth() + seperator_width;
        }
    }

    @Override
    public void update(float dt)
    {
        super.update(dt);
    }

    public void setPosition(Vector2 pos)
    {
        // Repeats the placement done by setValue without changing the digits, using the group
        // widths from the last setValue.
        super.setPosition(pos);
        NumberDisplay target;
        float x;
        if (this.showMarker)
        {
            this.integerPart.setPositionXY(this.position.x, this.position.y);
            float intWidth= integerPart.getWidth();
            float markerX= this.position.x + intWidth + padding;
            this.marker.setPositionXY(markerX + this.marker.getScaledWidth()/2, this.position.y - this.integerPart.getHeight()/2 + marker.getScaledHeight()/2);
            x= this.position.x + intWidth + padding + this.marker.getScaledWidth() + padding + this.fractionPart.getLastDigitWidth()/2;
            target= this.fractionPart;
        } else
        {
            target= this.integerPart;
            x= this.position.x;
        }
        target.setPositionXY(x, this.position.y);
    }

    public void drawScaled(SpriteBatch batch)
    {
        // isShown comes from Actor. The marker and fraction are drawn only when showMarker is set.
        if (isShown())
        {
            this.integerPart.drawScaled(batch);
            if (this.showMarker)
            {
                this.marker.drawScaled(batch);
                this.fractionPart.drawScaled(batch);
            }
        }
    }
}
