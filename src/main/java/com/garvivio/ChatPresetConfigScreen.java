/*
 * Edits the chat presets in a two-column screen: the left column lists presets as buttons five at
 * a time, and the right column holds a name field and four message-line fields for the selected
 * entry. Entries are built once from ChatPresetConfig, and each edit goes through the field change
 * handlers into the selected entry's preset rather than into the config. Scrolling rebuilds every
 * widget and then selects the current entry again, so the new fields are refilled. Only Save &
 * Close calls setPreset and ChatPresetConfig.save.
 */
package com.garvivio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Configuration screen for managing chat presets
 */
public class ChatPresetConfigScreen extends class_437 {
    /**
     * Screen to return to on close; GarviVioMod passes null when the screen is opened from the
     * config key.
     */
    private final class_437 parent;
    /**
     * One entry per config slot, in slot order, so a list position equals the slot number; filled
     * once and kept across rebuilds.
     */
    private final List<PresetEntry> presetEntries = new ArrayList<>();
    /**
     * List position of the entry being edited, or -1 before the first selection; the change
     * handlers ignore edits while it is out of range.
     */
    private int selectedPreset = -1;
    /**
     * Position of the first visible entry, kept by scrollUp and scrollDown between 0 and size
     * minus ENTRIES_VISIBLE; with 10 entries it runs from 0 to 5.
     */
    private int scrollOffset = 0;
    private static final int ENTRIES_VISIBLE = 5;
    
    // Input fields
    private class_342 nameField;
    /**
     * Four fields, matching the four message lines read and written through getMessageLine and
     * setMessageLine.
     */
    private final class_342[] messageFields = new class_342[4];
    
