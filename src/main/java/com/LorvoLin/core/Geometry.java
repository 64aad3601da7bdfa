package com.LorvoLin.core;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Geometry {
	
	static final float epsilon = 1e-3f;  //default precision for float comparisons

	//Maps a negative angle in degrees into the positive range
	public static float toPositiveAngle(float angle)   
	{		
		// Adds 360 only once, so input should be at least -360: -30 gives 330, but -400 gives -40.
		return (angle >= 0) ? angle  : (angle + 360);
	}	
 
	
	//returns 10 to the power of digits for 1 to 4 digits, 1 otherwise
	static float powerOfTen(int digits){		
		// Any count outside 1..4 gives a factor of 1, so truncateDecimals then drops the whole
		// fraction.
		switch(digits){
		case 1: return 10;
		case 2: return 100;
		case 3: return 1000;
		case 4: return 10000;
		default: return 1;
		}
	}


	/**
	 * @param vLookAt the direction vector
	 * @return
	 */
	public static float angleOf( Vector2 vLookAt)
	{		
		return MathUtils.atan2(vLookAt.y, vLookAt.x) * MathUtils.radiansToDegrees;
	}
	
	//angle of the line from vStart to vEnd
	public static float angleBetween(Vector2 vStart, Vector2 vEnd)
	{
		// Unlike angleOf, no degree scaling is applied here.
		return MathUtils.atan2(vEnd.y - vStart.y , vEnd.x - vStart.x );
	}
	
	/**
	 * Returns the offset from displacement to a nearby multiple of power
	 * @param displacement
	 * @param power
	 * @return
	 */
	public static int snapOffset( float displacement, int power ) {	
		//distance past the last grid line
		float overflow = displacement % (float)power;
		//now find the closer end
		if (overflow < (power/2)) return -(int)overflow;
		// Rounds up to the next grid line: 13 with power 5 gives +2. Java % keeps the sign of
		// displacement, so a negative overflow always takes the branch above: -7 gives +2, moving
		// to -5.
		return (int)((float)power - overflow);
	}

	/**
	 * Rounds n down to nearest multiple
	 * @param n
	 * @param multiple
	 * @return
	 */
	public static int floorToMultiple(int n, int multiple) {
		// % keeps the sign of n, so negatives move toward zero: -7 with 5 gives -5. A zero
		// multiple throws ArithmeticException.
		return n - n%multiple;
	}
	
	public static int ceilToMultiple(int n, int multiple) {
		// 12 with multiple 5 gives 15.
		return n + (multiple - n%multiple) % multiple;
	}

	//Rounds n to the nearest multiple.
	public static int nearestMultiple(float n, int multiple) {
		
		// The fraction is dropped before rounding. 12.9 with 5 becomes 12; remainder 2 is
		// below 5/2=2.5, so the result is 10.
		int rounded = (int) n;
		if (rounded%multiple < multiple/2f) {
			return Geometry.floorToMultiple(rounded, multiple);
		} else {
			return Geometry.ceilToMultiple(rounded, multiple);
		}
	}
	
	
	public static float truncateDecimals( float original, int places) {		
		//cast to int truncates and then the decimal is recovered
		int cap = (int)(original * powerOfTen( places ));
		return (float)cap / powerOfTen( places );
	}
	
	
	public static int roundToInt( float n ) {
		return roundToMultiple( n, 1 );
	}
	
	/**
	 * Halves round away from zero: 2.5 gives 3, -2.5 gives -3, 2.4 gives 2.
	 */
	public static int roundHalfAway( float n ) {
		int whole =  (int)n;
		float frac = n - whole;
		if (n > 0) {
			whole = (frac < 0.5) ? whole : (int)(n + 1.0f);
		} else {
			whole = (frac > -0.5) ? whole : (int)(n - 1.0f);
		}
		return whole;
	}

	public static int roundToMultiple( float n, int multiple ) {
		//figure out the floor first
		int floor = ( (int)Math.floor(n / ((float)multiple)) ) * multiple;
		float overflow = (n - floor)/ multiple;
		//if more than a half then round up otherwise down
		return (overflow > 0.5f) ? floor + multiple : floor;
	}
	
	public static Vector2 clampToBounds( Vector2 point, Vector2 topLeft, Vector2 bottomRight )
	{
		// Works whichever corner is larger on each axis. The point is changed in place and also
		// returned.
		point.x = (topLeft.x > bottomRight.x) ? min( point.x, topLeft.x ) : max( point.x, topLeft.x );
		point.x = (topLeft.x > bottomRight.x) ? max( point.x, bottomRight.x ) : min( point.x, bottomRight.x );
		
		point.y = (topLeft.y > bottomRight.y) ? min( point.y, topLeft.y ) : max( point.y, topLeft.y );
		point.y = (topLeft.y > bottomRight.y) ? max( point.y, bottomRight.y ) : min( point.y, bottomRight.y );		
		return point;
	}

	static void initCorners()		
	{
		for(int i = 0; i < corners.length; i++){			
			corners[i] = new Vector2();
		}
		scratch = new Vector2();
	}

	public static float minX;
	public static float maxX;
	public static float minY;
	public static float maxY;
	
	static Vector2 scratch;

	static Vector2 corners[] = new Vector2[4];


	/**
	 * Computes a bounding box for a rectangle with padding
	 * @param centerx
	 * @param centery
	 * @param width
	 * @param height
	 * @param padding
	 * @param rotation
	 */
	public static void computeBounds(float centerx, float centery, int width, int height, int padding, float rotation)
	{
		// Corners are created on the first call and reused. Results go to the static minX..maxY,
		// which every call overwrites. width/2 is integer division, so a width of 5 counts as 2 on
		// each side.
		if (corners[0] == null) initCorners();						

		corners[0].set(centerx - (width/2) - padding, centery - (height/2) - padding);
		corners[1].set(centerx + (width/2) + padding, centery - (height/2) - padding);
		corners[2].set(centerx + (width/2) + padding, centery + (height/2) + padding);
		corners[3].set(centerx - (width/2) - padding, centery + (height/2) + padding);

		
		rotateAround( corners[0], centerx, centery, rotation);
		rotateAround( corners[1], centerx, centery, rotation);
		rotateAround( corners[2], centerx, centery, rotation);
		rotateAround( corners[3], centerx, centery, rotation);

		//now find min and max of rotated rectangle
		minX = Float.MAX_VALUE;
		maxX = -Float.MAX_VALUE;
		minY = Float.MAX_VALUE;
		maxY = -Float.MAX_VALUE;

		for(int i = 0; i < corners.length; i++){	
			if (minX > corners[i].x) minX = corners[i].x;
			if (maxX < corners[i].x) maxX = corners[i].x;
			if (minY > corners[i].y) minY = corners[i].y;
			if (maxY < corners[i].y) maxY = corners[i].y;
		}
	}   
	
	/**
	 * Sets target to the direction for an angle from minAngle to maxAngle degrees
	 * @param minAngle
	 * @param maxAngle
	 * @param target
	 */
	public static void setAngleVector( float minAngle, float maxAngle, Vector2 target ){  
		target.set(0,0);
		float angleRadians = (MathUtils.random(0.0f, maxAngle - minAngle) + minAngle) * MathUtils.degreesToRadians; 
		target.set( MathUtils.cos( angleRadians ), MathUtils.sin( angleRadians ) );
	}
	
	//rotate the point's xy about the centre by angle
	static void rotateAround( Vector2 point, float centreX, float centreY, float angle){  
		float dx = centreX - point.x;
		float dy = centreY - point.y;

		float sinAngle = MathUtils.sin(angle);
		float cosAngle = MathUtils.cos(angle);
		            
		float px = centreX + cosAngle * dx + sinAngle * dy;
		float py = centreY + cosAngle * dy - sinAngle * dx;
		
		point.set(px, py);
	}
	
	//convert an angle to a val between -PI and PI
	public static float wrapAngle( float _angle )
	{
		// Shifts by only one 2PI, so the result lies in -PI..PI only for input within 3PI: -4
		// gives about 2.28.
		if (_angle < (float) - Math.PI) return _angle + (2.0f * (float)Math.PI);
		if (_angle > (float)Math.PI)    return _angle - (2.0f * (float)Math.PI);
		return _angle;
	}
	
	/**
	 * Returns true if the values are within the epsilon margin
	 * @param to
	 * @param source
	 * @return
	 */
	public static boolean nearlyEquals( float to, float source){
		return Math.abs(to - source) < epsilon;
	}

	public static boolean nearlyEqualsWithin (float to, float source, float maxDiff){
		return Math.abs(to - source) < maxDiff;
	}

	
	
	public static boolean matchesVector(Vector2 vector, float setX, float setY){
		return nearlyEquals(vector.x, setX) &&  nearlyEquals(vector.y, setY);
	}
	
		
	static float min( float x, float y ){
		return (x > y) ? y : x;
	}
	static float max( float x, float y ){
		return ( x < y ) ? y : x;
	}

}
