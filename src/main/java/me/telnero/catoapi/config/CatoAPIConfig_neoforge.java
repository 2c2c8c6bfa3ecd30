/*
 * Declares the library's own settings on CatoConfig_neoforge: one boolean in the "sound" category,
 * stored at the path passed to the superclass constructor, and exposed through a client-side
 * command named "catoapi" and a config screen.
 */
package me.telnero.catoapi.config;

import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;

public class CatoAPIConfig_neoforge extends CatoConfig_neoforge {
    public static final CatoAPIConfig_neoforge INSTANCE = new CatoAPIConfig_neoforge();

    @ConfigCategory("sound")
    @ConfigField
    public boolean uiSounds = true;

    public CatoAPIConfig_neoforge() {
        super("config/CatoAPI/catoapi.json");
    }

    @Override
    protected String getCommandName() { return "catoapi"; }
    @Override
    protected boolean isClientCommand() { return true; }
    @Override
    protected boolean hasConfigScreen() { return true; }
}
