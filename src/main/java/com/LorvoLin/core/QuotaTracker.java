/*
 * Counts uses per int id against per-id limits held in two maps; tryUse and release change the
 * count, getRemaining reads limit minus used, and the clear and reset calls empty either map or
 * both.
 */
package com.LorvoLin.core;

import java.util.HashMap;

public class QuotaTracker {
	
	HashMap <Integer, Integer> used;
	HashMap <Integer, Integer> limits;
	
	public QuotaTracker() {
		
		used = new HashMap <Integer, Integer>();
		limits = new HashMap <Integer, Integer>();
	}
	
	// -1 when no limit is set for the id
	public int getLimit (int id) {
		
		if (limits.containsKey(id)) {
			
			return limits.get(id);
			
		}
		
		return -1;
	}
	
	public void reset() {
		
		clearUsed();
		clearLimits();
	}
	
	public void setLimit (int id, int limit) {
		
		limits.put(id, limit);
	}
	
	public void clearUsed() {
		
		used.clear();
	}
	
	/**
	 * An id with no limit never succeeds; with a limit of 2, the first two calls store 1 and 2,
	 * and the third returns false and leaves 2.
	 */
	public boolean tryUse(int id) {
		
		int val = used.containsKey(id) ? used.get(id) + 1 : 1;
		
		if (limits.containsKey(id)) {
			
			if (limits.get(id) >= val) {
				
				used.put(id, val);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * With no limit this is -1 minus the used count, so an unused id with no limit gives -1.
	 */
	public int getRemaining (int id) {
		
		return getLimit(id) - getUsed(id);
	}
	
	public void clearLimits() {
		
		limits.clear();
	}
	
	public void release (int id) {
		
		int val = used.containsKey(id) ? used.get(id) : 0;
		val--;
		
		if (limits.containsKey(id)) {
			
			if (limits.get(id) >= val) {
				
				used.put(id, val);
			}
		}
	}
	
	public void resetUsed (int id) {
		
		used.put(id, 0);
	}

	public int getUsed(int id) {
		
		return used.containsKey(id) ? used.get(id) : 0;
	}
}
