/*
 * Counts uses against a limit: tryConsume refuses once the count reaches the limit, and a limit of
 * zero or below never refuses.
 */
package com.LorvoLin.limiter;

public class Throttle {
	int count;
	int key;
	int limit;
	
	public Throttle(int key, int limit) {
		this.key = key;
		this.limit = limit;
		this.reset();
	}
	
	public boolean tryConsume() {
		if(this.limit > 0 && this.count >= this.limit) {
			return false;
		}
		
		this.count++;
		
		return true;
	}
	
	public void reset() {
		this.count = 0;
	}
	
	public int getKey() {
		return this.key;
	}
}
