package com.callavio.kannadastatus.vidup;

/**
 * An EventBus event: a tag telling what it is about and a message.
 */
public class EventModel {

    private final String tag;
    private final String message;

    public EventModel(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public boolean isTagMatchWith(String tag) {
        // Matching is exact and case-sensitive; a null tag in this event throws.
        return this.tag.equals(tag);
    }

    public String getMessage() {
        return message;
    }
}
