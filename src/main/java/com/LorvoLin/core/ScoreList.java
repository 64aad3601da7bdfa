package com.LorvoLin.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Scores are kept in descending order; index walks from a seeked slot toward the top.
 */
public class ScoreList {
	
	ArrayList<Long> values;
	Comparator<Long> order;
	int index;
	boolean loaded;
	
	public ScoreList(){
		super();		
		values = new ArrayList<Long>();
		order = Collections.reverseOrder();
		index = -1;
		loaded = false;
	}
	
	public void add(Long value){
		this.values.add(value);
		Collections.sort(this.values, order);
	} 
	
	public void load(ArrayList<Long> values, boolean sort){
		// Adopts the caller's list as is. With sort false, it must already be descending or
		// searches go wrong.
		this.values = values;
		if (sort) Collections.sort(this.values, order);
		this.loaded = true;
	}
	
	public void unload(){
		this.loaded = false;
	}
	
	public boolean isLoaded(){
		return this.loaded;
	}
	
	public void seekIndex(long score){
		this.index = findIndex(score);
	}
	
	public int getCount(){ 
		// Index -1 gives 1, and index 3 gives 5.
		return this.index + 2;
	}
	
	public boolean consumeBelow(long score){		
		boolean removed = false;
		// Steps index upward past each entry below score. For [500,300,100] with index 2 and score
		// 350, it consumes 100 and 300 and leaves index 0.
		if(this.index > -1) while(this.index > -1 && stepIndex(score)) removed = true;		
		return removed;
	}
	
	
	boolean stepIndex(long score){
		//if the item is lower than the target, consume it and perform next test
		if (this.values.get(this.index) < score){
			this.index--;
			return true;
		} else {
			return false;			
		}
	}
	
	/**
	 * Find the score above or equal to the provided one
	 * @param score
	 * @return
	 */
	int findIndex(long score){
		//use binary search
		int from = 0;
		int to = this.values.size() - 1; 
		int result = from;	//index found		
		int cursor = (from + to) / 2;
		
		// An empty list throws here, as size() - 1 is -1.
		if (score <= this.values.get(this.values.size() - 1)){
			return this.values.size() - 1;  //lowest value
		} else if (score > this.values.get(0)) {
			return -1;						//higher than top
		} else {
			
			while (to - from > 1){		//use this to zig-zag down a branch
				if (score > this.values.get(cursor)) {
					int next = (from + cursor) / 2;	//move down
					if (cursor - from == 1) result = from;		
					to = cursor;
					cursor = next;
				} else {
					int next = (to + cursor) / 2; //otherwise move up
					if (to - cursor == 1) result = cursor;				    
					from = cursor;
					cursor = next;
				}
			}			
			return result;  // return the value when binary search interval collapses
		} 
	}

}
