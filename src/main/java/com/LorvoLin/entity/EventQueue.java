package com.LorvoLin.entity;

import com.LorvoLin.core.SaveEntry;

import java.util.ArrayList;
import java.util.List;

public class EventQueue
{
    int count;
    List<SaveEntry> events = new ArrayList();
    int index;
    List<SaveEntry> pending = new ArrayList();

    /**
     * Collects events from index whose time is earlier than that event's time plus window. The returned
     * list is reused and cleared on every call, so callers must not keep it.
     */
    public List<SaveEntry> pollEvents(float window)
    {
        pending.clear();
        count = events.size();
        if (index < count) {
            float time = events.get(index).time + window;
            int i = index;
            while (i < count && events.get(i).time < time) {
                pending.add(events.get(i));
                index = i + 1;
                i++;
            }
        }
        return pending;
    }

    public void reset()
    {
        index = 0;
    }

    public void add(SaveEntry eventEntry)
    {
        events.add(eventEntry);
    }

    public boolean hasMore()
    {
        return index < count;
    }
}
