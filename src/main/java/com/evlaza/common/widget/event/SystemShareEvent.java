/*
 * Holds the text to share; the router posts it on EventBus for a subscriber to handle.
 */
package com.evlaza.common.widget.event;

/**
 * Asks the screen that shows it to share the content through the system's share sheet.
 */
public class SystemShareEvent {

    public final String content;

    public SystemShareEvent(String content) {
        this.content = content;
    }

}
