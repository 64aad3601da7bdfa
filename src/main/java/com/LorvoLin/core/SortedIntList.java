/*
 * Fixed-capacity list kept in ascending order by insertion.
 */
package com.LorvoLin.core;

public class SortedIntList {
	int[] values;
	
	int size;
	
	boolean ascending;
	
	int lastIndex;

	public SortedIntList(int capacity) {
		this(capacity, true);
	}
	
	public SortedIntList(int capacity, boolean ascending) {
		values = new int[capacity];
		
		this.ascending=ascending;
		
		lastIndex=-1;
		
		size=0;
	}

	public void remove(int id) {
		
	}

	/**
	 * Example: [2,5,7] with capacity 5, insert 4: the scan stops after 2, then 7 and 5 shift
	 * right, giving [2,4,5,7]. When the list is full, the last value is dropped.
	 */
	public void insert(int value) {
		int temp=0;
		int index=0;
		
		temp = size+1;
		if(temp>values.length) temp=values.length;
		
		index=temp-1;
		while(index>-1) {
			if(index==0 || values[index-1]<value) {
				temp--;
				
				for(int i=temp; i>index;) {
					values[i]=values[i-1];
					i--;
				}
				
				values[index]=value;
				break; //done
			}
			index--;
		}
		
		size++;
		if(size>values.length) size=values.length;
	}
}
