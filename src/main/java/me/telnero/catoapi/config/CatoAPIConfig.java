/*
 * Holds this API's settings, one boolean under the sound category, and hands the superclass its
 * JSON file path, a command name, a client-side flag and a config screen flag.
 */
package me.telnero.catoapi.config;

import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;

public class CatoAPIConfig extends CatoConfig {
    /**
     * Shared instance built when the class loads; the constructor is public, so more instances
     * bound to the same file can still be created.
     */
    public static final CatoAPIConfig INSTANCE = new CatoAPIConfig();

    @ConfigCategory("sound")
    @ConfigField
    public boolean uiSounds = true;

    public CatoAPIConfig() {
        super("config/CatoAPI/catoapi.json");
    }

    @Override
    protected String getCommandName() { return "catoapi"; }
    @Override
    protected boolean isClientCommand() { return true; }
    @Override
    protected boolean hasConfigScreen() { return true; }
}
