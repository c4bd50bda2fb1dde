/*
 * Message object for event posts: an int tag plus an optional position and up to two untyped
 * payloads, with six constructors taking different subsets; fields a constructor does not take
 * stay 0 or null.
 */
package com.obdenex.record.diy.entity.event;

public class EventBusBean {
    private int tag;
    private int position;
    /**
     * Payloads are plain Object, so a receiver must cast them to the type the sender put in.
     */
    private Object object1;
    private Object object2;

    public EventBusBean(int tag) {
        this.tag = tag;
    }

    public EventBusBean(int tag, int position, Object object1) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
    }

    public EventBusBean(int tag, int position, Object object1, Object object2) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
        this.object2 = object2;
    }

    public EventBusBean(int tag, int position) {
        this.tag = tag;
        this.position = position;
    }

    public EventBusBean(int tag, Object object1) {
        this.tag = tag;
        this.object1 = object1;
    }

    public EventBusBean(int tag, Object object1, Object object2) {
        this.tag = tag;
        this.object1 = object1;
        this.object2 = object2;
    }

    public Object getObject1() {
        return object1;
    }

    public Object getObject2() {
        return object2;
    }

    public int getPosition() {
        return position;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Position is the only field that can change after construction.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
