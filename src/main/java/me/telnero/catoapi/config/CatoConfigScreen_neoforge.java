/*
 * Builds a config editing screen from NeoForge GUI widgets, with one EditBox per command-supported
 * field of the config and a Done button under the last row. Init fills a field-to-box map. The
 * save step walks that map, converts each box's text to its field's type, and sets it by field
 * name before handing control back to the parent screen.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import me.telnero.catoapi.CatoAPI_neoforge;

import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

/**
 * 配置界面：每个字段一个输入框（按分类排列），点击完成时保存并返回上一个界面。
 *
 * <p>The config screen: a text field for each field (in category order); Done saves them and goes
 * back to the parent screen. A value that cannot be read keeps the old one.
 */
public class CatoConfigScreen_neoforge extends Screen {
    private final CatoConfig_neoforge config;
    private final Screen parent;
    /**
     * Insertion order follows the config's field order, and saving walks the map in that order.
     */
    private final Map<Field, EditBox> inputs = new LinkedHashMap<>();

    public CatoConfigScreen_neoforge(CatoConfig_neoforge config, Screen parent) {
        super(Component.translatable("catoapi.config.title", config.getName()));
        this.config = config;
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The map is emptied so that only boxes from the latest init are read on save.
        inputs.clear();
        // Each row is 24 high, starting at 32. For two fields the boxes are at 32 and 56, y
        // becomes 80, and Done is drawn at 88.
        int y = 32;
        for (Field field : config.getCommandSupportedFields()) {
            // A width of 200 starting at midpoint minus 100 centers each box horizontally.
            EditBox input = new EditBox(font, width / 2 - 100, y, 200, 20, Component.literal(field.getName()));
            input.setValue(String.valueOf(config.get(field.getName())));
            inputs.put(field, addRenderableWidget(input));
            y += 24;
        }
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> saveAndClose())
                .bounds(width / 2 - 100, y + 8, 200, 20).build());
    }

    private void saveAndClose() {
        for (Map.Entry<Field, EditBox> input : inputs.entrySet()) {
            Field field = input.getKey();
            try {
                // A conversion failure for one field is logged and skipped, and the loop still
                // saves every other field.
                config.set(field.getName(), CatoConfig_neoforge.convertConfigValue(input.getValue().getValue(), field.getType()));
            } catch (IllegalArgumentException e) {
                CatoAPI_neoforge.LOG.warn("Config " + config.getName() + ": " + field.getName() + " not changed: " + e.getMessage());
            }
        }
        // The screen always closes to the parent, even after failed fields.
        minecraft.setScreen(parent);
    }
}
