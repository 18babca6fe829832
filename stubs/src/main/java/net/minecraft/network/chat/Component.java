// Host stand-in, not the real game.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;
    private Style style = new Style(null, false, false);

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }

    /** No language files: the key is the text. */
    public static Component translatable(String key) { return new Component(key); }

    public Component withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public Component withStyle(ChatFormatting color) { return withStyle(s -> s.withColor(color)); }

    public String getString() { return text; }

    /**
     * Only colour, bold and italic here; the game's style has many more fields.
     */
    public record Style(ChatFormatting color, boolean bold, boolean italic) {
        public Style withColor(ChatFormatting color) { return new Style(color, bold, italic); }
        public Style withBold(boolean bold) { return new Style(color, bold, italic); }
        public Style withItalic(boolean italic) { return new Style(color, bold, italic); }
    }
}
