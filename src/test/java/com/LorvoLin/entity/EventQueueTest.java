/*
 * Checks that EventQueue hands out SaveEntry events by their time, with each pollEvents call
 * moving a running clock forward by its argument. Events at times 0, 1 and 2 come out as two
 * events when the clock reaches 1.5, then one more at 3.0, then none.
 */
package com.LorvoLin.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.core.SaveEntry;
import java.util.Arrays;
import org.junit.Test;

public class EventQueueTest {

    @Test
    public void eachPollMovesOnUntilTheEventsRunOut() {
        EventQueue queue = new EventQueue();
        SaveEntry[] events = new SaveEntry[3];
        for (int i = 0; i < events.length; i++) {
            events[i] = new SaveEntry();
            events[i].time = i;
            queue.add(events[i]);
        }
        // The first poll moves the clock to 1.5, so events at 0 and 1 are due.
        assertEquals(Arrays.asList(events[0], events[1]), queue.pollEvents(1.5f));
        assertTrue(queue.hasMore());
        // The second poll moves the clock to 3.0, which covers the event at 2.
        assertEquals(Arrays.asList(events[2]), queue.pollEvents(1.5f));
        assertFalse(queue.hasMore());
        // With every event handed out, a further poll returns an empty list.
        assertTrue(queue.pollEvents(1.5f).isEmpty());
    }
}
