package com.LorvoLin.interfaces;

/**
 * Only set is keyed by a String id. The other changes take no id.
 */
public interface Counter {
	
	void increment();
	void add(int amt);
	void set(String id, int value);
	void reset();
	void commit();
	void rollback();
	void decrement();
}