    public ChatPresetConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Hotkey Chat - Configuration"));
        this.parent = parent;
    }
    
    /**
     * Builds entries from the config when the screen opens and lays out every widget.
     * rebuildWidgets calls this again on each scroll, because button labels are fixed when the
     * buttons are built; the entries, with their unsaved edits, are kept.
     */
    @Override
    protected void method_25426() {
        // Build preset entries from the config only while there are none
        if (presetEntries.isEmpty()) {
            // getAllPresets returns an empty array when the config has not been loaded, which
            // leaves the list empty; it is then read again on the next init.
            ChatPreset[] presets = ChatPresetConfig.getAllPresets();
            for (int i = 0; i < presets.length; i++) {
                // A null slot becomes a new ChatPreset inside PresetEntry.
                presetEntries.add(new PresetEntry(i, presets[i]));
            }
        }
        
        // Layout calculations
        int centerX = this.field_22789 / 2;
        // The panel is at most 450 wide and keeps 15 free on each side of narrow windows: a
        // 400-wide window gives panelWidth 370, leftX 15, rightX 175 and a right column 200 wide.
        // The render method repeats these numbers, so both must change together.
        int panelWidth = Math.min(450, this.field_22789 - 30);
        int leftX = centerX - panelWidth / 2;
        int rightX = leftX + 160;
        int leftColumnWidth = 150;
        int rightColumnWidth = panelWidth - 170;
        
        int startY = 40;
        
        // Left panel - Preset list buttons
        for (int i = 0; i < Math.min(ENTRIES_VISIBLE, presetEntries.size()); i++) {
            // Copied so each lambda keeps its own row; the slot is worked out at click time from
            // the current scrollOffset.
            int index = i;
            // The label text is fixed here from the scrollOffset of this moment, so the labels
            // only change when the widgets are built again.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(getPresetButtonText(index)), button -> {
                selectPreset(index + scrollOffset);
            }).method_46434(leftX, startY + i * 22, leftColumnWidth, 18).method_46431());
        }
        
        // Scroll buttons below preset list
        int scrollY = startY + ENTRIES_VISIBLE * 22 + 4;
        // The scroll buttons sit under the five rows, at 40 + 5 * 22 + 4 = 154.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> scrollUp())
                .method_46434(leftX, scrollY, 30, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> scrollDown())
                .method_46434(leftX + 35, scrollY, 30, 18).method_46431());
        
        // Right panel - Editor
        int editY = startY;
        
        // Name field
        nameField = new class_342(this.field_22793, rightX, editY + 10, rightColumnWidth, 16, class_2561.method_43470("Name"));
        nameField.method_1880(50);
        // Each change to the name field is written into the selected entry's preset by
        // onNameChanged.
        nameField.method_1863(this::onNameChanged);
        this.method_37063(nameField);
        
        // Message fields (4 lines) - with proper spacing
        for (int i = 0; i < 4; i++) {
            int lineIndex = i;
            // Fields stack 20 apart from y 82 (editY + 42), below the messages header that render
            // draws at startY + 30.
            messageFields[i] = new class_342(this.field_22793, rightX, editY + 42 + i * 20, rightColumnWidth, 16, class_2561.method_43470("Line " + (i + 1)));
            messageFields[i].method_1880(256);
            // lineIndex fixes which message line this field's handler writes.
            messageFields[i].method_1863(text -> onMessageLineChanged(lineIndex, text));
            this.method_37063(messageFields[i]);
        }
        
        // Test and Clear buttons
        int btnY = editY + 42 + 4 * 20 + 5;
        
        // Test and Clear sit below the last field, at 40 + 42 + 80 + 5 = 167.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Test"), button -> {
            testMessage();
        }).method_46434(rightX, btnY, 60, 18).method_46431());
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Clear"), button -> {
            clearPreset();
        }).method_46434(rightX + 65, btnY, 60, 18).method_46431());
        
        // Bottom buttons
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save & Close"), button -> {
            saveAndClose();
        }).method_46434(centerX - 60, this.field_22790 - 25, 120, 20).method_46431());
        
        // Select first preset and populate fields
        if (!presetEntries.isEmpty() && selectedPreset < 0) {
            // On the first init nothing is selected, so slot 0 is chosen; on a rebuild the fields
            // are new and empty, so the existing selection is applied again to refill them.
            selectPreset(0);
        } else if (selectedPreset >= 0) {
            selectPreset(selectedPreset);
        }
    }
    
    /**
     * Builds a row label as '<slot+1>. <name> [<key>]': row 1 at scrollOffset 3 is slot 4, so the
     * label begins '5. ', and an empty name shows as 'Preset 5'. Rows past the end of the list get
     * an empty label.
     */
    private String getPresetButtonText(int visibleIndex) {
        int actualIndex = visibleIndex + scrollOffset;
        if (actualIndex < presetEntries.size()) {
            PresetEntry entry = presetEntries.get(actualIndex);
            String name = entry.preset.getName();
            if (name == null || name.isEmpty()) {
                name = "Preset " + (actualIndex + 1);
            }
            // Include keybinding hint
            String keybind = getKeybindName(actualIndex);
            return (actualIndex + 1) + ". " + truncate(name, 12) + " [" + keybind + "]";
        }
        return "";
    }
    
    /**
     * Gives the display text of the key bound to a slot, or '?' when that slot has no registered
     * keybinding.
     */
    private String getKeybindName(int index) {
        if (index < GarviVioMod.CHAT_KEYBINDINGS.length && GarviVioMod.CHAT_KEYBINDINGS[index] != null) {
            return GarviVioMod.CHAT_KEYBINDINGS[index].method_16007().getString();
        }
        return "?";
    }
    
    /**
     * Cuts long names to maxLen characters, the two dots included: 'Share Location' (14
     * characters) becomes 'Share Loca..'. maxLen must be at least 2.
     */
    private String truncate(String text, int maxLen) {
        if (text == null) return "";
        if (text.length() > maxLen) {
            return text.substring(0, maxLen - 2) + "..";
        }
        return text;
    }
    
    /**
     * Ignores positions outside the list. selectedPreset is set before the fields are refilled, so
     * if refilling a field fires its change handler, the write lands in the newly selected entry
     * and not in the previous one.
     */
    private void selectPreset(int index) {
        if (index < 0 || index >= presetEntries.size()) {
            return;
        }
        
        selectedPreset = index;
        PresetEntry entry = presetEntries.get(index);
        
        // Update fields
        if (nameField != null) {
            // A null name is shown as empty text.
            nameField.method_1852(entry.preset.getName() != null ? entry.preset.getName() : "");
        }
        
        for (int i = 0; i < 4; i++) {
            if (messageFields[i] != null) {
                messageFields[i].method_1852(entry.preset.getMessageLine(i));
            }
        }
    }
    
    /**
     * Both change handlers drop edits while no valid entry is selected, for example while fields
     * are being built before the first selection.
     */
    private void onNameChanged(String text) {
        if (selectedPreset >= 0 && selectedPreset < presetEntries.size()) {
            presetEntries.get(selectedPreset).preset.setName(text);
        }
    }
    
    private void onMessageLineChanged(int lineIndex, String text) {
        if (selectedPreset >= 0 && selectedPreset < presetEntries.size()) {
            presetEntries.get(selectedPreset).preset.setMessageLine(lineIndex, text);
        }
    }
    
    /**
     * Each scroll step moves by one and rebuilds. With 10 entries scrollDown stops at offset 5,
     * which shows slots 6 to 10; with fewer than 5 entries its bound is negative, so the list
     * never scrolls.
     */
    private void scrollUp() {
        if (scrollOffset > 0) {
            scrollOffset--;
            rebuildWidgets();
        }
    }
    
    private void scrollDown() {
        if (scrollOffset < presetEntries.size() - ENTRIES_VISIBLE) {
            scrollOffset++;
            rebuildWidgets();
        }
    }
    
    /**
     * Clears every widget and runs init again; the selection is saved first and applied
     * afterwards, so the new fields show the selected entry.
     */
    private void rebuildWidgets() {
        // Save current selection before rebuild
        int currentSelected = selectedPreset;
        this.method_37067();
        this.method_25426();
        // Restore selection after rebuild
        if (currentSelected >= 0) {
            selectPreset(currentSelected);
        }
    }
    
    /**
     * Previews the selected entry with the process overload that takes a receiver, and shows the
     * result with a [Preview] prefix through the player object; GarviVioMod's message queue is not
     * used. Does nothing when there is no player.
     */
    private void testMessage() {
        class_310 client = class_310.method_1551();
        if (selectedPreset >= 0 && client != null && client.field_1724 != null) {
            PresetEntry entry = presetEntries.get(selectedPreset);
            String processed = ChatVariableProcessor.process(entry.preset.getMessage(), client, entry.preset.getReceiverName());
            client.field_1724.method_7353(class_2561.method_43470("[Preview] " + processed), false);
        }
    }
    
    /**
     * Resets the selected entry to its default name and an empty message and receiver, then blanks
     * the fields; the config is only written on Save & Close.
     */
    private void clearPreset() {
        if (selectedPreset < 0) return;
        
        PresetEntry entry = presetEntries.get(selectedPreset);
        entry.preset.setName("Preset " + (selectedPreset + 1));
        entry.preset.setMessage("");
        entry.preset.setReceiverName("");
        
        if (nameField != null) {
            nameField.method_1852(entry.preset.getName());
        }
        
        for (int i = 0; i < 4; i++) {
            if (messageFields[i] != null) {
                messageFields[i].method_1852("");
            }
        }
    }
    
    /**
     * Writes each entry back to its own slot by entry.index, saves the whole config to disk, then
     * closes.
     */
    private void saveAndClose() {
        // Save all presets
        for (PresetEntry entry : presetEntries) {
            ChatPresetConfig.setPreset(entry.index, entry.preset);
        }
        ChatPresetConfig.save();
        this.method_25419();
    }
    
    @Override
    public void method_25419() {
        // Returns to the parent screen, which is null when the screen was opened from the config
        // key.
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.method_1507(parent);
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws labels and the highlight around the widgets; the layout numbers below copy those
        // in method_25426.
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Layout calculations
        int centerX = this.field_22789 / 2;
        int panelWidth = Math.min(450, this.field_22789 - 30);
        int leftX = centerX - panelWidth / 2;
        int rightX = leftX + 160;
        int leftColumnWidth = 150;
        
        int startY = 40;
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, centerX, 20, 0xFFFFFF);
        
        // Section headers
        context.method_27535(this.field_22793, class_2561.method_43470("Presets " + (scrollOffset + 1) + "-" + 
                Math.min(scrollOffset + ENTRIES_VISIBLE, presetEntries.size()) + " of " + presetEntries.size()), 
                leftX, startY - 12, 0xAAAAAA);
        
        // Highlight selected preset in list
        if (selectedPreset >= scrollOffset && selectedPreset < scrollOffset + ENTRIES_VISIBLE) {
            // The highlight is drawn only when the selected slot is inside the visible window:
            // slot 7 at scrollOffset 5 is row 2, so y = 40 + 2 * 22 = 84.
            int highlightY = startY + (selectedPreset - scrollOffset) * 22;
            context.method_25294(leftX - 2, highlightY - 2, leftX + leftColumnWidth + 2, highlightY + 20, 0x40FFFFFF);
        }
        
        // Right panel headers
        if (selectedPreset >= 0) {
            String header = "Editing: Preset " + (selectedPreset + 1) + " [" + getKeybindName(selectedPreset) + "]";
            context.method_27535(this.field_22793, class_2561.method_43470(header), rightX, startY - 12, 0xFFFF55);
        }
        
        context.method_27535(this.field_22793, class_2561.method_43470("Name:"), rightX, startY, 0xAAAAAA);
        context.method_27535(this.field_22793, class_2561.method_43470("Messages (sent in order with delay):"), rightX, startY + 30, 0xAAAAAA);
        
        // Line numbers for messages
        for (int i = 0; i < 4; i++) {
            // Line numbers are drawn 12 left of the fields and 2 below each field's top.
            context.method_27535(this.field_22793, class_2561.method_43470((i + 1) + "."), 
                    rightX - 12, startY + 44 + i * 20, 0x666666);
        }
        
        // Instructions at bottom
        context.method_27534(this.field_22793, 
                class_2561.method_43470("Variables: {coords} {health} {dimension} {biome} {player} {facing}"), 
                centerX, this.field_22790 - 40, 0x888888);
    }
    
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Wheel up moves toward earlier slots and wheel down toward later ones; the method returns
        // true even at either end of the list, so the event counts as handled.
        if (verticalAmount > 0) {
            scrollUp();
        } else if (verticalAmount < 0) {
            scrollDown();
        }
        return true;
    }
    
    /**
     * Internal class to track preset entries
     */
    private static class PresetEntry {
        final int index;
        final ChatPreset preset;
        
        PresetEntry(int index, ChatPreset preset) {
            this.index = index;
            // Holds preset.copy(), so edits made in the screen go to the entry's own object.
            this.preset = preset != null ? preset.copy() : new ChatPreset();
        }
    }
}
