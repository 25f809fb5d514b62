package com.garvivio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One chat preset as stored in garvivio.json: a name, a message of one or more lines, and the
 * receiver name that {receiver} takes in the config screen's preview.
 */
public class ChatPreset {
    private String name;
    private String message;
    private String receiverName;
    
    /**
     * Gson uses this constructor, so keys missing from the file stay empty rather than null.
     */
    public ChatPreset() {
        this("", "");
    }
    
    public ChatPreset(String name, String message) {
        this.name = name;
        this.message = message;
        this.receiverName = "";
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public String getReceiverName() {
        return receiverName;
    }
    
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
    
    public ChatPreset copy() {
        ChatPreset copy = new ChatPreset(name, message);
        copy.receiverName = receiverName;
        return copy;
    }
    
    /**
     * Line i of the message, split on "\n" as GarviVioMod.queueMessages splits it; "" past the end.
     */
    public String getMessageLine(int i) {
        String[] lines = message.split("\n", -1);
        return i < lines.length ? lines[i] : "";
    }
    
    /**
     * Replaces line i, adding empty lines before it as needed; trailing empty lines are dropped.
     */
    public void setMessageLine(int i, String text) {
        List<String> lines = new ArrayList<>(Arrays.asList(message.split("\n", -1)));
        while (lines.size() <= i) {
            lines.add("");
        }
        lines.set(i, text);
        while (lines.size() > 1 && lines.get(lines.size() - 1).isEmpty()) {
            lines.remove(lines.size() - 1);
        }
        message = String.join("\n", lines);
    }
}
