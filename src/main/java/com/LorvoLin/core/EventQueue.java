package com.LorvoLin.core;

/**
 * Fixed-capacity list of items ordered by due time, measured on the queue's own elapsed clock.
 */
public class EventQueue {

	int count;
	float [] times;
	Object [] items;
	float elapsed = 0;
	boolean paused = false;
	boolean ready;
	Object current; 	//holds active event after updating (i.e. an action to handle now)

	public EventQueue (int size){
		times = new float[size];
		items = new Object[size];
		this.count = 0;		
		this.ready = false;
		this.current = null;
	}

	//Adds item relative to the elapsed time
	public void schedule(float ahead, Object item){
		// Relative to the queue clock: scheduling 2 ahead at elapsed 5 makes the item due after 7.
		insertSorted(this.elapsed + ahead, item);
	}

	public void advance(float delta){		
		if (!this.paused) {
			// ready holds only for the advance that popped an event.
			this.ready = false;
			this.elapsed += delta;			
			
			//dispatch events
			if (this.count > 0 && this.elapsed > times[0]){
				this.popFirst();
			}
		}
	}

	public void pause(){
		this.paused = true;
	}

	public void resume(){
		this.paused = false;
	}

	public void insertSorted(float time, Object item)
	{
		int younger = this.count + 1;		//end of the range to shift
		if (younger > times.length) younger = times.length;
		int older = younger - 1;				//candidate slot for the inserted item

		while (older > -1) {
			if (older > 0 && !(times[older - 1] <= time)) {
				older--;
				continue;
			}
			younger--;
			for (; younger > older; younger--){				
				times[younger] = times[younger - 1];
				items[younger] = items[younger - 1];
			}
			times[older] = time;	
			items[older] = item;	
			break;
		}
		this.count++;
		if (this.count > times.length) this.count = times.length;  //prevent overflow

	}

	//Modifiers
	public void popFirst()
	{
		Object last;
		this.ready = true;
		this.current = items[0];
		last = items[0];
		for (int i = 0; i < this.count - 1; i++){
			times[i] = times[i + 1];
			items[i] = items[i + 1];			
		}
		//Move the popped item into the freed last slot
		items[count - 1] = last;
		count--;		
	}

	public int getCount(){
		return this.count;
	}

	public void clear(){
		// Only count is reset; the arrays keep their old references.
		this.count = 0;
	}

	public boolean isReady() {
		return ready;
	}

	public Object getCurrent() {
		return current;
	}

	public void setCurrent(Object evt) {
		this.current = evt;
	}
}
