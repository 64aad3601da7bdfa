/*
 * Keeps a running score that starts from a set initial value and tracks the best value seen. The
 * best survives reset. newRecord is raised at most once per reset, the first time addScore pushes
 * the value above the best.
 */
package com.LorvoLin.core;

public class Counter {

	int value;
	int best;
	boolean newRecord;
	boolean recordSet;
	int initialValue;
	
	int threshold;
	
	public Counter(){
		this(1);
	}
	
	public Counter(int initvalue){
		super();
		this.initialValue = initvalue;
		this.reset();
	}
	
	public void reset(){
		this.value = this.initialValue;
		this.recordSet = false;
		this.newRecord = false;
	}
	
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	
	public int getBest() {
		return best;
	}

 
	public void setBest(int best) {
		this.best = best;
	}

	public int getThreshold() {
		return threshold;
	}

	public void addScore(int score){
		this.value += score;
		// A value that only equals the best is not a new best.
		if (this.value > this.best) {
			this.best = this.value;
			if (!this.recordSet) {
				this.recordSet = true;
				this.newRecord = true;
			}
		}		
	}
	
	public void clearNewRecord(){
		this.newRecord = false;
	}
	
	public void increment(){
		this.addScore(1);
	}
 
	
}
