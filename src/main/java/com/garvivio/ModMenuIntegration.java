package com.garvivio;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu API integration - provides a config button in the mod list
 */
public class ModMenuIntegration implements ModMenuApi {
    
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes in its own screen, which becomes the parent that closing returns to.
        return ChatPresetConfigScreen::new;
    }
}
