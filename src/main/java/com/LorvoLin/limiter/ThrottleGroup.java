/*
 * Keeps one Throttle per integer key. register ignores a key already present, so the first limit
 * stays; tryAcquire returns false for unknown keys, and resetAll zeroes every counter.
 */
package com.LorvoLin.limiter;

import java.util.HashMap;
import java.util.Map;

public class ThrottleGroup {
	Map<Integer, Throttle> throttles;
	
	public ThrottleGroup() {
		this.throttles = new HashMap<Integer, Throttle>();
	}
	
	public void resetAll() {
		for(Map.Entry<Integer, Throttle> pair : this.throttles.entrySet()) {
			pair.getValue().reset();
		}
	}
	
	public void register(int key, int limit) {
		if(!this.throttles.containsKey(key)) {
			this.throttles.put(key, new Throttle(key, limit));
		}
	}
	
	public boolean tryAcquire(int ident) {
		if(!this.throttles.containsKey(ident)) {
			return false;
		}
		
		return this.throttles.get(ident).tryConsume();
	}
}
