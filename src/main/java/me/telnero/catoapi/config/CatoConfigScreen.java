/*
 * Builds a config editing screen with one text box for each field the config reports as
 * command-supported, stacked top to bottom, plus a Done button below them. The map from reflected
 * field to text box is filled during init. It is the only state the save step reads: that step
 * converts each box's text to the field's type, writes it back by name, and then returns to the
 * parent screen.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import me.telnero.catoapi.CatoAPI;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * 配置界面：每个字段一个输入框（按分类排列），点击完成时保存并返回上一个界面。
 *
 * <p>The config screen: a text field for each field (in category order); Done saves them and goes
 * back to the parent screen. A value that cannot be read keeps the old one.
 */
public class CatoConfigScreen extends class_437 {
    private final CatoConfig config;
    private final class_437 parent;
    /**
     * The LinkedHashMap keeps the fields in the order the config returned them, so they are saved
     * in that same order.
     */
    private final Map<Field, class_342> inputs = new LinkedHashMap<>();

    public CatoConfigScreen(CatoConfig config, class_437 parent) {
        super(class_2561.method_43469("catoapi.config.title", config.getName()));
        this.config = config;
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Clearing first keeps a repeated init call from also saving boxes left from the earlier
        // pass.
        inputs.clear();
        // Rows start at y = 32 and step by 24 (a 20-high box plus a 4 gap). With three fields the
        // boxes sit at 32, 56 and 80, y ends at 104, and the Done button lands at 112.
        int y = 32;
        for (Field field : config.getCommandSupportedFields()) {
            // Boxes are 200 wide and centered by starting 100 left of the screen's midpoint.
            class_342 input = new class_342(field_22793, field_22789 / 2 - 100, y, 200, 20, class_2561.method_43470(field.getName()));
            input.method_1852(String.valueOf(config.get(field.getName())));
            inputs.put(field, method_37063(input));
            y += 24;
        }
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> saveAndClose())
                .method_46434(field_22789 / 2 - 100, y + 8, 200, 20).method_46431());
    }

    private void saveAndClose() {
        for (Map.Entry<Field, class_342> input : inputs.entrySet()) {
            Field field = input.getKey();
            try {
                // Text that cannot be converted throws IllegalArgumentException, which is caught
                // for each field on its own, so only that field is left unchanged.
                config.set(field.getName(), CatoConfig.convertConfigValue(input.getValue().method_1882(), field.getType()));
            } catch (IllegalArgumentException e) {
                CatoAPI.LOG.warn("Config " + config.getName() + ": " + field.getName() + " not changed: " + e.getMessage());
            }
        }
        // Goes back to the parent whether or not any field failed.
        field_22787.method_1507(parent);
    }
}
